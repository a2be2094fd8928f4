/*
 * Shows one loan's repayment details from values passed in the launching Intent and offers repay,
 * extend and card-switch actions. onCreate reads every extra and formats the amounts into the
 * bound views. It then picks which action bars are visible, first from payState and then from
 * loanState. Because loanState runs second, it can override what payState chose. The loan id and
 * extension ids kept in fields feed the click handlers that open RepaymentActivity or the
 * delay-fee screen. A bank card chosen on the card screen returns through onActivityResult and
 * replaces the account text.
 */
package com.qb.quickloan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qb.quickloan.R;
import com.qb.quickloan.presenter.PlaceholderPresenter;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.Navigator;
import com.qb.quickloan.util.StringUtil;
import com.qb.quickloan.model.response.UserBankInfoEntity;
import com.qb.quickloan.view.BlankViewContract;
import com.qb.quickloan.widget.TopbarView;

/**
 * The view fields are package-visible rather than private so the ViewBinder in the same package
 * can assign and clear them.
 */
public class RepaymentDetailsActivity extends MvpActivity implements BlankViewContract {
    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.tv_repay_state)
    TextView tvRepayState;
    @Bind(R.id.tv_repay_total_money)
    TextView tvRepayTotalMoney;
    @Bind(R.id.tv_last_repay_date)
    TextView tvLastRepayDate;
    @Bind(R.id.tv_loan_money)
    TextView tvLoanMoney;
    @Bind(R.id.tv_loan_time)
    TextView tvLoanTime;
    @Bind(R.id.tv_loan_interest)
    TextView tvLoanInterest;
    @Bind(R.id.tv_letter_money)
    TextView tvLetterMoney;
    @Bind(R.id.tv_service_money)
    TextView tvServiceMoney;
    @Bind(R.id.tv_over_service_money)
    TextView tvOverServiceMoney;
    @Bind(R.id.tv_loan_protocol)
    TextView tvLoanProtocol;
    @Bind(R.id.tv_loan_name)
    TextView tvLoanName;
    @Bind(R.id.tv_loan_idcard)
    TextView tvLoanIdcard;
    @Bind(R.id.tv_repay_money)
    TextView tvRepayMoney;
    @Bind(R.id.tv_reduction_money)
    TextView tvReductionMoney;
    @Bind(R.id.btn_me_repay)
    Button btnMeRepay;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.tv_repay_bank_account)
    TextView tvRepayBankAccount;
    @Bind(R.id.textView4)
    TextView textView4;
    @Bind(R.id.tv_repay_bank_switch)
    TextView tvRepayBankSwitch;
    @Bind(R.id.tv_repay_account_user)
    TextView tvRepayAccountUser;

    /**
     * Read from the "id" extra in onCreate and sent as "id" to RepaymentActivity and to the
     * delay-fee screen.
     */
    private String loanId;
    /**
     * Read from the "isExtention" extra. It gates the delay button and decides which bottom bar an
     * overdue loan shows.
     */
    private boolean isExtension;
    private String applyId;
    private String loanExtensionId;
    @Bind(R.id.ll_bottom_delaydetail)
    LinearLayout llBottomDelaydetail;
    @Bind(R.id.tv_repay_money_delaydetail)
    TextView tvRepayMoneyDelaydetail;
    @Bind(R.id.tv_reduction_money_delaydetail)
    TextView tvReductionMoneyDelaydetail;
    @Bind(R.id.btn_me_delay_delaydetail)
    Button btnMeDelayDelaydetail;
    @Bind(R.id.btn_me_repay_delaydetail)
    Button btnMeRepayDelaydetail;


    /**
     * Hides the top bar's right button, sets the title and makes back close this screen.
     */
    private void initTopbar(String text) {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText(text);
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected PlaceholderPresenter newPresenter() {
        return new PlaceholderPresenter(this);
    }

    /**
     * One handler for three views, dispatched on view id; click ids not listed here reach the
     * default branch and do nothing.
     */
    @OnClick({R.id.tv_repay_bank_switch, R.id.btn_me_delay_delaydetail, R.id.btn_me_repay_delaydetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_repay_bank_switch:
                // The request code 1 passed here is the same value that onActivityResult checks
                // before reading a returned card.
                Navigator.openMyBankCards(RepaymentDetailsActivity.this, 1, "2");
                break;
            case R.id.btn_me_delay_delaydetail:
                // When the order is not an extension, pressing the delay button has no effect.
                if (isExtension)
                    Navigator.openRepaymentDelayFee(mActivity, loanId, applyId, loanExtensionId, 1);
                break;
            case R.id.btn_me_repay_delaydetail:
                Intent intent = new Intent(mActivity, RepaymentActivity.class);
                // The amount sent is the formatted text currently shown, not the raw "money"
                // extra, so it matches what the user sees.
                intent.putExtra("repayMoney", tvRepayTotalMoney.getText().toString());
                intent.putExtra("id", loanId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Handles only btn_me_repay and starts RepaymentActivity with the same extras as the
     * delay-detail repay button.
     */
    @OnClick({R.id.btn_me_repay})
    public void click(View view) {
        if (view.getId() == R.id.btn_me_repay) {
            Intent intent = new Intent(mActivity, RepaymentActivity.class);
            intent.putExtra("repayMoney", tvRepayTotalMoney.getText().toString());
            intent.putExtra("id", loanId);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1, the card picker, is handled; other results
        // are ignored after the superclass sees them.
        if (resultCode == RESULT_OK && requestCode == 1) {
            //获取银行卡数据
            UserBankInfoEntity.UserBankInfoBean bankinfo = (UserBankInfoEntity.UserBankInfoBean) data.getSerializableExtra("key_public_result");
            if (bankinfo != null) {
                // Missing name or number default to empty strings, so the label is still built,
                // e.g. with no number it ends in "()".
                String bankName = "";
                if (!TextUtils.isEmpty(bankinfo.getBankName()))
                    bankName = bankinfo.getBankName();
                String cardNumber = "";
                if (!TextUtils.isEmpty(bankinfo.getAccountNumber())) {
                    cardNumber = bankinfo.getAccountNumber();
                }

                if (!TextUtils.isEmpty(cardNumber)) {
                    // Keeps the last four characters, e.g. "6222020012345678" becomes "5678", and
                    // the label reads "<bank> 储蓄卡(5678)".
                    cardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                }
                bankName = bankName + " 储蓄卡(" + cardNumber + ")";
                tvRepayBankAccount.setText(bankName);
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_details);
        // Binding must come before any field use below, or the view fields are still null.
        ButterKnife.bind(this);
        String bankInfo = getIntent().getStringExtra("bankInfo");
        String loanTime = getIntent().getStringExtra("time");
        String totalMoney = getIntent().getStringExtra("money");
        loanId = getIntent().getStringExtra("id");
        String loanMoney = getIntent().getStringExtra("loanMoney");
        String loanState = getIntent().getStringExtra("state");
        String payState = getIntent().getStringExtra("payState");
        String userName = getIntent().getStringExtra("name");
        String idcard = getIntent().getStringExtra("idcard");
        String loanInterest = getIntent().getStringExtra("interest");
        String letterFee = getIntent().getStringExtra("letter_fee");
        String serviceFee = getIntent().getStringExtra("service_fee");
        String overdueFee = getIntent().getStringExtra("overdue_fee");
        String reduceAmount = getIntent().getStringExtra("reduce_amount");
        String planDate = getIntent().getStringExtra("plan_data");// 最后还款日期
        getIntent().getBooleanExtra("isRepay", false);
        isExtension = getIntent().getBooleanExtra("isExtention", false);
        applyId = getIntent().getStringExtra("applyId");
        loanExtensionId = getIntent().getStringExtra("loanExtensionId");
        initTopbar("借款详情");

        // An empty or null total skips formatting and is shown as it is; the same string fills
        // three views below.
        String totalMoneyPrice = totalMoney;
        if (!TextUtils.isEmpty(totalMoneyPrice)) {
            totalMoneyPrice = DeviceInfo.formatTwoDecimals(totalMoneyPrice);
        }
        tvRepayTotalMoney.setText(totalMoneyPrice);
        // Without a plan date the row is GONE, so it takes no space instead of showing an empty
        // label.
        if (!TextUtils.isEmpty(planDate)) {
            tvLastRepayDate.setVisibility(View.VISIBLE);
            tvLastRepayDate.setText("最后还款日" + planDate);
        } else {
            tvLastRepayDate.setVisibility(View.GONE);
        }

        tvLoanMoney.setText(DeviceInfo.formatNoDecimals(loanMoney) + "元");
        tvLoanTime.setText(loanTime + "天");
        tvLoanInterest.setText(DeviceInfo.formatTwoDecimals(loanInterest) + "元/天");
        tvLetterMoney.setText(DeviceInfo.formatTwoDecimals(letterFee) + "元");
        tvServiceMoney.setText(DeviceInfo.formatTwoDecimals(serviceFee) + "元");
        tvOverServiceMoney.setText(DeviceInfo.formatTwoDecimals(overdueFee) + "元");
        tvLoanName.setText(StringUtil.maskAllButLast(userName));
        if (!TextUtils.isEmpty(idcard)) {
            // Only the last four characters are kept after a fixed run of asterisks; a null idcard
            // is appended as the text "null".
            idcard = idcard.substring(idcard.length() - 4, idcard.length());
        }
        tvLoanIdcard.setText(" **************" + idcard);

        tvRepayBankAccount.setText(bankInfo);

        // 还款金额不带元
        tvRepayMoney.setText(totalMoneyPrice);

        // 延期详情的还款金额
        tvRepayMoneyDelaydetail.setText(totalMoneyPrice + "元");

        String reduceAmountPrice = DeviceInfo.formatTwoDecimals(reduceAmount);
        // The formatted reduction is compared against three spellings of zero. When it matches,
        // the main-screen label stays INVISIBLE, holding its space, while the delay-detail label
        // is GONE.
        if (reduceAmountPrice.equals("0") || reduceAmountPrice.equals("0.0") || reduceAmountPrice.equals("0.00")) {
            tvReductionMoney.setVisibility(View.INVISIBLE);
            tvReductionMoneyDelaydetail.setVisibility(View.GONE);
        } else {
            tvReductionMoney.setVisibility(View.VISIBLE);
            // The already formatted value is passed through formatTwoDecimals again before
            // display.
            tvReductionMoney.setText("(已减免" + DeviceInfo.formatTwoDecimals(reduceAmountPrice) + "元)");

            tvReductionMoneyDelaydetail.setVisibility(View.VISIBLE);
            tvReductionMoneyDelaydetail.setText("(已减免" + DeviceInfo.formatTwoDecimals(reduceAmountPrice) + "元)");
        }

        // Sets a first visibility for the bar and the switch. For example, payState "3" with
        // loanState "4" still ends with both hidden, because the loanState switch below runs
        // afterwards.
        if (!TextUtils.isEmpty(payState)) {
            switch (payState) {
                case "3":
                    llBottom.setVisibility(View.VISIBLE);
                    tvRepayBankSwitch.setVisibility(View.VISIBLE);
                    break;
                default:
                    llBottom.setVisibility(View.GONE);
                    tvRepayBankSwitch.setVisibility(View.GONE);
            }
        }

        switch (loanState) {
            // Shows the repay bar and the switch, and leaves the delay-detail bar at whatever the
            // layout set.
            case "1":
                llBottom.setVisibility(View.VISIBLE);
                tvRepayBankSwitch.setVisibility(View.VISIBLE);
                break;
            // An overdue loan shows exactly one bottom bar: the repay bar for a normal order, or
            // the delay-detail bar for an extension order.
            case "3":
                // 逾期
                tvRepayState.setText("逾期");
                tvRepayState.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                tvRepayBankSwitch.setVisibility(View.VISIBLE);
                if (!isExtension) {//不是延期订单展示还款按钮
                    llBottomDelaydetail.setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                } else {//是延期订单 展示延期按钮
                    llBottomDelaydetail.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                }
                break;
            // The text is set but the label is hidden, so state "4" shows no status, no actions
            // and no card switch.
            case "4":
                tvRepayState.setText("逾期");
                tvRepayState.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                tvRepayBankSwitch.setVisibility(View.GONE);
                break;
            // Once a loan has been extended, every action bar and the card switch are hidden,
            // leaving the details read-only.
            case "8":
                // 已展期
                tvRepayState.setText("已展期");
                tvRepayState.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                llBottomDelaydetail.setVisibility(View.GONE);
                tvRepayBankSwitch.setVisibility(View.GONE);
                break;
            // Any other state hides all actions, including states that payState "3" had just made
            // visible.
            default:
                //按钮不可操作
                llBottom.setVisibility(View.GONE);
                llBottomDelaydetail.setVisibility(View.GONE);
                tvRepayBankSwitch.setVisibility(View.GONE);
                break;
        }
    }

}
