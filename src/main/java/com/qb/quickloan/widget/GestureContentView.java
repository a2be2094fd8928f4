package com.qb.quickloan.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 手势密码容器：边长为 width 的正方形，内含 3x3 九宫格的 GestureDrawline。
 */
public class GestureContentView extends FrameLayout {
    private int width;
    private GestureDrawline gestureDrawline;

    /**
     * @param width    九宫格边长（px）
     * @param isVerify true 校验 passWord，false 把输入交给 onGestureCodeInput
     */
    public GestureContentView(Context context, int width, boolean isVerify, String passWord, GestureDrawline.GestureCallBack callBack) {
        super(context);
        this.width = width;
        gestureDrawline = new GestureDrawline(context, isVerify, passWord, callBack);
        addView(gestureDrawline, new LayoutParams(width, width));
    }

    /**
     * 把自己加到父布局中
     */
    public void setParentView(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(width, width));
    }

    /**
     * 保留路径 delayTime 毫秒（期间显示为错误状态）后清除，0 为立即清除
     */
    public void clearDrawlineState(long delayTime) {
        gestureDrawline.clearDrawlineState(delayTime);
    }
}
