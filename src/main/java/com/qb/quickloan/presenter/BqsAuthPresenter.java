/*
 * Runs the BQS query and the bank-card calls, reporting results to a BankBqsView. loadBqsInfo
 * queries BQS information using a stored or freshly obtained token key. submitAuthInfo and
 * queryBankCard send the session login id and token, with card and device details, as an encrypted
 * JSON body. Each call shows loading before subscribing and hides it in onComplete or in its catch
 * block.
 */
package com.qb.quickloan.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qb.quickloan.base.App;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.model.response.BankModel;
import com.qb.quickloan.model.response.BqsInfoModel;
import com.qb.quickloan.network.ApiService;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.DesCipher;
import com.qb.quickloan.util.GsonUtil;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.view.BankBqsView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * BQS 认证及银行卡信息
 */
public class BqsAuthPresenter extends BasePresenter<BankBqsView> {
    /**
     * Separate service built from RetrofitClients for the BQS query; the other two calls go
     * through the inherited apiStores.
     */
    private ApiService bqsStore;
    /**
     * Kept in a field so the error callbacks can report the key that the query used.
     */
    private String tokenKey = "";

    public BqsAuthPresenter(BankBqsView view) {
        bqsStore = RetrofitClients.getInstance().create(ApiService.class);
        attachView(view);
    }

    /**
     * 获取 BQS 信息
     */
    public void loadBqsInfo() {
        try {
            mvpView.showLoading();
            // Prefers the key saved under tokenkey and asks DeviceInfo for one only when that is
            // null or empty.
            tokenKey = SpUtil.getString("tokenkey", "");
            if (TextUtils.isEmpty(tokenKey)) {
                Log.d("bqs", "bqs tokenKey is null");
                tokenKey = DeviceInfo.getBqsTokenKey(App.getContext());
            }
            addSubscription(bqsStore.queryBqsInfo("YOUR_PARTNER_ID", tokenKey, "YOUR_BQS_APP_KEY", "android"), new CallbackSubscriber<>(new ResponseCallback<BqsInfoModel>() {
                @Override
                public void onError(int code, String msg) {
                    mvpView.showResult(tokenKey, msg);
                }

                @Override
                public void onSuccess(BqsInfoModel result) {
                    // Only the result code BQS000 passes the model on; any other code shows its
                    // description together with the token key.
                    if (result.getResultCode().equals("BQS000")) {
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
        } catch (Exception e) {
            mvpView.hideLoading();
            mvpView.showResult(tokenKey,e.getLocalizedMessage());
        }
    }

    /**
     * 提交 BQS 认证信息
     */
    public void submitAuthInfo(Context context, String accountNumber, String mobilePhone, String tokenKey, String mac, String imei, String ip, String longitude, String latitude) {
        // The tokenKey parameter, not the field filled by loadBqsInfo, goes into this request.
        try {
            String loginId = SpUtil.getString("user_login_id", null);
            String token = SpUtil.getString("token", null);
            Map<String, String> params = new HashMap<>();
            params.put("loginId", loginId);
            params.put("token", token);
            params.put("accountNumber", accountNumber);
            params.put("mobilePhone", mobilePhone);
            params.put("tokenKey", tokenKey);
            params.put("mac", mac);
            params.put("imei", imei);
            // The device UUID comes from DeviceInfo rather than from a parameter, unlike mac, imei
            // and ip.
            params.put("deviceUuid", DeviceInfo.getUuid(context));
            params.put("ip", ip);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            // The map becomes JSON, DesCipher encodes it with its default key, and the result is
            // sent as the body text under a JSON media type.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), DesCipher.transform(GsonUtil.toJson(params), "ENCODE", DesCipher.getDefaultKey()));
            // Loading is shown only after the body is built, so a failure while encoding goes
            // straight to the catch, which still calls hideLoading.
            mvpView.showLoading();
            addSubscription(apiStores.saveBankInfo(body), new CallbackSubscriber<>(new ResponseCallback<BankModel>() {
                @Override
                public void onError(int code, String msg) {
                    mvpView.showError(msg);
                }

                @Override
                public void onSuccess(BankModel result) {
                    mvpView.showBankResult(result);
                }

                @Override
                public void onComplete() {
                    mvpView.hideLoading();
                }
            }));
        } catch (Exception e) {
            mvpView.hideLoading();
            mvpView.showError(e.getLocalizedMessage());
        }
    }

    /**
     * 查询银行卡
     *
     * @param accountNumber 卡号
     */
    public void queryBankCard(String accountNumber) {
        try {
            String loginId = SpUtil.getString("user_login_id", null);
            String token = SpUtil.getString("token", null);
            Map<String, String> params = new HashMap<>();
            params.put("loginId", loginId);
            params.put("token", token);
            params.put("accountNumber", accountNumber);
            // Same encrypted-body pattern as submitAuthInfo, carrying only the session fields and
            // the card number; the reply goes to showBank.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), DesCipher.transform(GsonUtil.toJson(params), "ENCODE", DesCipher.getDefaultKey()));
            mvpView.showLoading();
            addSubscription(apiStores.getBankBin(body), new CallbackSubscriber<>(new ResponseCallback<BankModel>() {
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
        } catch (Exception e) {
            mvpView.hideLoading();
            mvpView.showError(e.getLocalizedMessage());
        }
    }
}
