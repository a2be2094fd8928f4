/*
 * Changes the account password. The screen has fields for the old, new and confirmed password, an
 * eye icon beside each to show or hide it, and a submit button that sends a ReqResetPWD through
 * ResetPasswordPresenter. Text watchers keep one filled flag per field and post message 1 to a
 * main-thread Handler, which enables submit only while all three flags are true. On submit, click
 * reads the trimmed inputs and checks them locally before calling the presenter. Replies are
 * handled in showData and showError.
 */
package com.qb.quickloan.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.model.request.ReqResetPWD;
import com.qb.quickloan.presenter.ResetPasswordPresenter;
import com.qb.quickloan.util.CredentialValidator;
import com.qb.quickloan.util.PasswordToggleHelper;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.BaseView;
import com.qb.quickloan.widget.TopbarView;

public class ResetPWDActivity extends MvpActivity implements BaseView {

    @Bind(R.id.et_resetpwd_oldpwd)
    EditText etOldPwd;
    @Bind(R.id.et_resetpwd_newpwd)
    EditText etNewPwd;
    @Bind(R.id.et_resetpwd_confirm)
    EditText etConfirmPwd;
    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.btn_reset_sumbit)
    Button submitButton;
    @Bind(R.id.iv_reset_oldpwd)
    ImageView ivOldPwdToggle;
    @Bind(R.id.iv_reset_newpwd)
    ImageView ivNewPwdToggle;
    @Bind(R.id.iv_reset_confirmpwd)
    ImageView ivConfirmPwdToggle;

    /**
     * Trimmed copies of the three fields, refreshed by readInputs on each submit tap. They stay
     * null until the first tap.
     */
    private String oldPwd, newPwd, confirmPwd;
    /**
     * Set by the text watchers from the raw, untrimmed text, so a field holding only spaces counts
     * as filled.
     */
    private boolean oldPwdFilled = false;
    private boolean newPwdFilled = false;
    private boolean confirmPwdFilled = false;

    /**
     * Returns the concrete presenter type; click depends on mvpPresenter being a
     * ResetPasswordPresenter when it casts it.
     */
    protected ResetPasswordPresenter newPresenter() {
        return new ResetPasswordPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpwd);
        // Binding has to come before initTopbar and initTextWatchers, which dereference topbar,
        // submitButton and the three edit texts.
        ButterKnife.bind(this);
        initTopbar();
        showLoading();
        initTextWatchers();
    }

    private void initTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("修改密码");
        topbar.setBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The submit checks run in order and stop at the first failure with a toast: old equal to new,
     * then new different from confirm, then CredentialValidator rejecting new. The comparisons use
     * trimmed text, so an old value of 'abc123' and a new value of ' abc123 ' count as the same
     * password.
     */
    @OnClick({R.id.btn_reset_sumbit, R.id.iv_reset_oldpwd, R.id.iv_reset_newpwd, R.id.iv_reset_confirmpwd})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_reset_sumbit:
                readInputs();
                if (oldPwd.equals(newPwd)) {
                    ToastUtil.show("新密码不能与旧密码相同");
                    return;//新密码与旧密码不能相同
                }
                if (!newPwd.equals(confirmPwd)) {
                    ToastUtil.show("两次密码输入不一致");
                    return;
                }
                if (!CredentialValidator.isValid(newPwd)) {
                    ToastUtil.show("密码只能由6-20位的数字、英文或下划线构成");
                    return;
                }
                ((ResetPasswordPresenter) mvpPresenter).resetPassword(new ReqResetPWD(oldPwd, newPwd));
                break;
            // Each eye icon toggles only its own field, passing that field and icon pair to
            // PasswordToggleHelper.
            case R.id.iv_reset_oldpwd:
                PasswordToggleHelper.togglePasswordVisibility(etOldPwd, ivOldPwdToggle);
                break;
            case R.id.iv_reset_newpwd:
                PasswordToggleHelper.togglePasswordVisibility(etNewPwd, ivNewPwdToggle);
                break;
            case R.id.iv_reset_confirmpwd:
                PasswordToggleHelper.togglePasswordVisibility(etConfirmPwd, ivConfirmPwdToggle);
                break;
        }
    }

    @Override
    public void showData(BaseEntity entity) {
        // parseInt throws NumberFormatException if the code is not a decimal integer. Codes 200
        // and -4 both call clearSpInfo, return RESULT_OK to the caller and close the screen; -4
        // also toasts the message. Any other code only toasts and leaves the screen open for
        // another try.
        int code = Integer.parseInt(entity.getCode());
        if (code == 200) {
            clearSpInfo();
            setResult(Activity.RESULT_OK);
            finish();
        } else if (code == -4) {
            ToastUtil.show(entity.getMsg());
            clearSpInfo();
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            ToastUtil.show(entity.getMsg());
        }
    }

    @Override
    public void showError(String msg) {
        // Failures are logged and shown.
        Log.e("ResetPWDActivity", "msg :" + msg);
        ToastUtil.show(msg);
    }

    /**
     * onReset and showLoading are empty, so the showLoading call in onCreate has no visible
     * effect.
     */
    @Override
    public void onReset() {
    }

    @Override
    public void showLoading() {
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @SuppressLint({"NewApi", "ResourceAsColor"})
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled. Every watcher sends that message after updating its flag,
            // and other values fall through to the default case.
            switch (msg.what) {
                case 1:
                    // submit is only enabled once all three fields are filled
                    if (oldPwdFilled && newPwdFilled && confirmPwdFilled) {
                        submitButton.setEnabled(true);
                    } else {
                        submitButton.setEnabled(false);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initTextWatchers() {
        // Starts disabled because all three fields start empty and no watcher has fired yet.
        submitButton.setEnabled(false);

        etOldPwd.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                // The flags track emptiness only; length and character rules are checked at
                // submit.
                if (!TextUtils.isEmpty(s)) {
                    oldPwdFilled = true;
                } else {
                    oldPwdFilled = false;
                }
                // The enable check runs later on the handler's thread and reads all three flags at
                // that point.
                handler.sendEmptyMessage(1);

            }
        });

        etNewPwd.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    newPwdFilled = true;

                } else {
                    newPwdFilled = false;
                }

                handler.sendEmptyMessage(1);

            }
        });

        etConfirmPwd.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    confirmPwdFilled = true;
                } else {
                    confirmPwdFilled = false;
                }
                handler.sendEmptyMessage(1);
            }
        });
    }

    private void readInputs() {
        // trim strips leading and trailing whitespace only, so '  pass_1 ' is checked and sent as
        // 'pass_1', while inner spaces are kept.
        oldPwd = etOldPwd.getText().toString().trim();
        newPwd = etNewPwd.getText().toString().trim();
        confirmPwd = etConfirmPwd.getText().toString().trim();
    }
}
