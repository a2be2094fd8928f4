/*
 * Loads the user's bank cards and switches the repayment card. Each is one encrypted request whose
 * result goes to a BankInfoView method. Loading is hidden after success or error, because
 * CallbackSubscriber ends both in onComplete.
 */
package com.qb.quickloan.presenter;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.model.response.UserBankInfoEntity;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.view.BankInfoView;

import java.util.Map;

/**
 * 银行卡列表、切换还款卡
 */
public class BankCardPresenter extends BasePresenter<BankInfoView> {

    public BankCardPresenter(BankInfoView view) {
        attachView(view);
    }

    /**
     * 银行卡列表（页面已显示加载框）
     *
     * @param params loginId, token, versionCode, appType
     */
    public void queryBankInfo(Map<String, String> params) {
        // Relies on the page's own loading view; onComplete closes it once the list or the error
        // arrives.
        addSubscription(apiStores.getUserBankInfo(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<UserBankInfoEntity>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(UserBankInfoEntity result) {
                mvpView.showBankInfo(result);
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 切换还款银行卡；失败只提示，不清空列表
     *
     * @param params loginId, token, bankInfoId, versionCode, appType
     */
    public void switchBankCard(Map<String, String> params) {
        // Unlike queryBankInfo, this call shows its own loading view.
        mvpView.showLoading();
        addSubscription(apiStores.switchBankCard(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showMessage(msg);
            }

            @Override
            public void onSuccess(BaseEntity result) {
                // code is a numeric string. "200" goes to showResult, and any other value such as
                // "-4" sends the server's msg to showMessage. A non-numeric or null code makes
                // parseInt throw NumberFormatException.
                if (Integer.parseInt(result.getCode()) == 200) {
                    mvpView.showResult(result);
                } else {
                    mvpView.showMessage(result.getMsg());
                }
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        }));
    }
}
