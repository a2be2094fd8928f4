/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it is focused
 * and holds text, and empties the text when that icon is tapped. init picks the icon once and
 * stores it. Focus changes and text changes both call updateClearIcon, which rebuilds the right
 * slot and keeps the other three drawables. onTouchEvent treats a finger lifted over the icon's
 * strip as a tap on it.
 */
package com.qb.quickloan.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.qb.quickloan.R;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容。
 * 焦点变化在 onFocusChanged 里处理，页面可以照常设置自己的 OnFocusChangeListener。
 */
public class ClearEditText extends AppCompatEditText {
    /**
     * Null until init runs; onTextChanged relies on this to skip updates made during the parent
     * constructor.
     */
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout's drawableRight when it gives one, else the default icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.widget_clear_icon);
        }
        // setCompoundDrawables draws a drawable at its own bounds, so they are set once here to
        // the intrinsic size. Without this the icon would have empty bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // The view is not focused yet, so this clears the right slot, including a drawableRight
        // given by the layout.
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawables();
        boolean visible = isFocused() && getText() != null && getText().length() > 0;
        // Slots 0, 1 and 3 (left, top, bottom) are passed back unchanged.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The parent constructor calls this too, before the icon is ready.
        if (mClearDrawable != null) {
            updateClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the icon is currently showing, so taps are ignored while
        // it is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // Only x is checked, so the hit area is a full-height strip one icon wide, ending at
            // the right padding. For example, with width 600, paddingRight 20 and a 48 px icon, x
            // from 532 to 580 clears.
            if (event.getX() <= right && event.getX() >= right - mClearDrawable.getBounds().width()) {
                setText("");
            }
        }
        // The event still reaches the parent, so normal cursor and focus handling happen after the
        // clear.
        return super.onTouchEvent(event);
    }
}
