/*
 * Shows the logged-in user's masked name and ID number, masked phone and credit score. Values
 * first come from SpUtil, then a refresh is requested through AuthPresenter.getUserInfo. The reply
 * arrives in showLogin, which repeats the same masking and overwrites the views on a 200 code.
 * Tapping the bank row opens MyBankActivity.
 */
package com.qb.quickloan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.model.response.LoginEntity;
import com.qb.quickloan.presenter.AuthPresenter;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.LoginResultView;
import com.qb.quickloan.widget.TopbarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的账号界面
 */
public class MyAccountActivity extends MvpActivity implements LoginResultView {

    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.tv_name_idcard)
    TextView tvNameIdcard;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_zhima)
    TextView tvZhima;
    @Bind(R.id.tv_my_bank)
    TextView tvMyBank;

    /**
     * Must run after ButterKnife.bind, since topbar is a bound view.
     */
    private void initTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("我的账号");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 返回presenter
     */
    protected AuthPresenter newPresenter() {
        return new AuthPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // mvpPresenter is later cast to AuthPresenter, which is what this returns through
        // newPresenter.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);
        initTopbar();

        String user_name = SpUtil.getString("user_name", "");
        String user_idcard = SpUtil.getString("user_idcard", "");
        String user_phone = SpUtil.getString("user_phone", "");
        String zhima_score = SpUtil.getString("zm_score", "");

        // Masking keeps the last name character and the last four ID characters. Example: name
        // "ABC" and ID ending "1234" give "**C（**********1234)". The ID must have at least four
        // characters.
        String name_idcard = "";
        if (!TextUtils.isEmpty(user_name)) {
            name_idcard = "**" + user_name.substring(user_name.length() - 1, user_name.length());
        }
        if (!TextUtils.isEmpty(user_idcard)) {
            name_idcard = name_idcard + "（**********" + user_idcard.substring(user_idcard.length() - 4, user_idcard.length()) + ")";
        }
        // The phone needs at least four characters. Example: "13812345678" shows as "138****5678".
        if (!TextUtils.isEmpty(user_phone)) {
            String headStr = user_phone.substring(0, 3);
            String footStr = user_phone.substring(user_phone.length() - 4, user_phone.length());
            tvPhone.setText(headStr + "****" + footStr);
        }
        // Set even when empty, so an empty cached score clears the view.
        tvZhima.setText(zhima_score);
        tvNameIdcard.setText(name_idcard);

        // Defaults are null, so without a stored login both params are null.
        String loginId = SpUtil.getString("user_login_id", null);
        String token = SpUtil.getString("token", null);
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("token", token);
        //网络请求,更新页面数据
        ((AuthPresenter) mvpPresenter).getUserInfo(params);
    }

    @Override
    public void showLogin(LoginEntity model) {
        // The code string must be numeric; parseInt throws NumberFormatException otherwise.
        if (Integer.parseInt(model.getCode()) == 200) {
            String user_name = model.getName();
            String user_idcard = model.getIdcard();
            String user_phone = model.getPhone();
            String zhima_score = model.getZm_score();

            // Same masking as onCreate; change both places together.
            String name_idcard = "";
            if (!TextUtils.isEmpty(user_name)) {
                name_idcard = "**" + user_name.substring(user_name.length() - 1, user_name.length());
            }
            if (!TextUtils.isEmpty(user_idcard)) {
                name_idcard = name_idcard + "（**********" + user_idcard.substring(user_idcard.length() - 4, user_idcard.length()) + ")";
            }
            if (!TextUtils.isEmpty(user_phone)) {
                String headStr = user_phone.substring(0, 3);
                String footStr = user_phone.substring(user_phone.length() - 4, user_phone.length());
                tvPhone.setText(headStr + "****" + footStr);
            }
            tvZhima.setText(zhima_score);
            tvNameIdcard.setText(name_idcard);
        } else {
            // On a non-200 code the values from SpUtil stay on screen and the message is shown.
            ToastUtil.show(model.getMsg());
        }
    }

    @Override
    public void showError(String e) {
        ToastUtil.show(e);
    }

    /**
     * No loading indicator is shown; showLoading and hideLoading do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * 我的银行卡点击事件
     */
    @OnClick(R.id.tv_my_bank)
    public void click(View view) {
        // Only tv_my_bank is bound to this handler, so only that case is handled.
        switch (view.getId()) {
            case R.id.tv_my_bank:
                Intent intent = new Intent(mActivity, MyBankActivity.class);
                startActivity(intent);
                break;
        }
    }

}
