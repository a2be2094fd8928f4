/*
 * Logs a user in with phone and password in two network steps. The submit click validates the
 * input, builds loginRequest and asks the presenter for device info. The presenter answers through
 * showBqsInfo on success or showResult on failure, and each of these completes loginRequest and
 * calls login. showLogin then stores the session strings through SpUtil and closes the screen,
 * first opening gesture set-up when isForget was passed. The loginRequest field is the state
 * shared by the click and these callbacks, so they depend on a submit having created it first.
 */
package com.qb.quickloan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.model.request.ReqLogin;
import com.qb.quickloan.model.response.BqsInfoModel;
import com.qb.quickloan.model.response.LoginEntity;
import com.qb.quickloan.presenter.LoginPresenter;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.LoginView;
import com.qb.quickloan.widget.ClearEditText;
import com.qb.quickloan.widget.TopbarView;

/**
 * 登录。手机号+密码，先取白骑士设备信息再登录；成功后保存会话并回到打开它的页面。
 * isForget=true（忘记手势密码）时登录后清除旧手势并进入设置手势密码。
 */
public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginView, View.OnClickListener {

    private ClearEditText phoneEdit;
    private ClearEditText pwdEdit;
    /**
     * Read from the "isForget" extra; false when the extra is absent. LoginGesturePwdActivity
     * passes true.
     */
    private boolean isForget;
    /**
     * 点击登录时创建，设备信息回调里补全后提交
     */
    private ReqLogin loginRequest;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        isForget = getIntent().getBooleanExtra("isForget", false);
        TopbarView topbar = findViewById(R.id.topbar);
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("登录");
        topbar.setBackClickListener(this);
        phoneEdit = findViewById(R.id.et_login_phone);
        pwdEdit = findViewById(R.id.et_login_pwd);
        findViewById(R.id.btn_login_submit).setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        findViewById(R.id.tv_login_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_submit:
                String phone = phoneEdit.getText().toString();
                String password = pwdEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请先输入手机号");
                } else if (!phone.matches("^((13[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$")) {
                    ToastUtil.show("请先输入正确的手机号");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请先输入密码");
                } else if (password.length() < 6 || password.length() > 20) {
                    ToastUtil.show("请输入6-20位字符的密码");
                } else {
                    // A new request is built on each submit, so device fields from an earlier
                    // attempt are not carried over. The login call itself waits for the
                    // device-info callback.
                    loginRequest = new ReqLogin(phone, password);
                    mvpPresenter.loadBqsInfo();
                }
                break;
            case R.id.tv_login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_login_forget:
                startActivity(new Intent(this, ForgetPWDActivity.class));
                break;
            default:
                // Back button of the top bar.
                finish();
                break;
        }
    }

    @Override
    public void showBqsInfo(BqsInfoModel bqsInfoModel) {
        // The device data from the response is copied into the request. The UUID comes from
        // DeviceInfo, not the response. Latitude and longitude become strings through + "", so
        // 39.9 is sent as "39.9".
        BqsInfoModel.ResultDataBean data = bqsInfoModel.getResultData();
        loginRequest.setTokenKey(data.getTokenKey());
        loginRequest.setImei(data.getImei());
        loginRequest.setDeviceUuid(DeviceInfo.getUuid(this));
        loginRequest.setMac(data.getWifiMac());
        loginRequest.setIp(data.getIp());
        loginRequest.setLatitude(data.getLatitude() + "");
        loginRequest.setLongitude(data.getLongitude() + "");
        mvpPresenter.login(loginRequest);
    }

    /**
     * 取设备信息失败：只带 tokenKey 登录
     */
    @Override
    public void showResult(String tokenKey, String message) {
        // Only tokenKey is added here; the other device fields keep the values ReqLogin's
        // constructor gave them. The message argument is not shown to the user.
        loginRequest.setTokenKey(tokenKey);
        mvpPresenter.login(loginRequest);
    }

    @Override
    public void showLogin(LoginEntity entity) {
        // Any code other than 200 shows the server message and leaves the stored session
        // untouched.
        if (Integer.parseInt(entity.getCode()) != 200) {
            ToastUtil.show(entity.getMsg());
            return;
        }
        // Other screens read the login state under these keys.
        SpUtil.commitString("token", entity.getToken());
        SpUtil.commitString("user_login_id", entity.getLoginId());
        SpUtil.commitString("user_name", entity.getName());
        SpUtil.commitString("user_idcard", entity.getIdcard());
        SpUtil.commitString("user_avatar", entity.getHead_address());
        SpUtil.commitString("user_recommendcode", entity.getRecommend_code());
        // The phone is taken from the request, not from the response.
        SpUtil.commitString("user_phone", loginRequest.getLoginId());
        SpUtil.commitString("zm_score", entity.getZm_score());
        if (isForget) {
            // Forgotten gesture: the old one is cleared and a new one is set. The flag makes the set-up screen go on to the main screen.
            SpUtil.commitString(entity.getLoginId(), null);
            startActivity(new Intent(this, SetGesturePwdActivity.class).putExtra("flag", true));
        }
        // Runs in both branches, so this screen closes whether or not gesture set-up was started.
        finish();
    }

    @Override
    public void showData(BaseEntity data) {
        // Here showData only displays the message; login results arrive through showLogin.
        ToastUtil.show(data.getMsg());
    }

    @Override
    public void showError(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(mActivity, "请稍候...");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }
}
