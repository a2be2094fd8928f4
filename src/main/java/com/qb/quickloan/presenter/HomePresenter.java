/*
 * Feeds the home screen from five independent requests, each built from a small map, encrypted by
 * toRequestBody and handled by its own callback on the HomeView. Only applyLoan shows loading, yet
 * banners, users and products also call hideLoading when they finish or fail. Whichever of them
 * ends first therefore closes a dialog that applyLoan opened. loadUser and loadProductList check
 * the numeric code themselves, while the other results are passed on unchecked.
 */
package com.qb.quickloan.presenter;

import android.content.Context;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.model.response.ApplyLoanModel;
import com.qb.quickloan.model.response.BannerModel;
import com.qb.quickloan.model.response.ProductModel;
import com.qb.quickloan.model.response.UserModel;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.view.HomeView;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页：轮播图、借款用户滚动、产品列表、申请借款、版本检查
 */
public class HomePresenter extends BasePresenter<HomeView> {

    public HomePresenter(HomeView view) {
        attachView(view);
    }

    /**
     * 轮播图，失败时页面显示本地默认图
     */
    public void loadBanners() {
        Map<String, String> params = new HashMap<>();
        params.put("appType", "android");
        addSubscription(apiStores.getBanners(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<BannerModel>() {
            @Override
            public void onError(int code, String msg) {
                // Errors go to showMessage, not showError, so a banner failure is reported as a
                // plain message.
                mvpView.showMessage(msg);
            }

            @Override
            public void onSuccess(BannerModel result) {
                mvpView.showBanners(result);
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 已借款用户（滚动公告）及用户总数
     */
    public void loadUser() {
        Map<String, String> params = new HashMap<>();
        params.put("appType", "android");
        addSubscription(apiStores.getIndexUser(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<UserModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(UserModel result) {
                // For example, code "200" calls showUser, while "-4" sends the server's msg to
                // showError. A code that is not an integer makes parseInt throw
                // NumberFormatException.
                if (Integer.parseInt(result.getCode()) == 200) {
                    mvpView.showUser(result);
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

    /**
     * 借款产品列表
     *
     * @param productType "list" 为全部产品
     */
    public void loadProductList(Context context, String productType) {
        // loginId and token come from SpUtil and are null when nothing is stored.
        Map<String, String> params = new HashMap<>();
        params.put("loginId", SpUtil.getString("user_login_id", null));
        params.put("token", SpUtil.getString("token", null));
        params.put("productType", productType);
        params.put("versionCode", DeviceInfo.getVersionCode(context));
        params.put("appType", "android");
        addSubscription(apiStores.queryProduct(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<ProductModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(ProductModel result) {
                // Same code rule as loadUser: only "200" reaches showProduct.
                if (Integer.parseInt(result.getCode()) == 200) {
                    mvpView.showProduct(result);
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

    /**
     * 申请借款（是否可借），页面按 code 处理
     */
    public void applyLoan(Map<String, Object> params) {
        // Takes Map<String, Object>, so values need not be strings; Gson serialises each by its
        // runtime type.
        mvpView.showLoading();
        addSubscription(apiStores.applyLoan(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<ApplyLoanModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(ApplyLoanModel result) {
                mvpView.showApplyLoan(result);
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 版本检查，不显示加载框，失败不提示
     */
    public void checkVersion(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("versionCode", DeviceInfo.getVersionCode(context));
        params.put("appType", "android");
        addSubscription(apiStores.checkVersion(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
            // Errors are dropped and onComplete is empty, so a failed check leaves the view and
            // any loading view untouched.
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(BaseEntity result) {
                // The raw entity goes to showData; this presenter does not inspect its code.
                mvpView.showData(result);
            }

            @Override
            public void onComplete() {
            }
        }));
    }
}
