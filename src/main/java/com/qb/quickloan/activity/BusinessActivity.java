/*
 * Runs the operator authorization screen: the user enters a service password, plus a text-message
 * code once the SMS panel is shown, and the activity drives a chain of presenter calls and view
 * callbacks. A submit click with no token asks the presenter for an org account. showOrgAccount
 * then sends the user's basic info and contact through checkDataSource, showBaseInfo keeps the
 * returned token and website and calls submit, and showAuthor reacts to the returned process code.
 * The token and website fields are shared across these steps, and once token is set a later click
 * goes straight to submit. Text watchers and several callbacks call updateSubmitState, so the
 * button follows the inputs and the SMS panel's visibility.
 */
package com.qb.quickloan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.creditx.xbehavior.sdk.ActionName;
import com.creditx.xbehavior.sdk.CreditXAgent;
import com.creditx.xbehavior.sdk.PageName;
import com.qb.quickloan.R;
import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.presenter.JuXinLiPresenter;
import com.qb.quickloan.util.ActivityStack;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.LogUtil;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.model.response.GetJuXinLiOrgAccountModel;
import com.qb.quickloan.model.response.JuXinLiAuthorModel;
import com.qb.quickloan.model.response.JuXinLiBaseInfoModel;
import com.qb.quickloan.view.JuXinLiView;
import com.qb.quickloan.widget.ClearEditText;
import com.qb.quickloan.widget.TopbarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运营商认证页面
 * 服务密码（短信验证码输入框显示时还需短信验证码）有内容则可以提交
 */
