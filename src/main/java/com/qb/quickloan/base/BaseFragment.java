/*
 * Base fragment that binds ButterKnife views once the view exists. It runs the subclass's lazyLoad
 * each time the fragment is marked visible to the user.
 */
package com.qb.quickloan.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Fragment 基类
 */
public abstract class BaseFragment extends Fragment {

    public Activity mActivity;

    /**
     * Fragment当前状态是否可见
     */
    protected boolean isVisible;

    protected abstract void lazyLoad();

    /**
     * 缺省函数
     */
    public void onInvisible() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mActivity = getActivity();
    }

    /**
     * 可见
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * Every true hint reruns lazyLoad, with no once-only guard. The hint can arrive before
     * onViewCreated, so lazyLoad may find mActivity and the bound views still null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }
}
