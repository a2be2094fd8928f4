/*
 * Adds a bank card. The card number is looked up when its field loses focus; the user then enters
 * a phone number, ticks the contract box and submits. Submit is enabled only when four conditions
 * hold: card filled, phone filled, a non-empty bank name from the lookup, and the checkbox ticked.
 * Every related listener rechecks them through updateSubmitState. On submit, click validates the
 * input, stores the cleaned card and phone in fields and asks BqsAuthPresenter for Bqs info.
 * showBqsInfo or showResult then pass those stored fields to submitAuthInfo, and showBankResult
 * returns the bound card to the caller. CreditXAgent is told about page visits, focus, clicks and
 * the outcome of submission.
 */
package com.qb.quickloan.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.creditx.xbehavior.sdk.ActionName;
import com.creditx.xbehavior.sdk.CreditXAgent;
import com.creditx.xbehavior.sdk.PageName;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qb.quickloan.R;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.model.response.BankModel;
import com.qb.quickloan.model.response.BqsInfoModel;
import com.qb.quickloan.presenter.BqsAuthPresenter;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.BankBqsView;
import com.qb.quickloan.widget.ClearEditText;
import com.qb.quickloan.widget.TopbarView;

public class SelectBankActivity extends MvpActivity implements BankBqsView {

    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.et_bankcard)
    ClearEditText bankCardInput;
    @Bind(R.id.tv_bank)
    TextView bankNameText;
    @Bind(R.id.spinner_p)
    Spinner provinceSpinner;
    @Bind(R.id.spinner_city)
    Spinner citySpinner;
    @Bind(R.id.et_phone)
    ClearEditText phoneInput;
    @Bind(R.id.et_msg)
    ClearEditText smsCodeInput;
    @Bind(R.id.tv_sendMsg)
    TextView sendSmsText;
    @Bind(R.id.btn_sumbit)
    Button submitButton;
    @Bind(R.id.dv_bank_icon)
    SimpleDraweeView bankIcon;
    @Bind(R.id.cb_bank_contract)
    CheckBox contractCheckBox;
    @Bind(R.id.tv_protocol)
    TextView protocolText;

    /**
     * Set by click just before loadBqsInfo and read later by showBqsInfo and showResult, so those
     * callbacks rely on click having run first. The card number is stored without spaces.
     */
    private String phoneNumber, bankCardNumber;
    /**
     * These mirror the checkbox and whether each input is empty. The bank name has no flag and is
     * read from bankNameText instead.
     */
    private boolean contractChecked = false;
    private boolean bankCardFilled = false;
    private boolean phoneFilled = false;

    protected BqsAuthPresenter newPresenter() {
        return new BqsAuthPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        // Binding must come before initTopbar and bindListeners, which dereference the bound
        // views.
        ButterKnife.bind(this);
        initTopbar();
        bindListeners();
    }

    @Override
    public void showBank(BankModel model) {
        // parseInt throws on a non-numeric code. On success, setting bankNameText fires its
        // watcher, which may enable submit. On failure the name is cleared, which disables submit,
        // and the message appears as a dialog when flyme is true, otherwise as a toast.
        if (Integer.parseInt(model.getCode()) == 200) {
            bankNameText.setText(model.getBankName());
            bankIcon.setVisibility(View.VISIBLE);
            bankIcon.setImageURI(Uri.parse(model.getBankImageUrl()));
        } else {
            bankIcon.setVisibility(View.GONE);
            bankNameText.setText("");
            String msg = model.getMsg();
            if (flyme) {
                showDialog(msg);
            } else {
                ToastUtil.show(msg);
            }
        }
    }

    private void showDialog(String msg) {
        // Builds a plain message dialog with no buttons, shown over mActivity.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mActivity);
        alertBuilder.setMessage(msg);
        alertBuilder.create().show();
    }

    @Override
    public void showBqsInfo(BqsInfoModel model) {
        // Every Bqs value reaches submitAuthInfo as a string; longitude and latitude are converted
        // by string concatenation, so 120.5 is passed as "120.5".
        BqsInfoModel.ResultDataBean resultData = model.getResultData();
        ((BqsAuthPresenter) mvpPresenter).submitAuthInfo(this, bankCardNumber, phoneNumber, resultData.getTokenKey(),
                resultData.getWifiMac(), resultData.getImei(), resultData.getIp(),
                resultData.getLongitude() + "", resultData.getLatitude() + "");
    }

    private void bindListeners() {
        bankCardInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A lookup runs each time focus leaves the card field, even when the text did not
                // change. The focus change is reported to CreditXAgent in both directions.
                if (!hasFocus)
                    queryBankByCard();
                CreditXAgent.onInputFocusChange(ActionName.Input.BIND_CREDIT_CARD_NUMBER, hasFocus);
            }
        });
        bankCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including deletions; bankCardFilled records only whether the
                // field is empty.
                if (TextUtils.isEmpty(s)) {
                    bankCardFilled = false;
                } else {
                    bankCardFilled = true;
                }
                // An edited number needs a new lookup, so the old bank no longer counts.
                bankNameText.setText("");
                bankIcon.setVisibility(View.GONE);
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A second, separate watcher on the same field reports typing to CreditXAgent.
        bankCardInput.addTextChangedListener(CreditXAgent.createTextWatcher(ActionName.Input.BIND_CREDIT_CARD_NUMBER));
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    phoneFilled = false;
                } else {
                    phoneFilled = true;
                }
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Watching the bank name lets both the lookup result in showBank and the clearing on edit
        // recheck the submit state without extra calls.
        bankNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        contractCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                contractChecked = isChecked;
                updateSubmitState();
            }
        });
    }

    /**
     * Submit is enabled only when card and phone are non-empty, a bank name is shown and the
     * contract is checked. For example, a recognised card with the box ticked but an empty phone
     * field leaves it disabled.
     */
    private void updateSubmitState() {
        String bankName = bankNameText.getText().toString();
        if (bankCardFilled && phoneFilled && !TextUtils.isEmpty(bankName) && contractChecked) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    private void queryBankByCard() {
        // An empty field only shows a toast and makes no request. Otherwise spaces are removed
        // first, so '1234 5678 9012' is queried as '123456789012'.
        String cardNumber = bankCardInput.getText().toString();
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtil.show("请先输入银行卡号");
        } else {
            ((BqsAuthPresenter) mvpPresenter).queryBankCard(cardNumber.replace(" ", ""));
        }
    }

    private void initTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("添加银行卡");
        topbar.setBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The question icon on the right opens SupportBankListActivity.
        topbar.setRightIcon(R.mipmap.icon_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看支持银行列表
                startActivity(new Intent(mActivity, SupportBankListActivity.class));
            }
        });
    }

    @Override
    public void showError(String msg) {

        // Each error is shown to the user and also reported to CreditXAgent as a failed card
        // binding.
        if (flyme) {
            showDialog(msg);
        } else {
            ToastUtil.show(msg);
        }
        CreditXAgent.onSubmit(ActionName.Submit.BIND_CREDIT_CARD,
                CreditXAgent.ActionStatus.FAILED, "BingCreditCard Failed");
    }

    @Override
    public void showResult(String token, String msg) {
        // Calls the same submitAuthInfo as showBqsInfo but passes only the token; the five device
        // and location values are null.
        Log.d("bankTag", "白骑士调用失败-->>" + msg);
        ((BqsAuthPresenter) mvpPresenter).submitAuthInfo(this, bankCardNumber, phoneNumber, token, null, null, null, null, null);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(mActivity, "请稍候...");
    }

    @Override
    public void showBankResult(BankModel model) {
        // On code 200 the caller receives RESULT_OK with the extras bankName, bankImg and bankNum.
        // Any other code only shows a toast and reports failure, leaving the screen open.
        if (Integer.parseInt(model.getCode()) == 200) {
            CreditXAgent.onSubmit(ActionName.Submit.BIND_CREDIT_CARD,
                    CreditXAgent.ActionStatus.SUCCESS, "BingCreditCard success");
            Intent result = new Intent();
            result.putExtra("bankName", model.getBankName());
            result.putExtra("bankImg", model.getBankImageUrl());
            result.putExtra("bankNum", model.getAccountNumber());
            ToastUtil.show(model.getMsg());
            setResult(Activity.RESULT_OK, result);
            finish();
        } else {
            ToastUtil.show(model.getMsg());
            CreditXAgent.onSubmit(ActionName.Submit.BIND_CREDIT_CARD,
                    CreditXAgent.ActionStatus.FAILED, "BingCreditCard Failed");
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    @OnClick({R.id.btn_sumbit})
    public void click(View view) {
        // The checks stop at the first failure: an empty card, then no bank name from the lookup,
        // then a phone that is empty or not 11 digits starting with 13, 15, 17 or 18. For example,
        // 13012345678 passes and 14012345678 fails. loadBqsInfo is called only when all checks
        // pass.
        switch (view.getId()) {
            case R.id.btn_sumbit:
                bankCardNumber = bankCardInput.getText().toString();
                if (!TextUtils.isEmpty(bankCardNumber)) {
                    if (TextUtils.isEmpty(bankNameText.getText().toString())) {
                        ToastUtil.show("开户行不支持");
                        return;
                    }
                    bankCardNumber = bankCardNumber.replace(" ", "");
                    phoneNumber = phoneInput.getText().toString();
                    if (!TextUtils.isEmpty(phoneNumber)
                            && phoneNumber.matches("^((13[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$")) {
                        //开始获取白骑士信息
                        ((BqsAuthPresenter) mvpPresenter).loadBqsInfo();
                    } else {
                        ToastUtil.show("开户手机号为空或格式不正确");
                    }
                } else {
                    ToastUtil.show("银行卡号不能为空");
                }
                // Recorded after every tap on submit, whether or not validation passed.
                CreditXAgent.onClick(ActionName.Click.BIND_DEBIT_CARD_SELECT_BANK);
                break;
        }
    }

    /**
     * Pause and resume bracket each period the screen is visible for CreditXAgent, including
     * returns from the activities this screen opens.
     */
    @Override
    public void onPause() {
        super.onPause();
        CreditXAgent.onLeavingPage(PageName.BIND_CREDIT_CARD);
    }

    @Override
    public void onResume() {
        super.onResume();
        CreditXAgent.onEnteringPage(PageName.BIND_CREDIT_CARD);
    }

    @OnClick({R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                // Opens the agreement page in WebViewActivity, passing its address under the extra
                // key url.
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", "http://loan-portal.example/agreement/debit.html");
                startActivity(intent);
                break;
        }
    }
}
