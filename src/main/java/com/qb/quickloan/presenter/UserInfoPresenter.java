/*
 * Decides from stored login data which of two UserInfoView states to show.
 */
package com.qb.quickloan.presenter;

import android.text.TextUtils;

import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.view.UserInfoView;

/**
 * 我的：按本地保存的登录信息显示用户（不请求网络）
 */
public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    public UserInfoPresenter(UserInfoView view) {
        attachView(view);
    }

    public void checkLogin() {
        // Login id and token must both be non-empty; if either is missing or empty, showLoggedOut
        // runs. Name, phone and avatar fall back to empty strings when they are absent.
        if (!TextUtils.isEmpty(SpUtil.getString("user_login_id", "")) && !TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            mvpView.showUser(SpUtil.getString("user_name", ""), SpUtil.getString("user_phone", ""), SpUtil.getString("user_avatar", ""));
        } else {
            mvpView.showLoggedOut();
        }
    }
}
