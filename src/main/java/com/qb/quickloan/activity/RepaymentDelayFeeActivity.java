/*
 * Shows the repayment details of a loan extension. onCreate reads the order, apply and extension
 * ids and payType from the Intent, labels the detail rows, then asks the presenter for the order
 * detail under the extensionDetail key. The answer comes back through showOrderDetail, which fills
 * the fee, dates, masked name, ID and card tail from the first result. The bank-switch text opens
 * the card list with request code 1, and onActivityResult rewrites the card line from the chosen
 * card. Submit forwards the displayed fee and the ids to RepaymentActivity.
 */
package com.qb.quickloan.activity;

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
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.model.response.OrderDetailModel;
import com.qb.quickloan.model.response.UserBankInfoEntity;
import com.qb.quickloan.presenter.ExtensionDetailPresenter;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.Navigator;
import com.qb.quickloan.util.StringUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.OrderDetailStatusView;
import com.qb.quickloan.widget.DetailItemView;
import com.qb.quickloan.widget.TopbarView;

/**
 * 展期后还款
 */
public class RepaymentDelayFeeActivity extends MvpActivity implements OrderDetailStatusView {
    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.tv_repay_total_money)
    TextView totalMoneyView;
    @Bind(R.id.tv_delayrepayment_plan)
    TextView delayPlanView;
    @Bind(R.id.jixi_date)
    DetailItemView jixiDateView;
    @Bind(R.id.btn_submit)
    Button submitButton;
    @Bind(R.id.repayment_date)
    DetailItemView repaymentDateView;
    @Bind(R.id.repayment_money)
    DetailItemView repaymentMoneyView;
    @Bind(R.id.loan_name)
    DetailItemView loanNameView;
    @Bind(R.id.loan_idcard_number)
    DetailItemView loanIdcardView;
    @Bind(R.id.ll_content)
    LinearLayout contentLayout;
    @Bind(R.id.tv_repay_account_user)
    TextView accountUserView;
    @Bind(R.id.tv_repay_bank_account)
    TextView bankAccountView;
    @Bind(R.id.tv_repay_bank_switch)
    TextView bankSwitchView;

    /**
     * Sent as the first argument of queryOrderDetail.
     */
    private static final String KEY_EXTENSION = "extensionDetail";

    private String orderId;
    private String applyId;
    private String loanExtensionId;
    private int payType;

    /**
     * Fills every row from one detail record; the fee is reformatted only when non-empty, so an
     * empty fee is shown as is and later forwarded as the repayment amount.
     */
    private void fillDetail(OrderDetailModel.ReturnResultBean detail) {
        String extensionFee = detail.getExtensionFee();
        String loanExtensionInterestDate = detail.getLoanExtensionInterestDate();
        String loanExtensionPlanDate = detail.getLoanExtensionPlanDate();
        String plan_total_amount = detail.getPlan_total_amount();
        String name = detail.getName();
        String idCard = detail.getIdCard();
        String bankName = detail.getBankName();
        String bankNo = detail.getBankNo();

        if (!TextUtils.isEmpty(extensionFee)) {
            extensionFee = DeviceInfo.formatTwoDecimals(extensionFee);
        }
        // Submit reads this text back and passes it as repayMoney, so the value shown here is the
        // amount the next screen pays.
        totalMoneyView.setText(extensionFee);

        jixiDateView.setContent(loanExtensionInterestDate);
        repaymentDateView.setContent(loanExtensionPlanDate);
        repaymentMoneyView.setContent(DeviceInfo.formatTwoDecimals(plan_total_amount) + "元");
        loanNameView.setContent(StringUtil.maskAllButLast(name));

        // When idCard is empty or null the whole value follows the asterisks; otherwise only its
        // last four characters do, e.g. an ID ending in 1234 shows the asterisks then 1234.
        String idTail = idCard;
        if (!TextUtils.isEmpty(idCard)) {
            idTail = idCard.substring(idCard.length() - 4, idCard.length());
        }
        loanIdcardView.setContent(" **************" + idTail);

        // Same tail rule as the ID: an empty or null bankNo is used whole, otherwise only its last
        // four characters.
        String bankTail = bankNo;
        if (!TextUtils.isEmpty(bankNo)) {
            bankTail = bankNo.substring(bankNo.length() - 4, bankNo.length());
        }
        String bankSubtitle = bankName + " 储蓄卡(" + bankTail + ")";
        bankAccountView.setText(bankSubtitle);
    }

    /**
     * Relies on readIntent having run, since it sends the applyId and loanExtensionId read there.
     */
    private void requestDetail() {
        ((ExtensionDetailPresenter) mvpPresenter).queryOrderDetail(KEY_EXTENSION, applyId, loanExtensionId);
    }

    private void readIntent() {
        Intent intent = getIntent();
        // orderId and payType play no part in the query; they are only forwarded to
        // RepaymentActivity on submit.
        orderId = intent.getStringExtra("id");
        //用于查询订单详情
        applyId = intent.getStringExtra("applyId");
        loanExtensionId = intent.getStringExtra("loanExtensionId");
        payType = intent.getIntExtra("payType",0);
    }

    private void initViews() {
        // topbar
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText(getResources().getString(R.string.delay_fee_repayment_header_title));
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Row titles are set in code here, so the layout does not need to supply them.
        jixiDateView.setTitle("展期后计息日期");
        repaymentDateView.setTitle("展期后还款日期");
        repaymentMoneyView.setContentTextColorRed();
        repaymentMoneyView.setTitle("展期后还款金额");
        loanNameView.setTitle("借款人姓名");
        loanIdcardView.setTitle("借款人身份证");
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply with request code 1, the code used with openMyBankCards below,
        // changes the card line; other replies are ignored.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case 1:
                    UserBankInfoEntity.UserBankInfoBean result =
                            (UserBankInfoEntity.UserBankInfoBean) data.getSerializableExtra("key_public_result");
                    if (result != null) {
                        String bankName = "";
                        if (!TextUtils.isEmpty(result.getBankName())) {
                            bankName = result.getBankName();
                        }
                        String accountnumber = "";
                        if (!TextUtils.isEmpty(result.getAccountNumber())) {
                            accountnumber = result.getAccountNumber();
                        }
                        String bankTail = "";
                        if (!TextUtils.isEmpty(accountnumber)) {
                            // Missing parts fall back to empty strings, e.g. number
                            // 6222000011112345 with no bank name gives an empty name before the
                            // label and the tail 2345.
                            bankTail = accountnumber.substring(accountnumber.length()-4,accountnumber.length());
                        }
                        String bankSubtitle = bankName + " 储蓄卡(" + bankTail + ")";

                        bankAccountView.setText(bankSubtitle);
                    }
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_delay_fee_layout);
        ButterKnife.bind(this);

        // readIntent must run before requestDetail, which sends the ids it sets; initViews needs
        // only the views bound just above.
        readIntent();
        initViews();
        requestDetail();
    }

    @OnClick({R.id.btn_submit, R.id.tv_repay_bank_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                Intent intent = new Intent(mActivity, RepaymentActivity.class);
                //传入相关参数
                String repayMoney = totalMoneyView.getText().toString();
                intent.putExtra("repayMoney", repayMoney);

                intent.putExtra("id", orderId);
                intent.putExtra("loanExtensionId", loanExtensionId);
                intent.putExtra("applyId", applyId);
                intent.putExtra("payType",payType);
                startActivity(intent);
                break;
            case R.id.tv_repay_bank_switch:
                // Request code 1 matches the case handled in onActivityResult.
                Navigator.openMyBankCards(this, 1,"2");
                break;
        }
    }

    @Override
    public void showOrderDetail(OrderDetailModel orderDetail) {
        // Hides the loading dialog before checking the code, so it is dismissed whether or not the
        // query succeeded.
        hideLoading();
        if (200 == Integer.parseInt(orderDetail.getCode())) {
            // Only the first element of the result list is displayed; further elements are
            // ignored.
            if (orderDetail != null && orderDetail.getReturnResult().size() > 0 && orderDetail.getReturnResult().get(0) != null) {
                OrderDetailModel.ReturnResultBean detail = orderDetail.getReturnResult().get(0);
                fillDetail(detail);
            }
        } else {
            if (!TextUtils.isEmpty(orderDetail.getMsg())) {
                ToastUtil.show(orderDetail.getMsg());
            }
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        } else {
            // An empty or null message falls back to the generic network-failure string.
            ToastUtil.show(getResources().getString(R.string.network_request_fail));
        }
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(mActivity, "请稍后...");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    /**
     * This is the object createPresenter returns and the one the casts in requestDetail expect
     * mvpPresenter to be.
     */
    protected ExtensionDetailPresenter buildPresenter() {
        return new ExtensionDetailPresenter(this);
    }
}
