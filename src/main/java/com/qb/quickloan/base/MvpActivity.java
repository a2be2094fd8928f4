/*
 * Activity base that creates its presenter in onCreate, right after super.onCreate, and detaches
 * it in onDestroy. Subclasses can use mvpPresenter only after their call to super.onCreate has
 * returned.
 */
package com.qb.quickloan.base;

import android.os.Bundle;

/**
 * 带 Presenter 的 Activity 基类，createPresenter() 可以返回 null
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // LoginGesturePwdActivity returns null from createPresenter, so this null check keeps
        // onDestroy working.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
