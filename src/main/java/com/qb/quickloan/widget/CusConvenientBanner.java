/*
 * A ConvenientBanner that, once given a parent through setParentView, asks that parent not to
 * intercept touches. It does this for every event it dispatches, intercepts or handles, except
 * ACTION_UP. This keeps swipes on the banner from being taken over by the parent's own scrolling.
 */
package com.qb.quickloan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * 屏蔽滑动事件，只有手指离开后事件才可用
 */
public class CusConvenientBanner<T> extends ConvenientBanner {
    private ViewGroup mView;// 父布局

    public CusConvenientBanner(Context context) {
        super(context);
    }

    public CusConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 分发事件的方法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no parent set, this override only forwards to ConvenientBanner.
        if (mView != null && ev.getAction() != MotionEvent.ACTION_UP) {
            //true父控件不拦截ConvenientBanner的滑动事件
            mView.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 拦截事件的方法
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mView != null && ev.getAction() != MotionEvent.ACTION_UP) {
            mView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 处理事件的方法
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mView != null && ev.getAction() != MotionEvent.ACTION_UP) {
            mView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Nothing is blocked until this is called.
     */
    public void setParentView(ViewGroup view) {
        mView = view;
    }
}
