/*
 * Requests the bound bank cards with cardType "1" and the stored login. It shows loading first,
 * then hands the BankModel to showBank or the error text to showError.
 */
package com.qb.quickloan.presenter;

import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.model.response.BankModel;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.view.BankSelectView;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的银行卡：查询绑定的收款卡（cardType "1"）
 */
public class BankListPresenter extends BasePresenter<BankSelectView> {

    public BankListPresenter(BankSelectView view) {
        attachView(view);
    }

    /**
     * loginId and token fall back to null when nothing is stored in SpUtil.
     */
    public void queryBankList() {
        Map<String, String> params = new HashMap<>();
        params.put("loginId", SpUtil.getString("user_login_id", null));
        params.put("token", SpUtil.getString("token", null));
        params.put("cardType", "1");
        mvpView.showLoading();
        addSubscription(apiStores.getBankInfo(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<BankModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(BankModel result) {
                mvpView.showBank(result);
            }

            // Left empty, so neither a result nor an error, which CallbackSubscriber also ends
            // here, calls hideLoading from this presenter.
            @Override
            public void onComplete() {
            }
        }));
    }
}
