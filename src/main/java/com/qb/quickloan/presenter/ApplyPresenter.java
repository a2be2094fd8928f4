/*
 * Saves the three application forms. Each public method routes the caller's map through toBody,
 * which adds the stored loginId and token before encryption, and then through save. save shows
 * loading, subscribes, and sends the BaseEntity to showData or the message to showError, hiding
 * loading afterwards in both cases.
 */
package com.qb.quickloan.presenter;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.view.BaseEntityLoadView;

import java.util.Map;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * 借款资料：居住地址、个人信息、紧急联系人（均加上 loginId、token 提交）
 */
public class ApplyPresenter extends BasePresenter<BaseEntityLoadView> {

    public ApplyPresenter(BaseEntityLoadView view) {
        attachView(view);
    }

    /**
     * @param params liveAddress（省市区-详细地址）
     */
    public void submitApplyInfo(Map<String, String> params) {
        save(apiStores.saveApplyInfo(toBody(params)));
    }

    /**
     * @param params liveAddress, position, salary, emergencyType, emergencyContact, emergencyContactPhone
     */
    public void savePersonInfo(Map<String, String> params) {
        save(apiStores.savePersonInfo(toBody(params)));
    }

    /**
     * @param params emergencyType, emergencyContact, emergencyContactPhone
     */
    public void saveContactInfo(Map<String, String> params) {
        save(apiStores.saveContactInfo(toBody(params)));
    }

    /**
     * Writes into the caller's map, so the map must be mutable, and any loginId or token it
     * already holds is replaced.
     */
    private RequestBody toBody(Map<String, String> params) {
        params.put("loginId", SpUtil.getString("user_login_id", null));
        params.put("token", SpUtil.getString("token", null));
        return RetrofitClients.toRequestBody(params);
    }

    /**
     * Shared by all three save calls, so showData carries no hint of which form was saved.
     */
    private void save(Observable<BaseEntity> observable) {
        mvpView.showLoading();
        addSubscription(observable, new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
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
