/*
 * Sends the requests of ZhimaView through apiStores: an authorization query, a status check,
 * starting a certification with a name and ID number, and reading the result by bizNo. session()
 * supplies a fresh loginId and token map for each request, and the last two methods add their own
 * fields. Every request shows loading first, sends errors to showError and hides loading in
 * onComplete. Only submitZhimaCert checks the response's own code before calling the view.
 */
package com.qb.quickloan.presenter;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.model.response.ZhiMaLivingModel;
import com.qb.quickloan.model.response.ZhimaAuthorModel;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.view.ZhimaView;

import java.util.HashMap;
import java.util.Map;

/**
 * 芝麻信用：授权查询、授权状态、认证初始化、认证结果
 */
public class ZhimaPresenter extends BasePresenter<ZhimaView> {

    public ZhimaPresenter(ZhimaView view) {
        attachView(view);
    }

    /**
     * This is the same helper as in LoanFlowPresenter: a new map on each call, with null for any
     * value missing from SpUtil.
     */
    private Map<String, String> session() {
        Map<String, String> params = new HashMap<>();
        params.put("loginId", SpUtil.getString("user_login_id", null));
        params.put("token", SpUtil.getString("token", null));
        return params;
    }

    public void queryZhimaAuthor() {
        mvpView.showLoading();
        // Same endpoint and body as LoanFlowPresenter.authZhima; here the result goes to
        // showAuthor on this view.
        addSubscription(apiStores.queryZhimaAuthor(RetrofitClients.toRequestBody(session())), new CallbackSubscriber<>(new ResponseCallback<ZhimaAuthorModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(ZhimaAuthorModel result) {
                mvpView.showAuthor(result);
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }

    public void checkZhimaStatus() {
        mvpView.showLoading();
        addSubscription(apiStores.checkZhimaStatus(RetrofitClients.toRequestBody(session())), new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(BaseEntity result) {
                // The status result is passed on as a raw BaseEntity; this method does not check
                // its code.
                mvpView.showData(result);
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 芝麻认证初始化；页面不检查 code，只在 200 时回调 showLiving
     */
    public void submitZhimaCert(String name, String idCardNum) {
        Map<String, String> params = session();
        params.put("name", name);
        // The ID number is sent under the key idCard, not under the parameter's name.
        params.put("idCard", idCardNum);
        mvpView.showLoading();
        addSubscription(apiStores.zhimaCertInit(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<ZhiMaLivingModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(ZhiMaLivingModel result) {
                // The code is a string parsed as a number, so "200" succeeds, while "500", for
                // example, sends getMsg to showError.
                if (Integer.parseInt(result.getCode()) == 200) {
                    mvpView.showLiving(result);
                } else {
                    mvpView.showError(result.getMsg());
                }
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }

    public void queryZhimaLiving(String bizNo) {
        Map<String, String> params = session();
        // bizNo is sent as given, alongside loginId and token.
        params.put("bizNo", bizNo);
        mvpView.showLoading();
        addSubscription(apiStores.zhimaCertQuery(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<ZhiMaLivingModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(ZhiMaLivingModel result) {
                // Unlike submitZhimaCert, this result reaches showLivingResult whatever its code.
                mvpView.showLivingResult(result);
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }
}
