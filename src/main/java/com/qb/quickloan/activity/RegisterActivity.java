/*
 * Runs the registration screen. Three text watchers and the agreement checkbox set four filled
 * flags and post message 1 to the handler, which enables the submit button only when all four are
 * set. click validates the inputs, stores a ReqRegister and asks the presenter for device
 * information. The BqsView callbacks showBqsInfo and showResult complete that stored request and
 * call register, and showData reports the outcome. The send-code tap starts a 60-second
 * SendCodeTimer that blocks repeat taps, while CreditXAgent calls record page, focus, typing and
 * submit events around these steps.
 */
package com.qb.quickloan.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.creditx.xbehavior.sdk.ActionName;
import com.creditx.xbehavior.sdk.CreditXAgent;
import com.creditx.xbehavior.sdk.PageName;
import com.qb.quickloan.R;
import com.qb.quickloan.presenter.RegisterPresenter;
import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.PasswordToggleHelper;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.model.request.ReqRegister;
import com.qb.quickloan.model.request.ReqSendMsg;
import com.qb.quickloan.model.response.BqsInfoModel;
import com.qb.quickloan.view.BqsView;
import com.qb.quickloan.widget.ClearEditText;
import com.qb.quickloan.widget.TopbarView;

/**
 * Implements BqsView so the presenter can deliver device-info results, errors and server replies
 * to the callbacks below. The casts of mvpPresenter rely on createPresenter having returned a
 * RegisterPresenter.
 */
