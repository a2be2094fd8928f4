/*
 * Loads one extension's details. queryOrderDetail combines the stored loginId and token with the
 * caller's type, applyId and loanExtensionId, then encrypts them. It sends the OrderDetailModel to
 * showOrderDetail or the error to showError, hiding loading after either.
 */
package com.qb.quickloan.presenter;

import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.model.response.OrderDetailModel;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.view.OrderDetailStatusView;

import java.util.HashMap;
import java.util.Map;

/**
 * 展期详情
 */
public class ExtensionDetailPresenter extends BasePresenter<OrderDetailStatusView> {

    public ExtensionDetailPresenter(OrderDetailStatusView view) {
        attachView(view);
    }

    /**
     * @param type            "extensionDetail"
     * @param applyId         借款申请 id
     * @param loanExtensionId 展期 id
     */
    public void queryOrderDetail(String type, String applyId, String loanExtensionId) {
        // Each key is put even when its value is null, so a missing login or id still appears in
        // the map; how null reaches the server depends on GsonUtil.
        Map<String, String> params = new HashMap<>();
        params.put("loginId", SpUtil.getString("user_login_id", null));
        params.put("token", SpUtil.getString("token", null));
        params.put("type", type);
        params.put("applyId", applyId);
        params.put("loanExtensionId", loanExtensionId);
        mvpView.showLoading();
        addSubscription(apiStores.queryOrderDetail(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<OrderDetailModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(OrderDetailModel result) {
                // No code check here: the model is passed on whatever code the server sent.
                mvpView.showOrderDetail(result);
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }
}
