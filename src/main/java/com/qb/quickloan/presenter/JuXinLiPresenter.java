/*
 * Sends the four requests of the operator authorization screen through apiStores and hands each
 * parsed response to a matching JuXinLiView method. Every call shows the loading indicator first
 * and routes the error message to showError. queryJuXinLiOrgAccount and checkDataSource never call
 * hideLoading. submitAuthorization hides it just before showing its result, and submitApplyFlag
 * hides it in onComplete. The first and last requests read loginId and token from SpUtil when they
 * are called, while the middle two send only what the caller passes in.
 */
package com.qb.quickloan.presenter;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.model.response.GetJuXinLiOrgAccountModel;
import com.qb.quickloan.model.response.JuXinLiAuthorModel;
import com.qb.quickloan.model.response.JuXinLiBaseInfoModel;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.view.JuXinLiView;

import java.util.HashMap;
import java.util.Map;

/**
 * 运营商授权（聚信立）：机构账号 -> 提交基本信息 -> 提交服务密码/验证码 -> 提交申请标记
 * 前两步成功时链路继续，加载框不关闭（失败由页面关闭）
 */
public class JuXinLiPresenter extends BasePresenter<JuXinLiView> {

    public JuXinLiPresenter(JuXinLiView view) {
        attachView(view);
    }

    public void queryJuXinLiOrgAccount() {
        Map<String, String> params = new HashMap<>();
        // The SpUtil default is null, so a missing login id or token is stored in the map as null,
        // not as an empty string.
        params.put("loginId", SpUtil.getString("user_login_id", null));
        params.put("token", SpUtil.getString("token", null));
        mvpView.showLoading();
        addSubscription(apiStores.getJuXinLiOrgAccount(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<GetJuXinLiOrgAccountModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(GetJuXinLiOrgAccountModel result) {
                // Loading stays visible after success. The returned org account is what
                // checkDataSource later takes as username, and that call shows loading again.
                mvpView.showOrgAccount(result);
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * @param username 机构账号
     * @param body     basic_info, contacts, uid
     */
    public void checkDataSource(String username, Map<String, Object> body) {
        // Copying body means adding username leaves the caller's map untouched. If body already
        // has a username key, the argument overwrites it.
        Map<String, Object> params = new HashMap<>(body);
        params.put("username", username);
        mvpView.showLoading();
        addSubscription(apiStores.checkDataSource(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<JuXinLiBaseInfoModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(JuXinLiBaseInfoModel result) {
                mvpView.showBaseInfo(result);
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * @param params token, account, password, captcha, type, website
     */
    public void submitAuthorization(Map<String, Object> params) {
        // Nothing is added to params here, so the caller's map must already hold every field, the
        // token included.
        mvpView.showLoading();
        addSubscription(apiStores.collectReq(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<JuXinLiAuthorModel>() {
            @Override
            public void onError(int code, String msg) {
                mvpView.showError(msg);
            }

            @Override
            public void onSuccess(JuXinLiAuthorModel result) {
                // This step hides loading before passing the result on, unlike the two earlier
                // steps. onComplete does not hide it a second time.
                mvpView.hideLoading();
                mvpView.showAuthor(result);
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * 运营商授权完成，提交申请标记
     */
    public void submitApplyFlag(boolean jxlState, String applyFlag) {
        Map<String, String> params = new HashMap<>();
        params.put("loginId", SpUtil.getString("user_login_id", null));
        params.put("token", SpUtil.getString("token", null));
        params.put("apply_flag", applyFlag);
        // String.valueOf turns jxlState into the text "true" or "false".
        params.put("jxlState", String.valueOf(jxlState));
        mvpView.showLoading();
        addSubscription(apiStores.submitApplyFlag(RetrofitClients.toRequestBody(params)), new CallbackSubscriber<>(new ResponseCallback<BaseEntity>() {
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
                // This is the only request in this class that hides loading in onComplete.
                mvpView.hideLoading();
            }
        }));
    }
}
