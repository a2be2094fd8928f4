/*
 * Sends the requests behind the loan confirmation screen and passes each parsed response to a
 * matching ConfirmLoanView method. session() builds a fresh map holding loginId and token from
 * SpUtil for each call, and each method adds its own fields on top. Every request shows loading
 * first, sends errors to showError and hides loading in onComplete. loadProducts and confirmLoan
 * also send the app's version code, which is read through the Context they are given.
 */
package com.qb.quickloan.presenter;

import android.content.Context;

import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.model.response.BankModel;
import com.qb.quickloan.model.response.ConfirmLoanModel;
import com.qb.quickloan.model.response.ProductModel;
import com.qb.quickloan.model.response.ZhimaAuthorModel;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.view.ConfirmLoanView;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认借款：产品费用、收款银行卡、芝麻授权、确认借款
 */
public class LoanFlowPresenter extends BasePresenter<ConfirmLoanView> {

    public LoanFlowPresenter(ConfirmLoanView view) {
        attachView(view);
    }

    /**
     * Returns a new mutable map on each call, so one request's added keys never leak into another.
     * Values missing from SpUtil become null, because null is the default passed.
     */
    private Map<String, String> session() {
        Map<String, String> params = new HashMap<>();
        params.put("loginId", SpUtil.getString("user_login_id", null));
        params.put("token", SpUtil.getString("token", null));
        return params;
    }

    public void loadProducts(Context context, String productType) {
        Map<String, String> params = session();
        params.put("productType", productType);
        // The version code comes from DeviceInfo using the caller's Context, so a usable Context
        // is needed before calling.
        params.put("versionCode", DeviceInfo.getVersionCode(context));
        params.put("appType", "android");
        mvpView.showLoading();
        addSubscription(apiStores.queryProduct(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<ProductModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(ProductModel result) {
                mvpView.showProduct(result);
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 收款银行卡（cardType "1"）
     */
    public void loadBankCards() {
        Map<String, String> params = session();
        // The same getBankInfo endpoint is called by RepaymentPresenter with cardType "2". Here
        // "1" selects the receiving card.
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

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }

    public void authZhima() {
        mvpView.showLoading();
        // No extra fields are added: the session map alone is the body.
        // ZhimaPresenter.queryZhimaAuthor sends the same request to a different view.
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

    /**
     * All thirteen string arguments are sent exactly as given, with no parsing or checks, so
     * amounts keep whatever text form the caller uses.
     */
    public void confirmLoan(Context context, String gpsAddress, String productType, String amount, String actualAmount, String letterAmount,
                            String rateAmount, String serviceAmount, String deviceId, String terminalType, String isPrompt,
                            String afterActualAmount, String afterLetterAmount, String afterServiceAmount) {
        Map<String, String> params = session();
        params.put("gpsAddress", gpsAddress);
        params.put("productType", productType);
        params.put("amount", amount);
        params.put("actualAmount", actualAmount);
        params.put("letterAmount", letterAmount);
        params.put("rateAmount", rateAmount);
        params.put("serviceAmount", serviceAmount);
        // Two values are renamed on the wire: deviceId goes out as terminal_no and terminalType as
        // app_oper_type. Every other parameter keeps its own name as the key.
        params.put("terminal_no", deviceId);
        params.put("app_oper_type", terminalType);
        params.put("isPrompt", isPrompt);
        params.put("afterActualAmount", afterActualAmount);
        params.put("afterLetterAmount", afterLetterAmount);
        params.put("afterServiceAmount", afterServiceAmount);
        params.put("versionCode", DeviceInfo.getVersionCode(context));
        mvpView.showLoading();
        addSubscription(apiStores.confirmLoan(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<ConfirmLoanModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(ConfirmLoanModel result) {
                // The model is passed on without any check of its code.
                mvpView.showConfirmLoan(result);
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }
}
