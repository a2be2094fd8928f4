/*
 * A 3x3 grid view that records a gesture. Touch events mark the points whose circles the finger
 * enters and append their indices to selected. On up or cancel, the sequence becomes a digit
 * string (index + 1). That string is either handed to the callback as recorded input or compared
 * with passWord. The view then stays locked until clearDrawlineState runs clearRunnable, either at
 * once or after showing the wrong state. onDraw draws the lines between selected points, a
 * trailing line to the finger while unlocked, and each point's image by its state.
 */
package com.qb.quickloan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.qb.quickloan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 手势密码的九宫格和连线。点按行从左到右、从上到下编号 1-9，密码为依次经过的点的编号，每个点只用一次。
 * 手指抬起后锁定输入，直到 clearDrawlineState 清除。
 */
public class GestureDrawline extends View {
    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;
    // Images by the point states of Constants: NORMAL=0, SELECTED=1, WRONG=2.
    private final Drawable[] pointDrawables;
    /**
     * State per point, indexed 0-8 row by row; these values also index pointDrawables.
     */
    private final int[] pointStates = new int[9];
    /**
     * Points in the order they were touched. There are no duplicates, because only points still in
     * the NORMAL state are added.
     */
    private final List<Integer> selected = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Last touch position, kept for the trailing line drawn in onDraw.
     */
    private float moveX, moveY;
    private boolean locked;
    private boolean wrong;

    /**
     * Resets the selection, the point states and both flags. It is run directly for an immediate
     * clear or posted for a delayed one.
     */
    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            selected.clear();
            Arrays.fill(pointStates, Constants.POINT_STATE_NORMAL);
            wrong = false;
            locked = false;
            invalidate();
        }
    };

    public GestureDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        pointDrawables = new Drawable[]{
                ContextCompat.getDrawable(context, R.drawable.widget_gesture_point_normal),
                ContextCompat.getDrawable(context, R.drawable.widget_gesture_point_selected),
                ContextCompat.getDrawable(context, R.drawable.widget_gesture_point_wrong)};
        linePaint.setStyle(Paint.Style.STROKE);
        // A 6 dp stroke, converted to pixels with the screen density.
        linePaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    private float centerX(int i) {
        // Column is i % 3, row is i / 3. For example, with a 300 px width, i = 5 is column 2, so x
        // = 2.5 * 100 = 250.
        return (i % 3 + 0.5f) * getWidth() / 3f;
    }

    private float centerY(int i) {
        return (i / 3 + 0.5f) * getHeight() / 3f;
    }

    /** 手指所在的点（半径为格宽的 1/3），没有则 -1 */
    private int pointAt(float x, float y) {
        // With a 300 px square, r = 33.3, while centres are 100 apart, so at most one circle can
        // contain the finger.
        float r = Math.min(getWidth(), getHeight()) / 9f;
        for (int i = 0; i < 9; i++) {
            if (Math.hypot(x - centerX(i), y - centerY(i)) < r) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed while locked, so input cannot reach anything else or start a
        // new pattern.
        if (locked) {
            return true;
        }
        moveX = event.getX();
        moveY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int i = pointAt(moveX, moveY);
                // Only the point under the current sample is added. A point the finger skips over
                // between two samples is not filled in.
                if (i >= 0 && pointStates[i] == Constants.POINT_STATE_NORMAL) {
                    pointStates[i] = Constants.POINT_STATE_SELECTED;
                    selected.add(i);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A lift with nothing selected neither locks the view nor calls the callback.
                if (selected.isEmpty()) {
                    break;
                }
                locked = true;
                StringBuilder code = new StringBuilder();
                for (int p : selected) {
                    // For example, selected [0, 1, 2, 5] becomes "1236".
                    code.append(p + 1);
                }
                // The callback may call clearDrawlineState at once, so input is locked before it runs.
                if (!isVerify) {
                    callBack.onGestureCodeInput(code.toString());
                } else if (code.toString().equals(passWord)) {
                    callBack.checkSuccess();
                } else {
                    callBack.checkFail();
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        linePaint.setColor(getResources().getColor(wrong ? R.color.widget_gesture_wrong : R.color.widget_gesture_line));
        for (int k = 1; k < selected.size(); k++) {
            int a = selected.get(k - 1), b = selected.get(k);
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), linePaint);
        }
        // While drawing: the line from the last point to the finger.
        if (!locked && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), moveX, moveY, linePaint);
        }
        // Each image is drawn half-size min/12 around its centre. A 300 px view gives 25, so 50 px
        // images inside the 33 px touch radius.
        int r = Math.min(getWidth(), getHeight()) / 12;
        for (int i = 0; i < 9; i++) {
            Drawable d = pointDrawables[pointStates[i]];
            // Each of the three drawables is shared by several points, so its bounds must be reset
            // before every draw.
            d.setBounds((int) centerX(i) - r, (int) centerY(i) - r, (int) centerX(i) + r, (int) centerY(i) + r);
            d.draw(canvas);
        }
    }

    /**
     * delayTime 大于 0 时已连的点和线显示为错误状态，delayTime 毫秒后清除；0 为立即清除
     */
    public void clearDrawlineState(long delayTime) {
        // Cancels any pending clear, so a new call replaces an earlier delay instead of stacking a
        // second one.
        removeCallbacks(clearRunnable);
        if (delayTime > 0) {
            // Input stays locked while the wrong state is shown, so the user cannot draw over it.
            locked = true;
            wrong = true;
            for (int p : selected) {
                pointStates[p] = Constants.POINT_STATE_WRONG;
            }
            invalidate();
            postDelayed(clearRunnable, delayTime);
        } else {
            // Runs on the calling thread right away, with no posting.
            clearRunnable.run();
        }
    }

    public interface GestureCallBack {
        /** 记录模式：输入完成 */
        void onGestureCodeInput(String inputCode);

        /** 校验模式：与密码一致 */
        void checkSuccess();

        /** 校验模式：与密码不一致 */
        void checkFail();
    }
}
