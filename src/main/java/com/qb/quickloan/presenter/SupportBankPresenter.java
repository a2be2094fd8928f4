/*
 * Loads the list of supported banks for SupportBankListActivity and passes the reply to
 * showBankList. The request carries only the stored login id and token, sent as an encrypted JSON
 * body.
 */
package com.qb.quickloan.presenter;

import com.qb.quickloan.activity.SupportBankListActivity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.model.response.SupportBankListModel;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.util.DesCipher;
import com.qb.quickloan.util.GsonUtil;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.view.SupportBankListView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 支持的银行列表
 */
public class SupportBankPresenter extends BasePresenter<SupportBankListView> {

    /**
     * Takes the activity itself, which is attached as the SupportBankListView that receives every
     * callback.
     */
    public SupportBankPresenter(SupportBankListActivity activity) {
        attachView(activity);
    }

    public void loadSupportBanks() {
        try {
            String loginId = SpUtil.getString("user_login_id", null);
            String token = SpUtil.getString("token", null);
            Map<String, String> params = new HashMap<>();
            params.put("loginId", loginId);
            params.put("token", token);
            // GsonUtil turns the map into JSON, DesCipher encodes it with the default key, and the
            // text is sent under a JSON media type, matching the other presenters.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), DesCipher.transform(GsonUtil.toJson(params), "ENCODE", DesCipher.getDefaultKey()));
            mvpView.showLoading();
            addSubscription(apiStores.getBankList(body), new CallbackSubscriber<>(new ResponseCallback<SupportBankListModel>() {
                @Override
                public void onError(int code, String msg) {
                    mvpView.showError(msg);
                }

                @Override
                public void onSuccess(SupportBankListModel result) {
                    mvpView.showBankList(result);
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
