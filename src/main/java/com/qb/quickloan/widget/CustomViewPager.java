/*
 * A ViewPager whose swiping can be switched off: while isCanScroll is false it neither intercepts
 * nor consumes touch events, so drags do not change pages.
 */
package com.qb.quickloan.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 类描述：自定义ViewPager，可设置是否允许滑动
 */
public class CustomViewPager extends ViewPager {
    /**
     * Starts false, so swiping is off until setCanScroll(true) is called.
     */
    private boolean isCanScroll = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isCanScroll) {
            return super.onInterceptTouchEvent(event);
        } else {
            // Not intercepting leaves the events with the child views.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isCanScroll) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }
}
