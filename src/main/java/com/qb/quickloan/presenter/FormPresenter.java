/*
 * Submits feedback: the caller's map is encrypted and posted, and the BaseEntity goes to showData
 * or the error text to showError. Loading shown at the start is hidden after either.
 */
package com.qb.quickloan.presenter;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.view.BaseEntityStatusView;

import java.util.Map;

/**
 * 意见反馈
 */
public class FormPresenter extends BasePresenter<BaseEntityStatusView> {

    public FormPresenter(BaseEntityStatusView view) {
        attachView(view);
    }

    /**
     * Nothing is added to params, so any loginId or token the server needs must already be in the
     * map.
     */
    public void submitForm(Map<String, String> params) {
        mvpView.showLoading();
        addSubscription(apiStores.feedback(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(BaseEntity result) {
                mvpView.showData(result);
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }
}
