/*
 * A refresh header that implements PtrUIHandler with a single centred grey TextView. Its text
 * changes only when a PtrFrameLayout calls the handler methods: reset and prepare show the pull
 * hint, begin shows refreshing, and complete shows done.
 */
package com.qb.quickloan.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新头部：用文字显示下拉、释放、刷新中、刷新完成。
 */
public class MyRefreshHeader extends FrameLayout implements PtrUIHandler {
    private TextView tvState;

    public MyRefreshHeader(Context context) {
        super(context);
        tvState = new TextView(context);
        tvState.setGravity(Gravity.CENTER);
        tvState.setTextColor(0xFF999999);
        // 15 dp of vertical padding, converted with the screen density, sets the header's height
        // around the text.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        tvState.setPadding(0, pad, 0, pad);
        addView(tvState, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvState.setText("下拉刷新");
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        tvState.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tvState.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        tvState.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        tvState.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // While dragging, the hint follows whether the refresh line is passed.
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            // Switches between the release hint and the pull hint as the drag crosses the
            // indicator's refresh offset. Once the finger lifts, the other callbacks take over.
            tvState.setText(indicator.isOverOffsetToRefresh() ? "释放立即刷新" : "下拉刷新");
        }
    }
}
