/*
 * Fetches the account's user info. The caller's map is encrypted and sent unchanged, and the
 * LoginEntity, the same type app/login returns, goes to showLogin. Loading is hidden after success
 * or error.
 */
package com.qb.quickloan.presenter;

import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.model.response.LoginEntity;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.view.LoginResultView;

import java.util.Map;

/**
 * 我的账户：查询用户信息（加密提交 loginId、token）
 */
public class AuthPresenter extends BasePresenter<LoginResultView> {

    public AuthPresenter(LoginResultView view) {
        attachView(view);
    }

    /**
     * Nothing is added here, so loginId and token must already be in params.
     */
    public void getUserInfo(Map<String, String> params) {
        mvpView.showLoading();
        addSubscription(apiStores.getUserInfo(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<LoginEntity>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(LoginEntity result) {
                mvpView.showLogin(result);
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }
}
