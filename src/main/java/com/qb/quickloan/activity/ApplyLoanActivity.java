/*
 * Drives the loan-application checklist screen: each time it resumes it asks the presenter for the
 * apply base data, the product detail and the id-card info, and the ApplyLoanProductView callbacks
 * copy the answers into fields and status labels. The profile, zhima and jxl state strings use "2"
 * for finished and "1" or empty for not started; profile uses "3" for expired, while the other two
 * treat any other value as expired. These strings decide which rows may open their sub-screens,
 * and the four done flags plus the contract checkbox decide whether the confirm button is enabled.
 * A confirm click rechecks the raw states before submitLoanOrder, and showData opens
 * ConfirmLoanActivity on a 200 code.
 */
package com.qb.quickloan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.model.response.ApplyLoanBaseModel;
import com.qb.quickloan.model.response.IdCardInfoModel;
import com.qb.quickloan.model.response.ProductModel;
import com.qb.quickloan.presenter.ApplyLoanPresenter;
import com.qb.quickloan.util.ActivityStack;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.LogUtil;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.ApplyLoanProductView;
import com.qb.quickloan.widget.TopbarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the Android screen and the view side of ApplyLoanPresenter; the presenter is built
 * in createPresenter and reached through mvpPresenter.
 */
public class ApplyLoanActivity extends MvpActivity implements ApplyLoanProductView {

    @Bind(R.id.tv_time)
    TextView timeView;

    @Bind(R.id.tv_loan_money)
    TextView loanMoneyView;

    @Bind(R.id.tv_repay_money)
    TextView repayMoneyView;

    @Bind(R.id.tv_idcard_state)
    TextView idcardStateView;

    @Bind(R.id.rl_id_card_info)
    RelativeLayout idCardInfoLayout;

    @Bind(R.id.tv_address_state)
    TextView addressStateView;

    @Bind(R.id.rl_live_address)
    RelativeLayout liveAddressLayout;

    @Bind(R.id.tv_contact_state)
    TextView contactStateView;

    @Bind(R.id.rl_contact)
    RelativeLayout contactLayout;

    @Bind(R.id.tv_zhima_state)
    TextView zhimaStateView;

    @Bind(R.id.rl_zhima)
    RelativeLayout zhimaLayout;

    @Bind(R.id.tv_operator_state)
    TextView operatorStateView;

    @Bind(R.id.rl_operator)
    RelativeLayout operatorLayout;


    @Bind(R.id.btn_confirm)
    Button confirmButton;

    @Bind(R.id.cb_bank_contract)
    CheckBox bankContractCheckBox;

    @Bind(R.id.tv_loan_service_protocol)
    TextView loanServiceProtocolView;

    @Bind(R.id.tv_loan_protocol)
    TextView loanProtocolView;

    /**
     * Both strings come from showProduct and are parsed back into doubles there to compute the
     * repay total.
     */
    private String loanAmount;
    private String formattedRate;

    @Bind(R.id.topbar)
    TopbarView topbar;

    @Bind(R.id.rl_id_person_info)
    RelativeLayout personInfoLayout;

    @Bind(R.id.tv_personinfo_state)
    TextView personInfoStateView;

    /**
     * Each flag mirrors one checklist item and is only read by updateConfirmButton, which must run
     * after any of them changes for the button to follow.
     */
    private boolean contractChecked = false;
    private boolean profileDone = false;
    private boolean zhimaDone = false;
    private boolean operatorDone = false;
    private boolean personInfoDone = false;

    private String applicantName;
    private String idCardNumber;

    private String productType;

    /**
     * Starts empty so the extras sent to the zhima, operator and confirm screens are never null
     * before showApplyLoan has stored a value.
     */
    private String applyFlag = "";

    private String emergencyContact;

    private String emergencyContactPhone;

    private String emergencyContactType;

    private String liveAddress;

    private String jobPosition;

    private String salaryType;

