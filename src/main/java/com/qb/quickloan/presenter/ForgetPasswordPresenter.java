/*
 * Handles password recovery in two calls. sendSms requests an SMS code using a ReqSendMsg the
 * caller builds, and forgetPassword sends the code, phone and new password as a ReqRegister.
 * Success goes to showResult for the SMS call and to showData for the reset, so the view can tell
 * which request answered. Errors go to showError, and loading is hidden after either outcome.
 */
package com.qb.quickloan.presenter;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.model.request.ReqRegister;
import com.qb.quickloan.model.request.ReqSendMsg;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.view.BaseEntityStringView;

/**
 * 找回密码：短信验证码、按验证码重设密码
 */
public class ForgetPasswordPresenter extends BasePresenter<BaseEntityStringView> {

    public ForgetPasswordPresenter(BaseEntityStringView view) {
        attachView(view);
    }

    /**
     * 发送找回密码短信验证码（type "2"）
     */
    public void sendSms(ReqSendMsg req) {
        mvpView.showLoading();
        addSubscription(apiStores.sendMsg(RetrofitClients.toRequestBody(req)), new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(BaseEntity result) {
                mvpView.showResult(result);
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 提交验证码、手机号和新密码
     */
    public void forgetPassword(String msgCode, String phone, String pwd) {
        mvpView.showLoading();
        // ReqRegister gets phone first and msgCode second, the reverse of this method's
        // parameters, plus an empty fourth argument; keep that order when editing.
        addSubscription(apiStores.forgetPassword(RetrofitClients.toRequestBody(new ReqRegister(phone, msgCode, pwd, ""))), new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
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
