/*
 * Shows the user's bank card and phone. A query runs through BankListPresenter on every onResume,
 * and the reply arrives in showBank. The views only change when the code is 200 and the flag is
 * set; other codes show the server message.
 */
package com.qb.quickloan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.model.response.BankModel;
import com.qb.quickloan.presenter.BankListPresenter;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.BankSelectView;
import com.qb.quickloan.widget.TopbarView;

/**
 * 我的银行卡界面
 */
public class MyBankActivity extends MvpActivity implements BankSelectView {
    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.tv_bank)
    TextView tvBank;
    @Bind(R.id.tv_phone)
    TextView tvPhone;

    private void initTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("我的银行卡");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected BankListPresenter newPresenter() {
        return new BankListPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank);
        ButterKnife.bind(this);
        // The bank query is made in onResume, not here, so it also runs each time the screen is
        // returned to.
        initTopbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BankListPresenter) mvpPresenter).queryBankList();
    }

    @Override
    public void showBank(BankModel model) {
        // parseInt needs a numeric code string, or it throws.
        if (Integer.parseInt(model.getCode()) == 200) {
            // When the flag is false, the views keep their layout text.
            if (model.isFlag()) {
                String accountNumber = model.getAccountNumber();
                String phone = model.getPhone();
                // The phone is shown in full, and only when it has exactly 11 characters.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    tvPhone.setText(phone);
                }
                // Needs more than four characters. Example: "6222000012345678" gives tail "5678"
                // and the text "<bank name> 储蓄卡(5678)".
                if (accountNumber != null && accountNumber.length() > 4) {
                    String bankTail = accountNumber.substring(accountNumber.length() - 4, accountNumber.length());
                    tvBank.setText(model.getBankName() + " 储蓄卡(" + bankTail + ")");
                }
            }
        } else {
            ToastUtil.show(model.getMsg());
        }
    }

    /**
     * Errors are only shown as a toast; the views are left unchanged.
     */
    @Override
    public void showError(String e) {
        ToastUtil.show(e);
    }

    @Override
    public void showLoading() {

    }

}
