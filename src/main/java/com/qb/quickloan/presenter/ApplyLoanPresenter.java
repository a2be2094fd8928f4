/*
 * Drives the loan-application pages: each method sends one encrypted request through apiStores and
 * forwards the parsed model to a matching ApplyLoanProductView method, while network errors go to
 * showError. CallbackSubscriber calls onComplete after both success and error, so every request
 * here ends in hideLoading, even though only queryProductDetail calls showLoading first. loginId
 * and token come either from the caller's map or from SpUtil.
 */
package com.qb.quickloan.presenter;

import android.content.Context;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.model.response.ApplyLoanBaseModel;
import com.qb.quickloan.model.response.IdCardInfoModel;
import com.qb.quickloan.model.response.ProductModel;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.view.ApplyLoanProductView;

import java.util.HashMap;
import java.util.Map;

/**
 * 借款申请：申请标识、产品及各步骤状态、身份信息、提交借款
 * 加载框只由 showProduct / showError 关闭，故只在 queryProductDetail 中显示
 */
public class ApplyLoanPresenter extends BasePresenter<ApplyLoanProductView> {

    public ApplyLoanPresenter(ApplyLoanProductView view) {
        attachView(view);
    }

    /**
     * @param params loginId, token
     */
    public void queryApplyBase(Map<String, String> params) {
        // The result reaches showApplyLoan without a code check, so a server code such as "-4"
        // arrives as data that the view must inspect.
        addSubscription(apiStores.applyBase(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<ApplyLoanBaseModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(ApplyLoanBaseModel result) {
                mvpView.showApplyLoan(result);
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 产品信息、步骤状态（userSate）及已填个人资料
     */
    public void queryProductDetail(Context context, String productType) {
        // Same parameter set as HomePresenter.loadProductList; only productType differs between
        // the callers.
        Map<String, String> params = new HashMap<>();
        // Both login values fall back to null when nothing has been stored.
        params.put("loginId", SpUtil.getString("user_login_id", null));
        params.put("token", SpUtil.getString("token", null));
        params.put("productType", productType);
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
     * No showLoading here, yet onComplete still hides the loading view, closing any dialog that an
     * earlier call opened.
     */
    public void queryIdCardInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("loginId", SpUtil.getString("user_login_id", null));
        params.put("token", SpUtil.getString("token", null));
        addSubscription(apiStores.queryIdCardInfo(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<IdCardInfoModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(IdCardInfoModel result) {
                mvpView.showIdCardInfo(result);
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * @param params loginId, token, versionCode, appType
     */
    public void submitLoanOrder(Map<String, String> params) {
        // Uses the caller's map as is: nothing is read from SpUtil, so the caller must fill every
        // field. The entity goes to showData without a code check.
        addSubscription(apiStores.submitLoanOrder(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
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
