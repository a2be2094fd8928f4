/*
 * Shows a repayment screen for one order. onCreate reads the amount, order id, extension ids and
 * payType from the launching Intent, then asks the presenter to load the bound bank card, which
 * comes back through showBank. Tapping submit builds a parameter map from the login values stored
 * via SpUtil plus device data and hands it to the presenter. The presenter answers through
 * showData, where code 200 opens a success dialog that closes the screen, or through
 * showOtherData, which opens an SMS-code dialog whose confirm and resend actions go back to the
 * presenter with the returned order number.
 */
package com.qb.quickloan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qb.quickloan.R;
import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.model.response.BankModel;
import com.qb.quickloan.presenter.RepaymentPresenter;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.BankListView;
import com.qb.quickloan.widget.ConfirmPayDialog;
import com.qb.quickloan.widget.RepaySuccessDialog;
import com.qb.quickloan.widget.TopbarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 还款Activity
 */
public class RepaymentActivity extends MvpActivity implements BankListView {

    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.tv_repay_money)
    TextView repayMoneyView;
    @Bind(R.id.tv_bank_icon)
    SimpleDraweeView bankIconView;
    @Bind(R.id.tv_bank_info)
    TextView bankInfoView;
    @Bind(R.id.tv_bank_phone)
    TextView bankPhoneView;

    private String orderNo;

    /**
     * Holds the masked phone once showBank succeeds, e.g. 12345678901 becomes 123****8901; stays
     * null if showBank never ran or the phone was empty.
     */
    private String bankPhone;

    /**
     * Amount string from the repayMoney extra; shown with a currency suffix and sent unchanged as
     * total_fee.
     */
    private String totalFee;
    private String orderId;
    private String loanExtensionId;
    private String applyId;

    //0还款 1展期
    private int payType;

    public RepaymentActivity() {
        super();
        orderNo="";
    }

    private void initTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("还款");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void click(View view) {
        if (view.getId() == R.id.btn_submit) {
            // Both values must be non-empty for a request to be sent; otherwise the user is sent
            // to LoginActivity instead.
            String userLoginId = SpUtil.getString("user_login_id", null);
            String token = SpUtil.getString("token", null);
            if (!TextUtils.isEmpty(userLoginId) && !TextUtils.isEmpty(token)) {
                //组装有关参数
                Map<String, String> map = new HashMap<String, String>();
                map.put("token", token);
                // orderId is whatever the launching Intent carried under id, including null if
                // that extra was absent.
                map.put("id", orderId);

                map.put("loginId",userLoginId);//登录用户ID

                //终端类型
                map.put("terminal_type", "mobile");
                //移动设备ID
                map.put("terminal_info", DeviceInfo.getDeviceId(mActivity));
                //用户的ip
                map.put("member_ip", DeviceInfo.getIpAddress(mActivity));

                map.put("total_fee", totalFee);
                // The extension ids are added only when payType is 1 and each is non-empty, so a
                // plain repayment (payType 0, the default) sends neither key.
                if(payType==1){
                    if (!TextUtils.isEmpty(loanExtensionId)) {
                        map.put("loanExtensionId", loanExtensionId);
                    }
                    if (!TextUtils.isEmpty(applyId)) {
                        map.put("applyId", applyId);
                    }
                }

                ((RepaymentPresenter) mvpPresenter).submitParams(map);
            } else {
                ToastUtil.show("请先登录");
                startActivity(new Intent(mActivity, LoginActivity.class));
            }
        }
    }

    protected RepaymentPresenter buildPresenter() {
        return new RepaymentPresenter(this);
    }

    @Override
    public void showData(BaseEntity data) {
        ToastUtil.show(data.getMsg());
        // Only code 200 opens the dialog; any other code leaves just the toast shown above.
        if (Integer.parseInt(data.getCode()) == 200) {
            //确认付款框
            RepaySuccessDialog dialog = new RepaySuccessDialog(mActivity);
            dialog.setBackRepayCallback(new RepaySuccessDialog.backRepayCallback() {
                @Override
                public void backRepay() {

                    // Closing the activity returns the user to whichever screen started this one.
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void showBank(BankModel bank) {
        if (Integer.parseInt(bank.getCode()) == 200) {
            bankPhone = bank.getPhone();
            String accountNumber = bank.getAccountNumber();
            // Card text and icon are set only for account numbers longer than four characters,
            // e.g. 6222000011112345 gives the tail 2345.
            if (accountNumber != null && accountNumber.length() > 4) {
                int length = accountNumber.length();
                String bankTail = accountNumber.substring(length - 4, length);
                bankInfoView.setText(bank.getBankName() + " 储蓄卡(" + bankTail + ")");
                //设置银行图片
                bankIconView.setImageURI(Uri.parse(bank.getBankImageUrl()));
            }
            if (!TextUtils.isEmpty(bankPhone)) {
                // Keeps the first three and last four characters with four asterisks between, then
                // overwrites bankPhone so the SMS dialog later shows the masked form too.
                bankPhone = bankPhone.substring(0, 3) + "****" + bankPhone.substring(bankPhone.length() - 4, bankPhone.length());
                bankPhoneView.setText(bankPhone);
            }
        } else {
            ToastUtil.show(bank.getMsg());
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(mActivity, "请稍候...");
    }

    /**
     * 显示其他情况的返回，弹出短信验证付款框
     */
    @Override
    public void showOtherData(BaseEntity otherData) {
        // Kept in a field, not a local, so both dialog callbacks read the latest order number when
        // they fire, even if a later response has replaced it.
        orderNo=otherData.getOrderNo();
        ConfirmPayDialog dialog = new ConfirmPayDialog(mActivity);

        // Confirm verifies the entered SMS code for this order. Resend calls resendCheckCode for the
        // same order.
        dialog.setConfirmCallback(new ConfirmPayDialog.confirmCallback() {
            @Override
            public void confirm(String code) {
                ((RepaymentPresenter) mvpPresenter).verifyCheckCode(orderNo,code);
            }
            
            @Override
            public void reSendSms() {
                ((RepaymentPresenter) mvpPresenter).resendCheckCode(orderNo);
            }
        });

        // Passes the masked phone from showBank, which is null if the bank card response never
        // arrived or had no phone.
        dialog.showConfirmPay(bankPhone);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    /**
     * The casts of mvpPresenter to RepaymentPresenter in this class assume it is the object built
     * here.
     */
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment);
        // Views must be bound before initTopbar and the amount text below, since both use the
        // bound fields.
        ButterKnife.bind(this);
        initTopbar();
        totalFee = getIntent().getStringExtra("repayMoney");
        orderId = getIntent().getStringExtra("id");
        loanExtensionId = getIntent().getStringExtra("loanExtensionId");
        applyId = getIntent().getStringExtra("applyId");
        // Defaults to 0, the repayment case, when the extra is missing.
        payType = getIntent().getIntExtra("payType",0);
        
        repayMoneyView.setText(totalFee + "元");

        ((RepaymentPresenter) mvpPresenter).loadBankCard();
    }
}
