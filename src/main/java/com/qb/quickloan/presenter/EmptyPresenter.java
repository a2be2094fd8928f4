/*
 * Binds an EmptyViewContract through attachView and defines no other behaviour, so nothing is
 * fetched.
 */
package com.qb.quickloan.presenter;

import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.view.EmptyViewContract;

/**
 * 借款详情页，无请求
 */
public class EmptyPresenter extends BasePresenter<EmptyViewContract> {

    public EmptyPresenter(EmptyViewContract view) {
        attachView(view);
    }
}
