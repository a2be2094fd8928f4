/*
 * A vertical LinearLayoutManager with only the context constructor; it adds nothing to the parent
 * class.
 */
package com.qb.quickloan.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖直列表的 LayoutManager；列表高度为 wrap_content 时按全部条目测量（RecyclerView 的自动测量）。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
