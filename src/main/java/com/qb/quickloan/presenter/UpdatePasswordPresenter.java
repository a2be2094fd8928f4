/*
 * Posts a map built by the caller to updatePassword and reports the outcome to
 * BaseEntityResultView. The parsed BaseEntity goes to showData and the error message to showError.
 */
package com.qb.quickloan.presenter;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.view.BaseEntityResultView;

import java.util.Map;

/**
 * 修改登录密码
 */
public class UpdatePasswordPresenter extends BasePresenter<BaseEntityResultView> {

    public UpdatePasswordPresenter(BaseEntityResultView view) {
        attachView(view);
    }

    /**
     * @param params loginId, token, oldpassword, newpassword
     */
    public void updatePassword(Map<String, String> params) {
        // The map is sent unchanged; no session values are read here.
        mvpView.showLoading();
        addSubscription(apiStores.updatePassword(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(BaseEntity result) {
                mvpView.showData(result);
            }

            // onComplete is empty, so nothing in this class hides the loading indicator shown
            // before the request.
            @Override
            public void onComplete() {
            }
        }));
    }
}
