/*
 * Builds a reusable title bar by inflating the topbar layout into itself. It exposes setters for
 * the left area, back icon, centered title, right text button, right icon, background and bottom
 * divider. Every constructor runs initView, so the child view fields are set before any setter can
 * be called. Most content setters also make their target visible, so callers do not need a
 * separate visibility call.
 */
package com.qb.quickloan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qb.quickloan.R;

public class TopbarView extends RelativeLayout {

    private Context mContext;
    private LinearLayout mLeftLayout;
    private TextView mCenterText;
    private TextView mRightBtn;
    private ImageView iv_topbar_left;
    private ImageView iv_topbar_right;
    private RelativeLayout rlTopBar;
    private View line;
    public TopbarView(Context context) {
        super(context);
        initView(context);
    }

    public TopbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopbarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's views directly under this RelativeLayout.
        inflater.inflate(R.layout.topbar, this);
        mLeftLayout = findViewById(R.id.layout_topbar_left);
        rlTopBar = findViewById(R.id.rl_top_bar);
        mCenterText = findViewById(R.id.tv_topbar_center_text);
        iv_topbar_left = findViewById(R.id.iv_topbar_left);
        iv_topbar_right = findViewById(R.id.iv_topbar_right);
        mRightBtn = findViewById(R.id.tv_topbar_right);
        line = findViewById(R.id.view_bottombar_line);
    }

    /**
     * 右侧按钮显示状态
     * @param visibilityRight
     */
    public void setRightButton(int visibilityRight) {
        // Takes a View visibility constant such as View.GONE, unlike setLineVisibility, which
        // takes a boolean.
        mRightBtn.setVisibility(visibilityRight);
    }

    public void setLineVisibility(boolean visibility){
        // false maps to GONE, so the divider takes no space instead of leaving a blank gap.
        line.setVisibility(visibility? View.VISIBLE:View.GONE);
    }
    /**
     * 左侧返回单击
     * @param clickListener
     */
    public void setBackClickListener(OnClickListener clickListener) {
        // A null listener is ignored, which keeps any earlier listener rather than clearing it.
        if (clickListener != null) {
            iv_topbar_left.setOnClickListener(clickListener);
        }
    }

    public void setLeftButton(int visibilityLeft) {
        iv_topbar_left.setVisibility(visibilityLeft);
    }

    /**
     * 左侧view区域单击
     * @param clickListener
     */
    public void setLeftClickListener(OnClickListener clickListener) {
        // The left area is shown even when the listener is null.
        mLeftLayout.setVisibility(View.VISIBLE);
        if (clickListener != null) {
            mLeftLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置标题
     * @param id
     */
    public void setCenterText(int id) {
        mCenterText.setVisibility(View.VISIBLE);
        // The int is read as a string resource id, not as text, so passing 5 looks up resource 5
        // rather than showing "5".
        mCenterText.setText(id);
    }

    /**
     * 设置标题
     * @param center
     */
    public void setCenterText(String center) {
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText(center);
    }

    /**
     * 设置标题颜色
     * @param color
     */
    public void setCenterTextColor(int color) {
        mCenterText.setVisibility(View.VISIBLE);
        // Expects a resolved color value, not a color resource id.
        mCenterText.setTextColor(color);
    }

    /**
     * 右侧view
     * @param text
     */
    public void setRightText(String text) {
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText(text);
    }

    /**
     * 右侧view点击
     * @param clickListener
     */
    public void setRightClickListener(OnClickListener clickListener) {
        if (clickListener != null) {
            mRightBtn.setOnClickListener(clickListener);
        }
    }

    /**
     * 右侧view颜色
     * @param color
     */
    public void setRightTextColor(int color){
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setTextColor(color);
    }

    /**
     * 右侧Textview size
     * @param size
     */
    public void setRightTextSize(int size){
        mRightBtn.setVisibility(View.VISIBLE);
        // TextView.setTextSize reads the number in scaled pixels, so 16 gives 16sp.
        mRightBtn.setTextSize(size);
    }

    public void setTopBarBg(int id){
        rlTopBar.setBackgroundResource(id);
    }

    public ImageView setRightIcon(int id){
        iv_topbar_right.setVisibility(View.VISIBLE);
        iv_topbar_right.setImageResource(id);
        // Returns the icon view so the caller can attach its own click listener, since this class
        // sets none on it.
        return iv_topbar_right;
    }
}
