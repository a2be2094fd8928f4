/*
 * Sends a password reset request and relays the reply to a BaseView: errors go to showError and
 * the returned entity goes to showData.
 */
package com.qb.quickloan.presenter;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.model.request.ReqResetPWD;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.view.BaseView;

public class ResetPasswordPresenter extends BasePresenter<BaseView> {
    public ResetPasswordPresenter(BaseView mvpView) {
        attachView(mvpView);
    }

    public void resetPassword(ReqResetPWD params) {
        // onReset runs before the request. The body is built by RetrofitClients.toRequestBody with
        // no try block here, so a failure while building it propagates to the caller.
        mvpView.onReset();
        addSubscription(apiStores.updatePassword(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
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
                mvpView.showLoading();
            }
        }));
    }
}
