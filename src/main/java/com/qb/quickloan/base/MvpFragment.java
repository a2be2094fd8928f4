/*
 * Fragment base that creates its presenter in onCreate, which runs before onCreateView, and
 * detaches it in onDestroy.
 */
package com.qb.quickloan.base;

import android.os.Bundle;

/**
 * 带 Presenter 的 Fragment 基类
 */
public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P mvpPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets createPresenter return null.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