public class BusinessActivity extends MvpActivity<JuXinLiPresenter> implements JuXinLiView {

    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.btn_sumbit)
    Button btnSubmit;
    @Bind(R.id.imageView)
    TextView imageView;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.et_pwd)
    ClearEditText etPwd;
    @Bind(R.id.et_msg)
    ClearEditText etMsg;
    @Bind(R.id.tv_register_sendMsg)
    TextView tvRegisterSendMsg;
    @Bind(R.id.cb_bank_contract)
    CheckBox cbBankContract;
    @Bind(R.id.tv_yunyingshang_url)
    TextView tvYunyingshangUrl;
    @Bind(R.id.ll_sms_code)
    LinearLayout llSmsCode;
    /**
     * Token and website are set only in showBaseInfo. Both stay null until it succeeds, and submit
     * sends them as they are, including on a resend.
     */
    private String token;
    private String website;
    /**
     * A single timer is created in onCreate and reused; showAuthor cancels it before starting, so
     * the 60-second countdown restarts.
     */
    private SmsCodeTimer smsCodeTimer;
    /**
     * userName and idCardNum fall back to stored values in onCreate when the intent gives none;
     * contactTel, contactName and applyFlag come only from the intent and may be null.
     */
    private String userName;
    private String idCardNum;
    private String applyFlag;
    private String contactTel;
    private String contactName;
    private int productType = 1;
    /**
     * Sent as contact_type for the single contact built in showOrgAccount.
     */
    private String contactType = "6";

    @Override
    protected JuXinLiPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        ActivityStack.getInstance().addActivity(this);
        // Views must be bound before initTopbar and the listeners below touch them.
        ButterKnife.bind(this);
        initTopbar();
        // 60000 ms in total with a tick every 1000 ms gives a countdown of about 60 seconds on the
        // resend text.
        smsCodeTimer = new SmsCodeTimer(60000, 1000);
        userName = getIntent().getStringExtra("name");
        idCardNum = getIntent().getStringExtra("idcardNum");
        contactName = getIntent().getStringExtra("contact_name");
        contactTel = getIntent().getStringExtra("contact_tel");
        applyFlag = getIntent().getStringExtra("apply_flag");
        productType = getIntent().getIntExtra("productType", 1);
        System.out.println("apply_flag:" + applyFlag);
        //姓名,身份证号,电话号码
        if (TextUtils.isEmpty(userName)) {
            userName = SpUtil.getString("user_name", null);
        }
        if (TextUtils.isEmpty(idCardNum)) {
            idCardNum = SpUtil.getString("user_idcard", null);
        }
        // The phone comes from stored preferences, defaulting to an empty string. It later becomes
        // the account in submit and cell_phone_num in showOrgAccount.
        tvPhone.setText(SpUtil.getString("user_phone", ""));
        //控件焦点变化监听
        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                CreditXAgent.onInputFocusChange(ActionName.Input.OPERATOR_SERVICE_PASSWORD, hasFocus);

            }
        });
        //控件内容改变的监听
        etPwd.addTextChangedListener(CreditXAgent.createTextWatcher(ActionName.Input.OPERATOR_SERVICE_PASSWORD));
        // Edits to both the password and the code re-evaluate the submit button, so the button
        // tracks the current text of both fields.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        //设置数据提交按钮的状态
        updateSubmitState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page enter and leave events are reported to CreditXAgent on each resume and pause.
        CreditXAgent.onLeavingPage(PageName.OPERATOR);
    }

    @Override
    public void onResume() {
        super.onResume();
        CreditXAgent.onEnteringPage(PageName.OPERATOR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks, so onTick and onFinish do not update the text view after the
        // activity is destroyed.
        smsCodeTimer.cancel();
    }

    /**
     * 提交运营商授权信息（账号与服务密码）
     *
     * @param type 提交类型
     */
    private void submit(String type) {
        // The same checks run here as on the submit click, because the resend path and
        // showBaseInfo also call this method directly.
        String account = tvPhone.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show("请先填写手机号");
            return;
        }
        String password = etPwd.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("请先填写服务密码");
            return;
        }
        // Only lengths 6 to 8 pass: a 5-character password fails 6 > 5, and a 9-character one
        // fails 9 > 8.
        if (6 > password.length() || password.length() > 8) {
            ToastUtil.show("服务密码为6-8位");
            return;
        }
        if (!cbBankContract.isChecked()) {
            ToastUtil.show("请先勾选协议");
            return;
        }
        // The code may be empty and is sent as it is, for example on a first SUBMIT_CAPTCHA before
        // the SMS panel appears.
        String captcha = etMsg.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("account", account);
        map.put("password", password);
        map.put("captcha", captcha);
        map.put("type", type);
        map.put("website", website);
        mvpPresenter.submitAuthorization(map);
        // Only a resend starts the countdown, and only after the request reaches the presenter. A
        // failed check above returns first, so the timer does not start.
        if ("RESEND_CAPTCHA".equals(type)) {
            smsCodeTimer.start();
        }
    }

    /**
     * 设置数据提交按钮的状态
     * 服务密码（短信验证码输入框显示时还需短信验证码）输入后才能提交
     */
    private void updateSubmitState() {
        // The SMS panel's visibility decides the rule. When visible, both password and code must
        // be non-empty; when hidden, only the password must be. For example, a password with an
        // empty code while the panel is visible leaves the button disabled.
        if (llSmsCode.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(etPwd.getText().toString()) && !TextUtils.isEmpty(etMsg.getText().toString())) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
        } else {
            if (!TextUtils.isEmpty(etPwd.getText().toString())) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
        }
    }

    /**
     * @param msg 弹框提示内容
     */
    private void showDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(msg);
        builder.setTitle("提示");
        // The dialog cannot be cancelled, so the user must tap the button to close it.
        builder.setCancelable(false);
        builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void initTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("运营商授权");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    protected JuXinLiPresenter newPresenter() {
        return new JuXinLiPresenter(this);
    }

    @Override
    public void showData(BaseEntity result) {
        LoadingDialog.dismissLoading();
        // The code string is parsed as an integer and only 200 counts as success, which reports
        // success and closes the screen. Any other code shows the server message and reports a
        // failure.
        if (Integer.parseInt(result.getCode()) == 200) {
            ToastUtil.show("授权成功");
            CreditXAgent.onSubmit(ActionName.Submit.OPERATOR, CreditXAgent.ActionStatus.SUCCESS, "operatorResult success");
            finish();
        } else {
            ToastUtil.show(result.getMsg());
            CreditXAgent.onSubmit(ActionName.Submit.OPERATOR, CreditXAgent.ActionStatus.FAILED, "operatorResult Failed");
        }
    }

    /**
     * 获取到机构账号后提交用户基本信息与联系人
     *
     * @param orgAccount
     */
    @Override
    public void showOrgAccount(GetJuXinLiOrgAccountModel orgAccount) {
        //在这里传对应的用户信息过去
        String username = "";
        // A null account or an empty username ends the chain here with an error toast and the
        // loading dialog hidden.
        if (orgAccount != null && !TextUtils.isEmpty(orgAccount.getUsername())) {
            username = orgAccount.getUsername();
        }
        if (!TextUtils.isEmpty(username)) {
            String phone = tvPhone.getText().toString();
            Map<String, Object> map = new HashMap<>();
            Map<String, String> basic_info = new HashMap<>();
            Map<String, String> contacts = new HashMap<>();
            List<Map<String, String>> contact_list = new ArrayList<>();
            LogUtil.log("BusinessActivity", "姓名::" + userName);
            LogUtil.log("BusinessActivity", " 身份证号::" + idCardNum);
            // The request body holds basic_info with name, id number and phone, a contacts list
            // with one map, and uid taken from applyFlag.
            basic_info.put("name", userName);
            basic_info.put("id_card_num", idCardNum);
            basic_info.put("cell_phone_num", phone);
            LogUtil.log("BusinessActivity", "联系人姓名::" + contactName);
            LogUtil.log("BusinessActivity", "联系人电话::" + contactTel);
            contacts.put("contact_tel", contactTel);
            contacts.put("contact_name", contactName);
            contacts.put("contact_type", contactType);
            contact_list.add(contacts);
            map.put("basic_info", basic_info);
            map.put("contacts", contact_list);
            map.put("uid", applyFlag);
            // The org username is passed alongside the map; the token and website that submit
            // needs are stored later, in showBaseInfo.
            mvpPresenter.checkDataSource(username, map);
        } else {
            hideLoading();
            ToastUtil.show("获取数据失败");
        }
    }

    /**
     * 根据授权结果的状态码进行处理
     *
     * @param authorModel
     */
    @Override
    public void showAuthor(JuXinLiAuthorModel authorModel) {
        // Only a successful response reaches the switch, and codes not listed there show no
        // message.
        if (authorModel.success) {
            int process_code = authorModel.data.process_code;
            Log.d("tttt", process_code + "");
            switch (process_code) {
                case 0:
                    ToastUtil.show("服务器连接超时");
                    break;
                case 10001://请再次输入短信验证码
                    ToastUtil.show("请再次输入短信验证码");
                    etMsg.setText("");
                    // Cancelling before starting restarts the countdown from 60 seconds even if
                    // one is already running.
                    smsCodeTimer.cancel();
                    smsCodeTimer.start();
                    // Once shown, the panel makes the code required for the submit button, and
                    // nothing in this activity hides it again.
                    llSmsCode.setVisibility(View.VISIBLE);
                    break;
                case 10002://请输入短信验证码
                    ToastUtil.show("请输入短信验证码");
                    etMsg.setText("");
                    smsCodeTimer.cancel();
                    smsCodeTimer.start();
                    llSmsCode.setVisibility(View.VISIBLE);
                    break;
                case 10003://密码错误，重新输入
                    ToastUtil.show("密码错误");
                    break;
                case 10004://短信验证码错误
                    ToastUtil.show("短信验证码错误");
                    break;
                case 10006://验证码失效，系统重新下发
                    ToastUtil.show("短信验证码失效系统已自动重新下发");
                    break;
                case 10007:
                    ToastUtil.show("简单密码或初始密码无法登录");
                    break;
                case 10008://提交申请标记
                    // Passes true together with applyFlag; no other case here makes this call.
                    mvpPresenter.submitApplyFlag(true, applyFlag);
                    break;
                case 10017://请用本机发送CXXD至10001获取查询详单的验证码
                    showDialog("请用本机发送CXXD至10001获取查询详单的验证码");
                    etMsg.setText("");
                    smsCodeTimer.cancel();
                    smsCodeTimer.start();
                    llSmsCode.setVisibility(View.VISIBLE);
                    break;

                case 10018://验证码失效请用本机发送CXXD至10001获取查询详单的验证码
                    showDialog("短信码失效请用本机发送CXXD至10001获取查询详单的验证码");
                    etMsg.setText("");
                    smsCodeTimer.cancel();
                    smsCodeTimer.start();
                    llSmsCode.setVisibility(View.VISIBLE);
                    break;
                case 10023://查询密码错误，重新输入
                    ToastUtil.show("查询密码错误");
                    break;
                case 30000://网络或运营商异常
                    ToastUtil.show("网络或运营商异常");
                    break;
            }
        } else {
            ToastUtil.show("授权失败，请重新授权");
        }
        // This runs after the switch because clearing etMsg fires its watcher while the panel may
        // still be hidden. This call applies the new visibility, so the button stays disabled
        // until a code is typed.
        updateSubmitState();
    }

    /**
     * 保存token与website后提交授权信息
     *
     * @param baseInfo
     */
    @Override
    public void showBaseInfo(JuXinLiBaseInfoModel baseInfo) {
        // On success the token and website are kept for later clicks, and the flow continues at
        // submit with SUBMIT_CAPTCHA. On failure the loading dialog closes and the server message
        // is shown.
        if (baseInfo.success) {
            token = baseInfo.data.token;
            website = baseInfo.data.datasource.website;
            submit("SUBMIT_CAPTCHA");
        } else {
            hideLoading();
            ToastUtil.show(baseInfo.message);
        }
        updateSubmitState();
    }

    @Override
    public void showError(String errorMsg) {
        hideLoading();
        ToastUtil.show(errorMsg);
        // Reports a failure to CreditXAgent, in the same way as a non-200 showData.
        CreditXAgent.onSubmit(ActionName.Submit.OPERATOR, CreditXAgent.ActionStatus.FAILED, "operatorResult Failed");
        updateSubmitState();
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(mActivity, "数据提交中，请您耐心等待");
    }

    @Override
    public void showMessage(String message) {
        // Empty or null messages are ignored.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    /**
     * Drives the resend text: while ticking it cannot be clicked and shows the seconds left, and
     * when finished it becomes clickable again with the retry label.
     */
    class SmsCodeTimer extends CountDownTimer {

        public SmsCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvRegisterSendMsg.setText("   重新获取  ");
            tvRegisterSendMsg.setClickable(true);
            tvRegisterSendMsg.setTextColor(getResources().getColor(R.color.redtext));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvRegisterSendMsg.setClickable(false);
            // Integer division truncates, so 59800 ms left shows 59.
            tvRegisterSendMsg.setText("      " + millisUntilFinished / 1000 + "秒       ");
            tvRegisterSendMsg.setTextColor(getResources().getColor(R.color.redtext));
        }

    }

    /**
     * The generated view binder routes these three ids here, and each branch below is chosen by
     * view id.
     */
    @OnClick({R.id.tv_register_sendMsg, R.id.btn_sumbit, R.id.tv_yunyingshang_url})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_register_sendMsg:
                // Resend goes through submit, using whatever token and website are currently held;
                // submit starts the countdown once the request is sent.
                submit("RESEND_CAPTCHA");
                break;
            case R.id.btn_sumbit:
                //手机号
                if (TextUtils.isEmpty(tvPhone.getText().toString())) {
                    ToastUtil.show("请先填写手机号");
                    return;
                }
                //服务密码
                String password = etPwd.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请先填写服务密码");
                    return;
                }
                if (6 > password.length() || password.length() > 8) {
                    ToastUtil.show("服务密码为6-8位");
                    return;
                }
                //协议勾选
                if (!cbBankContract.isChecked()) {
                    ToastUtil.show("请先勾选协议");
                    return;
                }

                // An empty token means showBaseInfo has not yet succeeded, so the full chain
                // starts from the org account query. Otherwise the saved token is reused and
                // submit runs directly.
                if (TextUtils.isEmpty(token)) {
                    mvpPresenter.queryJuXinLiOrgAccount();
                } else {
                    submit("SUBMIT_CAPTCHA");
                }
                break;
            case R.id.tv_yunyingshang_url:
                // Opens the agreement page in WebViewActivity, passing its address as the url
                // extra.
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", "http://service.example/agreement/");
                startActivity(intent);
                break;
        }
    }
}
