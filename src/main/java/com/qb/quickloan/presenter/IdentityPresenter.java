/*
 * Runs the identity-verification steps, each as one request whose outcome goes to a BqsIdCardView
 * method. The steps are loading stored ID data, getting BQS device information, uploading each
 * face of the ID card and submitting the filled form. All but queryBqsInfo send an encrypted JSON
 * body holding loginId and token; queryBqsInfo posts plain form fields instead. Every request
 * shows loading first and hides it through onComplete, which CallbackSubscriber also calls after
 * an error.
 */
package com.qb.quickloan.presenter;

import android.text.TextUtils;

import com.qb.quickloan.base.App;
import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.model.response.BqsInfoModel;
import com.qb.quickloan.model.response.IdCardInfoModel;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.view.BqsIdCardView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okio.BufferedSource;
import okio.Okio;

/**
 * 身份认证：已存身份信息、身份证照片上传、设备信息（白骑士）、提交身份信息
 */
public class IdentityPresenter extends BasePresenter<BqsIdCardView> {

    public IdentityPresenter(BqsIdCardView view) {
        attachView(view);
    }

    /**
     * 已认证的身份信息；页面不检查 code，只在 200 时回调 showIdCardInfo
     */
    public void loadIdCardInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("loginId", SpUtil.getString("user_login_id", null));
        params.put("token", SpUtil.getString("token", null));
        mvpView.showLoading();
        addSubscription(apiStores.queryIdCardInfo(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<IdCardInfoModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(IdCardInfoModel result) {
                // Both conditions are needed: code "200" with a null appUser still goes to
                // showError, so showIdCardInfo only gets a model that holds a user. A non-numeric
                // code makes parseInt throw.
                if (Integer.parseInt(result.getCode()) == 200 && result.getAppUser() != null) {
                    mvpView.showIdCardInfo(result);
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
     * 获取 BQS 信息，成功 showBqsInfo，否则 showResult(tokenKey, msg)
     */
    public void queryBqsInfo() {
        // A key stored under "tokenkey" is reused; an empty or missing one is replaced by
        // DeviceInfo.getBqsTokenKey.
        String key = SpUtil.getString("tokenkey", "");
        if (TextUtils.isEmpty(key)) {
            key = DeviceInfo.getBqsTokenKey(App.getContext());
        }
        // key is reassigned above, so the anonymous callback captures this final copy instead.
        final String tokenKey = key;
        mvpView.showLoading();
        addSubscription(apiStores.queryBqsInfo("YOUR_PARTNER_ID", tokenKey, "YOUR_BQS_APP_KEY", "android"), new CallbackSubscriber<>(new ResponseCallback<BqsInfoModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showResult(tokenKey, msg);
            }

            @Override
            public void onSuccess(BqsInfoModel result) {
                // Only resultCode "BQS000" counts as success. Any other code sends resultDesc to
                // showResult together with the tokenKey, just as the error path does with its
                // message.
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
     * 上传身份证照片（Base64），结果带回同一面
     *
     * @param side 1 正面，2 反面
     */
    public void uploadIdentityImage(final int side, File file) {
        try {
            // The whole file is read into memory and Base64-encoded, so the image string is about
            // a third larger than the file.
            BufferedSource source = Okio.buffer(Okio.source(file));
            String image = source.readByteString().base64();
            source.close();
            Map<String, String> params = new HashMap<>();
            params.put("loginId", SpUtil.getString("user_login_id", null));
            params.put("token", SpUtil.getString("token", null));
            // side is sent as its decimal string, e.g. 1 becomes "1". Because the parameter is
            // final, the callback can hand the same side to showItem.
            params.put("type", String.valueOf(side));
            params.put("basevalue", image);
            mvpView.showLoading();
            addSubscription(apiStores.uploadIdCardImage(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
                @Override
                public void onError(int code, String msg) {
                    mvpView.showError(msg);
                }

                @Override
                public void onSuccess(BaseEntity result) {
                    mvpView.showItem(side, result);
                }

                @Override
                public void onComplete() {
                    mvpView.hideLoading();
                }
            }));
        } catch (Exception e) {
            // Reached when reading the file or building the encrypted body fails; no request is
            // sent then.
            mvpView.showError(e.getLocalizedMessage());
        }
    }

    /**
     * 提交身份信息（页面已填 loginId 及设备信息，此处加 token）
     */
    public void submitIdentityInfo(Map<String, String> params) {
        // Writes into the caller's map, replacing any token already there, so the map must be
        // mutable.
        params.put("token", SpUtil.getString("token", null));
        mvpView.showLoading();
        addSubscription(apiStores.saveIdCardInfo(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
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
