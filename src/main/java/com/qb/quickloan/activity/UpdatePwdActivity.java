/*
 * Lets the user change the account password. It checks the old, new and confirmation entries
 * locally, then passes loginId, token and both passwords to UpdatePasswordPresenter. ButterKnife
 * fills the fields in onCreate. click routes the submit button and the three eye icons, each of
 * which toggles plain-text visibility of the field beside it. The presenter reports back through
 * the BaseEntityResultView callbacks: the server message is shown, and the screen closes only when
 * the code is 200.
 */
package com.qb.quickloan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qb.quickloan.R;
import com.qb.quickloan.presenter.UpdatePasswordPresenter;
import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.util.PasswordToggleHelper;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.BaseEntityResultView;
import com.qb.quickloan.widget.ClearEditText;
import com.qb.quickloan.widget.TopbarView;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdActivity extends MvpActivity implements BaseEntityResultView {
    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.et_old_pwd)
    ClearEditText etOldPwd;
    @Bind(R.id.iv_register_passwordStatus)
    ImageView ivRegisterPasswordStatus;
    @Bind(R.id.et_new_pwd)
    ClearEditText etNewPwd;
    @Bind(R.id.iv_new_passwordStatus)
    ImageView ivNewPasswordStatus;
    @Bind(R.id.et_renew_pwd)
    ClearEditText etRenewPwd;
    @Bind(R.id.iv_renew_passwordStatus)
    ImageView ivRenewPasswordStatus;
    @Bind(R.id.btn_sumbit)
    Button btnSumbit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        // Must come after setContentView, since binding looks the views up in the inflated layout.
        // initTopbar depends on topbar already being assigned.
        ButterKnife.bind(this);
        initTopbar();
    }

    private void initTopbar() {
        // INVISIBLE hides the right button but keeps its space. The back action just finishes the
        // activity.
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("修改密码");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_sumbit,R.id.iv_register_passwordStatus,R.id.iv_new_passwordStatus,R.id.iv_renew_passwordStatus})
    public void click(View view) {
        // Each icon id is paired with the field it sits next to. Any id not listed here does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_sumbit:
                submitPassword();
                break;
            case R.id.iv_register_passwordStatus:
                PasswordToggleHelper.togglePasswordVisibility(etOldPwd,ivRegisterPasswordStatus);
                break;
            case R.id.iv_new_passwordStatus:
                PasswordToggleHelper.togglePasswordVisibility(etNewPwd,ivNewPasswordStatus);
                break;
            case R.id.iv_renew_passwordStatus:
                PasswordToggleHelper.togglePasswordVisibility(etRenewPwd,ivRenewPasswordStatus);
                break;
        }
    }

    /**
     * Stops at the first failure and shows a toast. The order is: old empty, old length, new
     * empty, new length, new same as old, confirmation empty, confirmation length, mismatch.
     * Lengths of 6 and 20 are accepted, so a 5-character old password is rejected and a
     * 6-character one passes.
     */
    private void submitPassword() {
        String oldPassword = etOldPwd.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.show("请输入旧密码");
            return;
        }
        if (oldPassword.length() < 6 | oldPassword.length() > 20) {
            ToastUtil.show("密码为6-20位字符");
            return;
        }
        String newPassword = etNewPwd.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.show("请输入新密码");
            return;
        }
        if (newPassword.length() < 6 | newPassword.length() > 20) {
            ToastUtil.show("请输入6-20位数字字母密码");
            return;
        }
        // The comparison is exact and case sensitive, so "abc123" and "ABC123" count as different
        // passwords.
        if (oldPassword.equals(newPassword)) {
            ToastUtil.show("新密码不能与原密码相同");
            return;
        }
        String rNewPassword = etRenewPwd.getText().toString();
        if (TextUtils.isEmpty(rNewPassword)) {
            ToastUtil.show("请输入确认密码");
            return;
        }
        if (rNewPassword.length() < 6 | rNewPassword.length() > 20) {
            ToastUtil.show("请输入6-20位数字字母密码");
            return;
        }
        if (!newPassword.equals(rNewPassword)) {
            ToastUtil.show("确认密码与新密码不一致");
            return;
        }
        String loginId = SpUtil.getString("user_login_id", null);
        String token = SpUtil.getString("token", null);
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("token", token);
        params.put("oldpassword", oldPassword);
        // By this point rNewPassword has been shown equal to newPassword, so either value would
        // send the same string.
        params.put("newpassword", rNewPassword);
        ((UpdatePasswordPresenter) mvpPresenter).updatePassword(params);
    }

    protected UpdatePasswordPresenter newPresenter() {
        return new UpdatePasswordPresenter(this);
    }

    /**
     * submitPassword casts mvpPresenter to UpdatePasswordPresenter, which is the type this method
     * creates.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showData(BaseEntity baseEntity) {
        ToastUtil.show(baseEntity.getMsg());
        // The code string is parsed as an int. Only 200 closes the screen; any other code shows
        // its message and leaves the form open for correction.
        if (Integer.parseInt(baseEntity.getCode()) == 200) {
            finish();
        }
    }

    @Override
    public void showError(String msg) {
        // Only the message is shown, and the entered values stay in place so the user can submit
        // again.
        ToastUtil.show(msg);
    }

    /**
     * Left empty, so no progress indicator appears while the request is pending.
     */
    @Override
    public void showLoading() {

    }
}
