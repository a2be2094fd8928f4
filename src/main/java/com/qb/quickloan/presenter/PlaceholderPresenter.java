/*
 * Only attaches a BlankViewContract view; no method sends a request or reads stored values.
 */
package com.qb.quickloan.presenter;

import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.view.BlankViewContract;

/**
 * 还款详情页，无请求
 */
public class PlaceholderPresenter extends BasePresenter<BlankViewContract> {

    public PlaceholderPresenter(BlankViewContract view) {
        attachView(view);
    }
}