    /**
     * Empty until showProduct runs, which the checks in click treat the same as not finished,
     * since only "2" passes.
     */
    private String profileState = "";
    private String zhimaState = "";
    private String jxlState = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyloan1);
        ButterKnife.bind(this);
        // Registers the screen on the app-wide stack so it can be found or closed from elsewhere.
        ActivityStack.getInstance().addActivity(this);

        initViews();

        // Read after initViews but before onResume, which Android always calls after onCreate, so
        // queryProductDetail never sees an unset product type.
        productType = getIntent().getStringExtra("productType");
    }

    /**
     * Runs on first display and on every return from a sub-screen, so the states refresh after the
     * user fills in a step elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Cached name and id number serve as defaults; showIdCardInfo overwrites them when the
        // server answers with code 200.
        applicantName = SpUtil.getString("user_name", "");
        idCardNumber = SpUtil.getString("user_idcard", "");

        String loginId = SpUtil.getString("user_login_id", "");
        // Login id and token fall back to empty strings, so the request is still sent when the
        // user data is absent.
        Map<String,String> param = new HashMap<>();
        param.put("loginId",loginId);
        param.put("token", SpUtil.getString("token", ""));
        ((ApplyLoanPresenter) mvpPresenter).queryApplyBase(param);

        ((ApplyLoanPresenter) mvpPresenter).queryProductDetail(this, productType);
        LogUtil.log("ApplyLoanActivity","productType:" + productType);
        ((ApplyLoanPresenter) mvpPresenter).queryIdCardInfo();
    }

    /**
     * Must run after ButterKnife.bind, since it uses topbar, confirmButton and
     * bankContractCheckBox.
     */
    private void initViews() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("示例借款");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starts disabled; only updateConfirmButton turns it on, once showProduct has filled in
        // the flags.
        confirmButton.setEnabled(false);

        bankContractCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                contractChecked = isChecked;
                updateConfirmButton();
            }
        });
    }

    /**
     * Example: checkbox ticked, profile, zhima and operator done but personInfoDone false leaves
     * the button disabled.
     */
    private void updateConfirmButton() {
        if (contractChecked && profileDone && zhimaDone && operatorDone && personInfoDone) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    private Intent createValidateIntent() {
        return new Intent(this, ValidateActivity.class);
    }

    /**
     * Handles every row, link and button listed in the annotation; the cases below are chosen by
     * the clicked view's id.
     */
    @OnClick({R.id.btn_confirm, R.id.tv_loan_service_protocol,
            R.id.tv_loan_protocol,
            R.id.rl_id_card_info,
            R.id.rl_id_person_info,
            R.id.rl_live_address,
            R.id.rl_contact,
            R.id.rl_zhima,
            R.id.rl_operator})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The checks run in a fixed order and stop at the first one that fails, so the
                // user sees one message naming the earliest missing step.
                if (!bankContractCheckBox.isChecked()) {
                    ToastUtil.show("请先勾选协议");
                    break;
                }

                if (!profileState.equals("2")) {
                    ToastUtil.show("请先完成个人资料");
                    break;
                }

                if (!zhimaState.equals("2")) {
                    ToastUtil.show("请先进行芝麻授权");
                    break;
                }

                if (TextUtils.isEmpty(emergencyContactType)) {
                    ToastUtil.show("请添加紧急联系人");
                    break;
                }

                if (!jxlState.equals("2")) {
                    ToastUtil.show("请先进行运营商授权");
                    break;
                }

                if (TextUtils.isEmpty(liveAddress)) {
                    ToastUtil.show("请添加现居住地址");
                    break;
                }

                // Unlike onResume these lookups default to null, so a missing login id or token is
                // put into the map as null.
                String loginId = SpUtil.getString("user_login_id", null);
                String token = SpUtil.getString("token", null);
                Map<String,String> params = new HashMap<>();
                params.put("loginId",loginId);
                params.put("token",token);
                params.put("versionCode", DeviceInfo.getVersionName(this));
                params.put("appType","1");
                ((ApplyLoanPresenter) mvpPresenter).submitLoanOrder(params);
                break;
            // Opens the service agreement page in WebViewActivity, which gets the page address
            // through the "url" extra.
            case R.id.tv_loan_service_protocol:
                Intent loanServiceIntent = new Intent(mActivity, WebViewActivity.class);
                loanServiceIntent.putExtra("url", "http://credits.lender.example/agreement/loanServiceAgreement.html");
                startActivity(loanServiceIntent);
                break;
            case R.id.tv_loan_protocol:
                Intent loanIntent = new Intent(mActivity, WebViewActivity.class);
                loanIntent.putExtra("url", "http://credits.lender.example/agreement/loanAgreement.html");
                startActivity(loanIntent);
                break;
            case R.id.rl_id_card_info:
                // Opens the validation screen only while zhima is unauthorised ("1" or empty) or
                // the profile is expired ("3"); otherwise the click does nothing.
                if (zhimaState.equals("1") || TextUtils.isEmpty(zhimaState) || profileState.equals("3"))
                    startActivity(createValidateIntent());

                break;
            // Passes the current contact, address, job and salary values so the form opens
            // pre-filled; null values are simply absent extras.
            case R.id.rl_id_person_info:
                Intent personInfoIntent = new Intent(mActivity, PersonInfoActivity.class);
                personInfoIntent.putExtra("contact_type", emergencyContactType);
                personInfoIntent.putExtra("contact_name", emergencyContact);
                personInfoIntent.putExtra("contact_tel", emergencyContactPhone);
                if (!TextUtils.isEmpty(liveAddress)) {
                    // An address without "-" sends no address extras. For "A-B-C" the first split
                    // gives "A" and the limited split gives "B-C", so only the first part is split
                    // off.
                    if(liveAddress.contains("-")) {
                        personInfoIntent.putExtra("selectAddress", liveAddress.split("-")[0]);
                        personInfoIntent.putExtra("addressInfo", liveAddress.split("-", 2)[1]);
                    }
                }
                personInfoIntent.putExtra("job_type", jobPosition);
                personInfoIntent.putExtra("salary_type", salaryType);
                startActivity(personInfoIntent);
                break;
            case R.id.rl_live_address:
                Intent addrIntent = new Intent(mActivity, AddressInfoActivity.class);
                if (!TextUtils.isEmpty(liveAddress)) {
                    if (liveAddress.contains("-")) {
                        addrIntent.putExtra("selectAddress", liveAddress.split("-")[0]);
                        addrIntent.putExtra("addressInfo", liveAddress.split("-", 2)[1]);
                    }
                }
                startActivity(addrIntent);
                break;
            case R.id.rl_contact:
                Intent contactIntent = new Intent(mActivity, AddContactActivity.class);
                contactIntent.putExtra("contact_type", emergencyContactType);
                contactIntent.putExtra("contact_name", emergencyContact);
                contactIntent.putExtra("contact_tel", emergencyContactPhone);
                startActivity(contactIntent);
                break;
            // Zhima authorisation requires a finished profile; when zhima is already "2" the click
            // does nothing.
            case R.id.rl_zhima:
                if (!profileState.equals("2")) {
                    ToastUtil.show("请先完成个人资料");
                    break;
                }
                if (!zhimaState.equals("2")) {
                    Intent zhimaIntent = new Intent(this, ZhimaActivity.class);
                    zhimaIntent.putExtra("name", applicantName);
                    zhimaIntent.putExtra("idcardNum", idCardNumber);
                    zhimaIntent.putExtra("productType", productType);
                    zhimaIntent.putExtra("apply_flag", applyFlag);
                    startActivity(zhimaIntent);
                }
                break;
            // The operator step requires, in order, a finished profile, a finished zhima step and
            // a contact type; once jxl is "2" the click does nothing.
            case R.id.rl_operator:
                if (!profileState.equals("2")) {
                    ToastUtil.show("请先完成个人资料");
                    break;
                }
                if (!zhimaState.equals("2")) {
                    ToastUtil.show("请先进行芝麻授权");
                    break;
                }
                if (TextUtils.isEmpty(emergencyContactType)) {
                    ToastUtil.show("请添加紧急联系人");
                    break;
                }
                if (!jxlState.equals("2")) {
                    Intent businessIntent = new Intent(this, BusinessActivity.class);
                    businessIntent.putExtra("name", applicantName);
                    businessIntent.putExtra("idcardNum", idCardNumber);
                    businessIntent.putExtra("contact_name", emergencyContact);
                    businessIntent.putExtra("contact_tel", emergencyContactPhone);
                    businessIntent.putExtra("productType", productType);
                    businessIntent.putExtra("apply_flag", applyFlag);
                    startActivity(businessIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * createPresenter returns this ApplyLoanPresenter, which is what the casts on mvpPresenter in
     * onResume and click depend on.
     */
    protected ApplyLoanPresenter buildPresenter() {
        return new ApplyLoanPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Integer.parseInt throws NumberFormatException if the code is null or not numeric, so the
     * response must always carry a numeric code.
     */
    @Override
    public void showData(BaseEntity baseEntity) {
        if (Integer.parseInt(baseEntity.getCode()) == 200) {

            Intent loanIntent = new Intent(this, ConfirmLoanActivity.class);
            loanIntent.putExtra("name", applicantName);
            loanIntent.putExtra("idcardNum", idCardNumber);
            loanIntent.putExtra("productType", productType);
            loanIntent.putExtra("apply_flag", applyFlag);
            startActivity(loanIntent);
        } else {
            ToastUtil.show(baseEntity.getMsg());
        }
    }

    /**
     * Dismisses the loading dialog opened by showLoading, since hideLoading does nothing here.
     */
    @Override
    public void showError(String erroMsg) {
        ToastUtil.show(erroMsg);
        LoadingDialog.dismissLoading();
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(mActivity, "请稍候...");
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Only apply_flag is kept; it is later passed on as the "apply_flag" extra to the zhima,
     * operator and confirm screens.
     */
    @Override
    public void showApplyLoan(ApplyLoanBaseModel applyLoanBaseModel) {
        if (Integer.parseInt(applyLoanBaseModel.getCode()) == 200) {
            applyLoanBaseModel.getProcess();
            applyFlag = applyLoanBaseModel.getApply_flag();
        } else {
            ToastUtil.show(applyLoanBaseModel.getMsg());
        }
    }

    /**
     * On success the server's name and id number replace the values cached from SpUtil, and these
     * are what the zhima, operator and confirm screens receive.
     */
    @Override
    public void showIdCardInfo(IdCardInfoModel idCardInfoModel) {
        if (Integer.parseInt(idCardInfoModel.getCode()) == 200) {
            applicantName = idCardInfoModel.getAppUser().getName();
            idCardNumber = idCardInfoModel.getAppUser().getIdcard();
        } else {
            ToastUtil.show(idCardInfoModel.getMsg());
        }
    }

    /**
     * Handles the product detail answer: each entry of the user-state list updates one checklist
     * row, then the product terms and personal data are stored.
     */
    @Override
    public void showProduct(ProductModel productModel) {
        if (Integer.parseInt(productModel.getCode()) == 200) {

            List<ProductModel.UserSateBean> list = productModel.getUserSate();
            // Entries are handled in list order, and the zhima branch reads profileState; if
            // "zhima_state" comes before "profile_state", that branch sees the value from the
            // previous response.
            if (list != null && list.size() > 0) {
                for (int i=0; i < list.size(); i++) {

                    switch (list.get(i).getStateType()) {
                        case "profile_state":
                            profileState = list.get(i).getStateValue();
                            // A value other than "1", "2", "3" or empty changes the stored state
                            // but leaves the label and profileDone as they were.
                            if (profileState.equals("1") || TextUtils.isEmpty(profileState)) {
                                idcardStateView.setText("未填写");
                                idcardStateView.setTextColor(getResources().getColor(R.color.smscode));
                                profileDone = false;
                            } else if (profileState.equals("2")) {
                                idcardStateView.setText("已完成");
                                idcardStateView.setTextColor(getResources().getColor(R.color.smscode));
                                profileDone = true;
                            } else if (profileState.equals("3")) {
                                idcardStateView.setText("已过期");
                                idcardStateView.setTextColor(getResources().getColor(R.color.smscode));
                                profileDone = true;
                            }
                            updateConfirmButton();
                            break;
                        case "zhima_state":
                            zhimaState = list.get(i).getStateValue();
                            if (zhimaState.equals("1") || TextUtils.isEmpty(zhimaState)) {
                                zhimaStateView.setText("未授权");
                                zhimaStateView.setTextColor(getResources().getColor(R.color.smscode));
                                zhimaDone = false;
                                // With zhima unauthorised and the profile finished, the id-card
                                // label switches to its edit text and zhimaDone becomes true,
                                // which still lets the confirm button enable.
                                if(profileState.equals("2")) {
                                    idcardStateView.setText("点击修改");
                                    idcardStateView.setTextColor(getResources().getColor(R.color.smscode));
                                    zhimaDone = true;
                                }
                            } else if (zhimaState.equals("2")) {
                                zhimaStateView.setText("已授权");
                                zhimaStateView.setTextColor(getResources().getColor(R.color.smscode));
                                zhimaDone = true;
                            } else {
                                zhimaStateView.setText("已过期");
                                zhimaStateView.setTextColor(getResources().getColor(R.color.smscode));
                                zhimaDone = true;
                            }
                            updateConfirmButton();
                            break;
                        // Same mapping as zhima: "1" or empty is not authorised, "2" authorised,
                        // anything else expired; each value other than "1" or empty counts as
                        // done.
                        case "jxl_state":
                            jxlState = list.get(i).getStateValue();
                            if (jxlState.equals("1") || TextUtils.isEmpty(jxlState)) {
                                operatorStateView.setText("未授权");
                                operatorStateView.setTextColor(getResources().getColor(R.color.smscode));
                                operatorDone = false;
                            } else if (jxlState.equals("2")) {
                                operatorStateView.setText("已授权");
                                operatorStateView.setTextColor(getResources().getColor(R.color.smscode));
                                operatorDone = true;
                            } else {
                                operatorStateView.setText("已过期");
                                operatorStateView.setTextColor(getResources().getColor(R.color.smscode));
                                operatorDone = true;
                            }
                            updateConfirmButton();
                            break;
                        default:
                            break;
                    }
                }
            }

            // The product term, loan amount and rate are shown every time this callback gets a 200
            // code.
            timeView.setText(productModel.getProductDate() + "天");
            formattedRate = DeviceInfo.formatTwoDecimals(productModel.getRateAmount());

            loanAmount = DeviceInfo.formatNoDecimals(productModel.getAmount());
            loanMoneyView.setText(loanAmount + "元");

            // Adds the two formatted strings as doubles and prints the raw double; for example
            // "1000" and "12.50" give 1012.5, shown with the yuan suffix.
            double repayAmount = Double.parseDouble(loanAmount) + Double.parseDouble(formattedRate);
            repayMoneyView.setText(repayAmount + "元");

            // These fields feed the personal-info check below and the pre-filled extras and
            // confirm checks in click.
            liveAddress = productModel.getLiveAddress();
            emergencyContact = productModel.getEmergencyContact();
            emergencyContactPhone = productModel.getEmergencyContactPhone();
            emergencyContactType = productModel.getEmergencyType();

            jobPosition = productModel.getPosition();
            salaryType = productModel.getSalary();

            // Any one of address, contact type, job or salary being empty marks personal info as
            // not filled in.
            if (TextUtils.isEmpty(liveAddress) || TextUtils.isEmpty(emergencyContactType) || TextUtils.isEmpty(jobPosition) || TextUtils.isEmpty(salaryType)) {
                personInfoStateView.setText("未填写");
                personInfoDone = false;
            } else {
                personInfoStateView.setText("更改个人信息");
                personInfoStateView.setTextColor(getResources().getColor(R.color.smscode));
                personInfoDone = true;
            }
            // Runs after the state switch has updated the other flags, so the button reflects
            // personInfoDone together with them.
            updateConfirmButton();
        } else {
            ToastUtil.show(productModel.getMsg());
        }
        // Runs for both success and error codes, so the dialog is closed whatever the product
        // answer was.
        LoadingDialog.dismissLoading();
    }
}
