/*
 * Runs the two network calls of the login screen. loadBqsInfo fetches BQS info for a token key,
 * and login posts a ReqLogin object. Both show loading first and hide it in onComplete.
 * loadBqsInfo reports transport errors and non-success result codes through showResult, together
 * with the token key, while login uses showError. RegisterPresenter.initBqsInfo repeats the same
 * lookup for the register screen.
 */
package com.qb.quickloan.presenter;

import android.text.TextUtils;

import com.qb.quickloan.base.App;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.model.request.ReqLogin;
import com.qb.quickloan.model.response.BqsInfoModel;
import com.qb.quickloan.model.response.LoginEntity;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.view.LoginView;

/**
 * 登录：先取设备信息（白骑士），再登录
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        attachView(view);
    }

    /**
     * 获取 BQS 信息，成功 showBqsInfo，否则 showResult(tokenKey, msg)
     */
    public void loadBqsInfo() {
        // A saved "tokenkey" is reused. Only when it is missing or empty does DeviceInfo compute
        // one from the application context, and nothing here writes the computed key back.
        String key = SpUtil.getString("tokenkey", "");
        if (TextUtils.isEmpty(key)) {
            key = DeviceInfo.getBqsTokenKey(App.getContext());
        }
        // The key is copied into a final local so the anonymous callback can capture it.
        final String tokenKey = key;
        mvpView.showLoading();
        addSubscription(apiStores.queryBqsInfo("YOUR_PARTNER_ID", tokenKey, "YOUR_BQS_APP_KEY", "android"), new CallbackSubscriber<>(new ResponseCallback<BqsInfoModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showResult(tokenKey, msg);
            }

            @Override
            public void onSuccess(BqsInfoModel result) {
                // Only the exact code "BQS000" counts as success. Because equals is called on the
                // literal, a null code simply falls to the else branch.
                if ("BQS000".equals(result.getResultCode())) {
                    mvpView.showBqsInfo(result);
                } else {
                    mvpView.showResult(tokenKey, result.getResultDesc());
                }
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }

    public void login(ReqLogin req) {
        mvpView.showLoading();
        addSubscription(apiStores.login(RetrofitClients.toRequestBody(req)), new CallbackSubscriber<>(new ResponseCallback<LoginEntity>() {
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
