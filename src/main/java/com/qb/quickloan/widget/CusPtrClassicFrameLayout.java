/*
 * Each of the three constructors calls disableWhenHorizontalMove(true). As a result, this
 * pull-to-refresh layout from the cube ptr library does not start a pull on a drag that it judges
 * horizontal.
 */
package com.qb.quickloan.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 下拉刷新布局：横向滑动（banner、ViewPager）时不触发下拉。
 */
public class CusPtrClassicFrameLayout extends PtrClassicFrameLayout {

    public CusPtrClassicFrameLayout(Context context) {
        super(context);
        disableWhenHorizontalMove(true);
    }

    public CusPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableWhenHorizontalMove(true);
    }

    public CusPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableWhenHorizontalMove(true);
    }
}
