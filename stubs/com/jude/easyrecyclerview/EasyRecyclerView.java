package com.jude.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.qb.quickloan.R;

/**
 * Stand-in for Jude95's EasyRecyclerView (not on any registry): a RecyclerView plus the empty
 * view inflated from app:layout_empty. After every change of the adapter's data the empty view
 * shows when the adapter holds no item, the list otherwise. The library's own swipe refresh is
 * left out: the app never enables it (no refresh listener), and it would give the list no height
 * inside a ScrollView.
 */
public class EasyRecyclerView extends FrameLayout {
    protected RecyclerView mRecycler;
    protected FrameLayout mEmptyView;
    private RecyclerView.Adapter mAdapter;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView);
        int emptyId = a.getResourceId(R.styleable.EasyRecyclerView_layout_empty, 0);
        a.recycle();
        mRecycler = new RecyclerView(context);
        addView(mRecycler, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mEmptyView = new FrameLayout(context);
        mEmptyView.setVisibility(GONE);
        addView(mEmptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (emptyId != 0) {
            inflate(context, emptyId, mEmptyView);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    /** Colour resources of the swipe-refresh spinner, which is never shown here (see above). */
    public void setRefreshingColorResources(int... colorRes) {
    }

    /** Shows the list at once; the empty view follows the data from the first change on. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(mObserver);
        showRecycler();
    }

    /** The library shows its progress layout while the adapter is empty; no progress layout is set here. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
    }

    /** So that pull-to-refresh around this view starts only when the list is at its top. */
    @Override
    public boolean canScrollVertically(int direction) {
        return mRecycler.canScrollVertically(direction);
    }

    private void update() {
        int count = mAdapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) mAdapter).getCount() : mAdapter.getItemCount();
        if (count == 0 && mEmptyView.getChildCount() > 0) {
            mRecycler.setVisibility(INVISIBLE);
            mEmptyView.setVisibility(VISIBLE);
        } else {
            showRecycler();
        }
    }

    private void showRecycler() {
        mEmptyView.setVisibility(GONE);
        mRecycler.setVisibility(VISIBLE);
    }
}
