/*
 * Shows a loan product's amount, term and fees together with the user's bank card, and submits the
 * loan through LoanFlowPresenter. onCreate reads the product type from the intent and the stored
 * GPS address, then asks the presenter for the product; onResume asks for bank cards. The
 * presenter answers through the ConfirmLoanView callbacks: showProduct and showBank fill the
 * screen, and showConfirmLoan handles the submit result and may start Zhima authorization, whose
 * answer arrives in showAuthor. Most callbacks end in updateSubmitState, which also makes submit
 * usable again after click disabled it.
 */
package com.qb.quickloan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.qb.quickloan.presenter.LoanFlowPresenter;
import com.qb.quickloan.util.ActivityStack;
import com.qb.quickloan.util.FormatUtil;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.model.response.BankModel;
import com.qb.quickloan.model.response.ConfirmLoanModel;
import com.qb.quickloan.model.response.ProductModel;
import com.qb.quickloan.model.response.ZhimaAuthorModel;
import com.qb.quickloan.view.ConfirmLoanView;
import com.qb.quickloan.widget.TopbarView;

/**
 * Confirm-loan screen. It loads the product once in onCreate and reloads bank cards on every
 * resume. Submit is enabled only while the bank label text is non-empty and a product has loaded.
 */
public class ConfirmLoanActivity extends MvpActivity implements ConfirmLoanView{


    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.tv_loan_text)
    TextView loanTextView;
    @Bind(R.id.tv_loan_money)
    TextView moneyText;
    @Bind(R.id.tv_tip)
    TextView tipText;
    @Bind(R.id.tv_loan_time)
    TextView loanTimeText;
    @Bind(R.id.center_line)
    View centerLine;
    @Bind(R.id.tv_loan_belowmoney)
    TextView belowMoneyText;
    @Bind(R.id.ll_belowmoney)
    LinearLayout belowMoneyLayout;
    @Bind(R.id.belowmoney_line)
    View belowMoneyLine;
    @Bind(R.id.tv_bank)
    TextView bankText;
    @Bind(R.id.tv_loan_belowmone)
    TextView selectBankText;
    @Bind(R.id.tv_loan_bank)
    LinearLayout bankLayout;
    @Bind(R.id.btn_sumbit)
    Button submitButton;
    @Bind(R.id.iv_bank_icon)
    SimpleDraweeView bankIcon;
    @Bind(R.id.tv_bank_info)
    TextView bankInfoText;
    @Bind(R.id.ll_bank_info)
    LinearLayout bankInfoLayout;
    @Bind(R.id.iv_preferential)
    ImageView preferentialIcon;
    @Bind(R.id.tv_tip2)
    TextView tipText2;

    private String money;
    private String moneyTips;
    private String loanTime;
    private String actualArrivalMoney;
    /**
     * Set together with the bank label in showBank, so it is non-null whenever this class has
     * filled bankInfoText.
     */
    private String bankIconUrl;
    private Uri bankIconUri;
    private String gpsAddress;
    /**
     * Prompt flag from the product: "0" shows only the standard fees, while "1" also shows the
     * discounted fees and the discounted net amount. It is sent back unchanged in confirmLoan.
     */
    private String isPrompt;
    /**
     * Discounted net amount and fees from the product, shown when isPrompt is "1" and passed to
     * confirmLoan in every case.
     */
    private String afterActualAmount;
    private String afterLetterAmount;
    private String afterServiceAmount;
    /**
     * Null until showProduct receives code 200; updateSubmitState keeps submit disabled while it
     * is null, and click reads the loan figures from it.
     */
    private ProductModel product;
    private String productType;


    /**
     * 设置提交按钮是否可点击
     */
    private void setSubmitEnabled(boolean enabled){
        if (enabled) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    private void initTopbar(){

        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("确认借款");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // product is still null here, so the button starts disabled until both a product and a
        // bank card have arrived.
        updateSubmitState();
    }

    /**
     * The submit button is enabled exactly when bankInfoText has text and the product has loaded,
     * since submit sends the product's figures. Only showBank fills the text, and only for account
     * numbers longer than 4 characters.
     */
    private void updateSubmitState() {
        if (!TextUtils.isEmpty(bankInfoText.getText().toString()) && product != null) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Hands the formatted amount, the bank icon URL and the bank label as shown to the success
     * screen; this activity is not finished here.
     */
    private void goToLoanSuccess() {
        Intent intent = new Intent(mActivity, LoanSuccessActivity.class);
        intent.putExtra("money",money);
        intent.putExtra("bankIcon",bankIconUrl);
        intent.putExtra("bankInfo",bankInfoText.getText().toString());
        startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // buildPresenter's return type keeps any override a LoanFlowPresenter, which the casts of
        // mvpPresenter throughout this class depend on.
        return buildPresenter();
    }

    protected LoanFlowPresenter buildPresenter(){return new LoanFlowPresenter(this);}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, and binding must come before
        // initTopbar, which touches topbar and submitButton.
        setContentView(R.layout.activity_confirmloan);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initTopbar();

        moneyTips = getIntent().getStringExtra("moneyTips");
        loanTime = getIntent().getStringExtra("loanTime");
        actualArrivalMoney = getIntent().getStringExtra("actualArrivalMoney");

        productType= getIntent().getStringExtra("productType");
        // Falls back to an empty string when no address was stored; it is sent as-is with the
        // loan.
        gpsAddress = SpUtil.getString("gps_address","");

        ((LoanFlowPresenter)mvpPresenter).loadProducts(this,String.valueOf(productType));

    }

    @Override
    public void showBank(BankModel bankModel) {
        // Code 200 with an account number longer than four characters fills the card row. For
        // example, number 1234567890123456 keeps its last four digits and gives "<bank name>
        // 储蓄卡(3456)". A number of four or fewer characters, or a null one, leaves the label and
        // both views as they were.
        if (Integer.parseInt(bankModel.getCode()) == 200) {
            String bankNumber = bankModel.getAccountNumber();
            if (bankNumber != null && bankNumber.length() > 4) {
                String lastNumber = bankNumber.substring(bankNumber.length() - 4, bankNumber.length());
                bankInfoText.setText(bankModel.getBankName() + " 储蓄卡" + "(" + lastNumber + ")");
                selectBankText.setVisibility(View.GONE);
                bankInfoLayout.setVisibility(View.VISIBLE);
                bankIconUrl = bankModel.getBankImageUrl();
                bankIconUri = Uri.parse(bankIconUrl);
                bankIcon.setImageURI(bankIconUri);
            }
            updateSubmitState();
        } else {
            // On a failure code the selector is shown and the card row is hidden, but bankInfoText
            // keeps any earlier label, and updateSubmitState judges by that text.
            ToastUtil.show(bankModel.getMsg());
            selectBankText.setVisibility(View.VISIBLE);
            bankInfoLayout.setVisibility(View.GONE);
            updateSubmitState();
        }
    }

    /**
     * 确认借款
     */
    @Override
    public void showConfirmLoan(ConfirmLoanModel confirmLoanModel) {
        // 200 records a successful submission and opens the success screen. 888 asks the presenter
        // for Zhima authorization, which is answered in showAuthor. Any other code shows the
        // server message and records a failure.
        if ((Integer.parseInt(confirmLoanModel.getCode()) == 200)) {//确认借款成功
            CreditXAgent.onSubmit(ActionName.Submit.LOAN_SUBMISSION, CreditXAgent.ActionStatus.SUCCESS, "LoanSubmit success");
            goToLoanSuccess();
        } else if (Integer.parseInt(confirmLoanModel.getCode()) == 888) {  //芝麻信用未认证
            ((LoanFlowPresenter)mvpPresenter).authZhima();
        } else {
            ToastUtil.show(confirmLoanModel.getMsg());
            CreditXAgent.onSubmit(ActionName.Submit.LOAN_SUBMISSION, CreditXAgent.ActionStatus.FAILED, "LoanSubmit Failed");
        }
        // Runs on every outcome, so the button disabled in click becomes usable again when the
        // bank label and product are still present.
        updateSubmitState();
    }

    /**
     * 借款产品
     */
    @Override
    public void showProduct(ProductModel productModel) {
        if (Integer.parseInt(productModel.getCode()) == 200) {  //借款产品获取成功
            // Stored before updateSubmitState so the gate sees the loaded product.
            product = productModel;
            updateSubmitState();
            money = FormatUtil.formatNoDecimals(productModel.getAmount()) ;
            moneyText.setText(money);

            loanTimeText.setText(productModel.getProductDate()+"天");
            isPrompt = productModel.getIsPrompt();
            afterActualAmount = productModel.getAfterActualAmount();
            afterLetterAmount = productModel.getAfterLetterAmount();
            afterServiceAmount = productModel.getAfterServiceAmount();

            // With isPrompt "0" the tip lists the letter, service and interest fees to one
            // decimal, and the net amount comes from getActualAmount. With "1" a second tip lists
            // the discounted fees, and the net amount comes from afterActualAmount. Any other
            // value matches neither branch and leaves those texts as they were.
            if (isPrompt.equals("0")) {
                tipText.setText("费用:信审费"+ FormatUtil.formatOneDecimal(productModel.getLetterAmount())+"(预扣)"+"+服务费"
                        +FormatUtil.formatOneDecimal(productModel.getServiceAmount())+"(预扣)"
                                +"+利息"+FormatUtil.formatOneDecimal(productModel.getRateAmount()));
                belowMoneyText.setText("￥"+FormatUtil.formatTwoDecimals(productModel.getActualAmount()));
                preferentialIcon.setVisibility(View.GONE);
                tipText2.setVisibility(View.GONE);
            } else if (productModel.getIsPrompt().equals("1")) {
                preferentialIcon.setVisibility(View.VISIBLE);
                tipText2.setVisibility(View.VISIBLE);
                tipText.setText("费用:信审费"+FormatUtil.formatOneDecimal(productModel.getLetterAmount())+"(预扣)"+"+服务费"
                                +FormatUtil.formatOneDecimal(productModel.getServiceAmount())+"(预扣)"
                                +"+利息" +FormatUtil.formatOneDecimal(productModel.getRateAmount())
                );
                tipText2.setText("优惠后费用:信审费"+FormatUtil.formatOneDecimal(afterLetterAmount)+"(预扣)"+"+服务费"
                        +FormatUtil.formatOneDecimal(afterServiceAmount)+"(预扣)"
                        +"+利息" +FormatUtil.formatOneDecimal(productModel.getRateAmount()));

                belowMoneyText.setText("￥"+FormatUtil.formatTwoDecimals(afterActualAmount));

            }
        } else {
            // A failed load leaves product unchanged, so on the first load submit stays disabled.
            ToastUtil.show(productModel.getMsg());
        }
    }

    /**
     * 芝麻信用授权
     */
    @Override
    public void showAuthor(ZhimaAuthorModel zhimaModel) {
        if ((Integer.parseInt(zhimaModel.getCode()) == 200)) {
            // Only an unauthorized result opens the authorization page, with request code 0. When
            // already authorized nothing happens and the loan is not resubmitted, so the user taps
            // submit again.
            if (!zhimaModel.isAuthorized()) {  //芝麻信用未认证
                String zhimaUrl = zhimaModel.getUrl();
                Intent intent = new Intent(mActivity, WebViewActivity.class );
                intent.putExtra("url",zhimaUrl);
                startActivityForResult(intent,0);
            }
        } else {
            ToastUtil.show(zhimaModel.getMsg());
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Restores the button after any failed request and records a loan-submission failure event
        // on every call.
        updateSubmitState();
        ToastUtil.show(errorMsg);
        CreditXAgent.onSubmit(ActionName.Submit.LOAN_SUBMISSION, CreditXAgent.ActionStatus.FAILED, "LoanSubmit Failed");
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(mActivity,"请稍候...");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }


    @OnClick({R.id.btn_sumbit,R.id.tv_loan_belowmone,R.id.tv_protocol})
    public void click(View view){
        switch (view.getId()){
            case R.id.btn_sumbit:
                String bankInfo = bankInfoText.getText().toString();
                if (TextUtils.isEmpty(bankInfo)) {
                    ToastUtil.show("请先添加银行卡");
                    return;
                }
                // Stays disabled until a presenter callback calls updateSubmitState, so a second
                // tap cannot send a duplicate request. product is non-null here because the button
                // is only enabled once showProduct has stored it.
                setSubmitEnabled(false);
                CreditXAgent.onClick(ActionName.Click.LOAN_INDEX_LOAN_CLICKED);
                ((LoanFlowPresenter)mvpPresenter).confirmLoan(this,gpsAddress,String.valueOf(productType),product.getAmount(),product.getActualAmount()
                        ,product.getLetterAmount(),product.getRateAmount(),product.getServiceAmount()
                        , FormatUtil.getDeviceId(mActivity),"android",isPrompt,afterActualAmount,afterLetterAmount,afterServiceAmount);//确认借款
                break;
            case R.id.tv_loan_belowmone:
                // Started without expecting a result; the card row refreshes because onResume
                // reloads bank cards when this screen comes back to the front.
                startActivity(new Intent(mActivity, SelectBankActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Bank cards are requested on every resume, not just the first, so the card row reflects
        // changes made on other screens; page enter and leave events are reported in pairs with
        // onPause.
        super.onResume();
            ((LoanFlowPresenter)mvpPresenter).loadBankCards();

        CreditXAgent.onEnteringPage(PageName.LOAN_SUBMISSION);
    }

    @Override
    public void onPause() {
        super.onPause();
        CreditXAgent.onLeavingPage(PageName.LOAN_SUBMISSION);
    }

}
