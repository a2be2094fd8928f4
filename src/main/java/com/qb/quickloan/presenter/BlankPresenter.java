/*
 * Binds a SilentViewContract through attachView and defines no other behaviour, so nothing is
 * fetched.
 */
package com.qb.quickloan.presenter;

import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.view.SilentViewContract;

/**
 * 借款提交成功页，无请求
 */
public class BlankPresenter extends BasePresenter<SilentViewContract> {

    public BlankPresenter(SilentViewContract view) {
        attachView(view);
    }
}
