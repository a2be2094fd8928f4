package com.qb.quickloan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 底部弹出的 PopupWindow 基类：子类在 generateCustomView 中用 context 生成内容视图。
 */
public abstract class BottomPushPopupWindow<T> extends PopupWindow {
    protected Context context;

    public BottomPushPopupWindow(Context context, T data) {
        super(context);
        // Must be set first, because subclasses use it to build the view.
        this.context = context;
        setContentView(generateCustomView(data));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected abstract View generateCustomView(T data);
}