public class RegisterActivity extends MvpActivity implements BqsView {

    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.tv_register_sendMsg)
    TextView sendMsgText;
    @Bind(R.id.et_register_phone)
    ClearEditText phoneEdit;
    @Bind(R.id.et_register_msg)
    ClearEditText msgEdit;
    @Bind(R.id.et_register_pwd)
    ClearEditText pwdEdit;
    @Bind(R.id.iv_register_passwordStatus)
    ImageView passwordStatusIcon;
    @Bind(R.id.et_register_recommend)
    ClearEditText recommendEdit;
    @Bind(R.id.btn_register_sumbit)
    Button submitButton;
    @Bind(R.id.cb_bank_contract)
    CheckBox contractCheckBox;
    /**
     * A new timer is created on each send-code tap; the field is kept so onDestroy can cancel the
     * running countdown.
     */
    private SendCodeTimer sendCodeTimer;
    /**
     * Built in click only after validation passes. showResult and showBqsInfo dereference it, so
     * they depend on click having stored it first.
     */
    private ReqRegister registerRequest;
    /**
     * The four flags mirror the inputs and are read only by the handler. All start false, which
     * matches the disabled button set in initListeners.
     */
    private boolean phoneFilled = false;
    private boolean msgFilled = false;
    private boolean pwdFilled = false;
    private boolean contractChecked = false;
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Being protected, this can be overridden to supply another presenter, but the result must
     * still be a RegisterPresenter for the casts in click and the callbacks.
     */
    protected RegisterPresenter buildPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, and bind must run before initTopbar
        // and initListeners, which dereference the bound fields.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initTopbar();
        hideLoading();
        initListeners();
    }

    private void initTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("注册");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initListeners() {

        // The button starts disabled, and only the handler turns it on, after every watcher and
        // the checkbox have reported a filled state.
        submitButton.setEnabled(false);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The flag is recomputed from the whole text, so deleting the last character
                // clears it again; the message that follows makes the handler re-evaluate the
                // button.
                if (!TextUtils.isEmpty(editable)) {
                    phoneFilled = true;
                } else {
                    phoneFilled = false;
                }
                handler.sendEmptyMessage(1);
            }
        });
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                CreditXAgent.onInputFocusChange(ActionName.Input.REGISTER_USER_ID, hasFocus);
            }
        });
        // A second watcher on the same field feeds typing events to the SDK, under the same input
        // name as the focus listener above.
        phoneEdit.addTextChangedListener(CreditXAgent.createTextWatcher(ActionName.Input.REGISTER_USER_ID));
        msgEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    msgFilled = true;
                } else {
                    msgFilled = false;
                }
                handler.sendEmptyMessage(1);
            }
        });
        msgEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                CreditXAgent.onInputFocusChange(ActionName.Input.REGISTER_VERIFY_CODE, hasFocus);
            }
        });
        msgEdit.addTextChangedListener(CreditXAgent.createTextWatcher(ActionName.Input.REGISTER_VERIFY_CODE));
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    pwdFilled = true;
                } else {
                    pwdFilled = false;
                }
                handler.sendEmptyMessage(1);
            }
        });
        pwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                CreditXAgent.onInputFocusChange(ActionName.Input.REGISTER_PASSWORD, hasFocus);
            }
        });
        pwdEdit.addTextChangedListener(CreditXAgent.createTextWatcher(ActionName.Input.REGISTER_PASSWORD));
        // Unlike the text watchers, this listener takes the checked state directly and posts the
        // same message 1.
        contractCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                contractChecked = isChecked;
                handler.sendEmptyMessage(1);
            }
        });
    }

    // Enables the submit button only when every field is filled and the agreement is checked
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The listeners send message 1 rather than toggling the button themselves, so every enable
        // or disable decision is made here; any other what value is ignored.
        @SuppressLint({"NewApi", "ResourceAsColor"})
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (phoneFilled && msgFilled && pwdFilled && contractChecked) {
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

    @OnClick({R.id.btn_register_sumbit, R.id.tv_protocol, R.id.tv_register_sendMsg, R.id.iv_register_passwordStatus})
    public void click(View v) {

        // The phone is read once up front because both the submit branch and the send-code branch
        // validate it.
        String phone = phoneEdit.getText().toString();
        switch (v.getId()) {
            case R.id.btn_register_sumbit:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请先输入手机号");
                    break;
                }

                // Accepts exactly 11 digits starting with 13, 15, 17 or 18. For example,
                // 13812345678 passes, while 14712345678 or a 10-digit number shows the toast and
                // stops.
                if (!phone.matches("^((13[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$")) {
                    ToastUtil.show("请先正确的手机号");
                    break;
                }
                String msgCode = msgEdit.getText().toString();
                if (TextUtils.isEmpty(msgCode)) {
                    ToastUtil.show("请先短信验证码");
                    break;
                }
                String password = pwdEdit.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请先输入密码");
                    break;
                }
                // Rejects lengths outside 6 to 20 inclusive: 5 or 21 characters stop here, while 6
                // and 20 pass. The single | evaluates both comparisons, giving the same result as
                // ||.
                if (password.length() < 6 | password.length() > 20) {
                    ToastUtil.show("请输入6-20位字符的密码");
                    break;
                }

                // Checked directly on the widget rather than through contractChecked, though both
                // follow the same checkbox.
                if (!contractCheckBox.isChecked()) {
                    ToastUtil.show("请勾选服务协议");
                    break;
                }
                String recommend = recommendEdit.getText().toString();
                // The recommend code is optional. An empty code passes; otherwise it must be
                // exactly 6 characters, so 12345 is rejected.
                if (!TextUtils.isEmpty(recommend) && recommend.length() != 6) {
                    ToastUtil.show("推荐码为手机后6位");
                    break;
                }
                // Registration is deferred: the request is stored here and sent only when a
                // BqsView callback arrives after initBqsInfo.
                registerRequest = new ReqRegister(phone, msgCode, password, recommend);
                ((RegisterPresenter) mvpPresenter).initBqsInfo();
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", "http://agreements.example/agreement/register.html");
                startActivity(intent);
                break;
            case R.id.tv_register_sendMsg:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请先输入手机号");
                    break;
                }
                if (!phone.matches("^((13[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$")) {
                    ToastUtil.show("请先输入正确的手机号");
                    break;
                }

                // The SDK event and the send request come first, and the countdown then starts
                // regardless of the send's outcome. showOtherData only reports that outcome.
                CreditXAgent.onClick(ActionName.Click.REGISTER_GET_VERIFY_CODE);
                ((RegisterPresenter) mvpPresenter).sendMessage(new ReqSendMsg("1", phone));
                sendMsgText.setTextColor(getResources().getColor(R.color.redtext));
                // 60000 ms with 1000 ms ticks gives about sixty one-second updates; each tap
                // replaces the stored timer reference.
                sendCodeTimer = new SendCodeTimer(60000, 1000);
                sendCodeTimer.start();
                break;
            case R.id.iv_register_passwordStatus:

                PasswordToggleHelper.togglePasswordVisibility(pwdEdit, passwordStatusIcon);
                break;
            default:
                break;
        }
    }

    @Override
    public void showResult(String blackBox, String message) {

        // Even on this path the stored request is registered, using blackBox as its token key and
        // none of the device fields that showBqsInfo fills in.
        Log.d("registerTag", "调用白骑士失败-->>" + message);

        registerRequest.setTokenKey(blackBox);
        ((RegisterPresenter) mvpPresenter).register(registerRequest);
    }

    @Override
    public void showBqsInfo(BqsInfoModel bqsInfoModel) {

        // Copies the token key and device details from the result into the stored request and adds
        // a UUID from DeviceInfo. The coordinates are turned into strings by concatenation before
        // register is called.
        BqsInfoModel.ResultDataBean resultDataBean = bqsInfoModel.getResultData();
        registerRequest.setTokenKey(resultDataBean.getTokenKey());

        registerRequest.setImei(resultDataBean.getImei());
        registerRequest.setDeviceUuid(DeviceInfo.getUuid(this));
        registerRequest.setMac(resultDataBean.getWifiMac());
        registerRequest.setIp(resultDataBean.getIp());

        registerRequest.setLatitude(resultDataBean.getLatitude() + "");
        registerRequest.setLongitude(resultDataBean.getLongitude() + "");
        ((RegisterPresenter) mvpPresenter).register(registerRequest);
    }

    @Override
    public void showError(String errorMsg) {

        // Every error that reaches this callback is also recorded as a failed register submit.
        ToastUtil.show(errorMsg);

        CreditXAgent.onSubmit(ActionName.Submit.REGISTER, CreditXAgent.ActionStatus.FAILED, "Register fail");
    }

    @Override
    public void showData(BaseEntity baseEntity) {

        // The submit is recorded as SUCCESS and the screen closes only when the code equals 200.
        ToastUtil.show(baseEntity.getMsg());
        // getCode must hold a number; Integer.parseInt throws NumberFormatException on anything
        // else, such as a null or non-numeric code.
        if (Integer.parseInt(baseEntity.getCode()) == 200) {
            CreditXAgent.onSubmit(ActionName.Submit.REGISTER, CreditXAgent.ActionStatus.SUCCESS, "Register success");
            finish();
        } else {
            CreditXAgent.onSubmit(ActionName.Submit.REGISTER, CreditXAgent.ActionStatus.FAILED, "Register fail");
        }
    }

    @Override
    public void showOtherData(BaseEntity baseEntity) {
        // Handles the send-code reply: code 200 shows a fixed success toast, and any other code
        // shows the server message. The countdown keeps running either way.
        if (Integer.parseInt(baseEntity.getCode()) == 200) {
            ToastUtil.show("短信发送成功");
        } else {
            ToastUtil.show(baseEntity.getMsg());
        }
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(mActivity, "请稍候...");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * As an inner class it can reach sendMsgText, and it keeps the activity referenced until it
     * finishes or onDestroy cancels it.
     */
    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture,
                             long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the countdown ends, the text becomes clickable again so the user can request
            // another code.
            sendMsgText.setText("   重新获取  ");
            sendMsgText.setClickable(true);
            sendMsgText.setTextColor(getResources().getColor(R.color.redtext));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendMsgText.setClickable(false);
            // Integer division floors the seconds, so 59400 ms left shows 59.
            sendMsgText.setText("      " + millisUntilFinished / 1000 + "秒       ");
            sendMsgText.setTextColor(getResources().getColor(R.color.redtext));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when no code was ever requested. Cancelling it stops ticks from
        // touching views after the activity is destroyed.
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The leave event here pairs with the enter event in onResume, so the SDK sees each visit
        // to the register page.
        CreditXAgent.onLeavingPage(PageName.REGISTER);
    }

    @Override
    public void onResume() {
        super.onResume();
        CreditXAgent.onEnteringPage(PageName.REGISTER);
    }
}
