/*
 * Backs the registration screen with three requests: a BQS info lookup, sending a verification
 * SMS, and submitting the registration. initBqsInfo matches LoginPresenter.loadBqsInfo step for
 * step. It reuses a stored token key or computes one through DeviceInfo, and reports failures
 * through showResult with that key. sendMessage and register post their request objects unchanged.
 * Each method shows loading first and hides it in onComplete.
 */
package com.qb.quickloan.presenter;

import android.text.TextUtils;

import com.qb.quickloan.base.App;
import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.model.request.ReqRegister;
import com.qb.quickloan.model.request.ReqSendMsg;
import com.qb.quickloan.model.response.BqsInfoModel;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.view.BqsView;

/**
 * 注册：设备信息（白骑士）、注册短信、注册
 */
public class RegisterPresenter extends BasePresenter<BqsView> {

    public RegisterPresenter(BqsView view) {
        attachView(view);
    }

    /**
     * 获取 BQS 信息，成功 showBqsInfo，否则 showResult(tokenKey, msg)
     */
    public void initBqsInfo() {
        // The empty-string default means a missing key takes the DeviceInfo path below, just as a
        // stored empty key does.
        String key = SpUtil.getString("tokenkey", "");
        if (TextUtils.isEmpty(key)) {
            key = DeviceInfo.getBqsTokenKey(App.getContext());
        }
        final String tokenKey = key;
        mvpView.showLoading();
        addSubscription(apiStores.queryBqsInfo("YOUR_PARTNER_ID", tokenKey, "YOUR_BQS_APP_KEY", "android"), new CallbackSubscriber<>(new ResponseCallback<BqsInfoModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showResult(tokenKey, msg);
            }

            @Override
            public void onSuccess(BqsInfoModel result) {
                // A null result code, or any code other than "BQS000", goes to showResult with the
                // server's description.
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

    /**
     * 发送注册短信验证码（type "1"）
     */
    public void sendMessage(ReqSendMsg req) {
        mvpView.showLoading();
        addSubscription(apiStores.sendMsg(RetrofitClients.toRequestBody(req)), new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
            @Override
            public void onError(int code, String msg) {
                // SMS failures go to showMessage rather than to showError, which register uses.
                mvpView.showMessage(msg);
            }

            @Override
            public void onSuccess(BaseEntity result) {
                // A successful send goes to showOtherData, which keeps it apart from the register
                // result that goes to showData.
                mvpView.showOtherData(result);
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * req is serialized as-is through RetrofitClients.toRequestBody; no session fields are added
     * here.
     */
    public void register(ReqRegister req) {
        mvpView.showLoading();
        addSubscription(apiStores.register(RetrofitClients.toRequestBody(req)), new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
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
