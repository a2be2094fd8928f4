/*
 * Confirms a submitted loan application, showing the amount, bank icon and bank label passed in
 * the launching intent's "money", "bankIcon" and "bankInfo" extras. The screen adds itself to
 * ActivityStack when created, and both the back button and the complete button call
 * finishActivities on that stack instead of only finishing this screen. It requests no data of its
 * own and shows only those extras.
 */
package com.qb.quickloan.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qb.quickloan.R;
import com.qb.quickloan.presenter.BlankPresenter;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.util.ActivityStack;
import com.qb.quickloan.view.SilentViewContract;
import com.qb.quickloan.widget.TopbarView;

/**
 * 申请成功页面
 */
public class LoanSuccessActivity extends MvpActivity implements SilentViewContract {
    @Bind (R.id.topbar)
    TopbarView topbar;
    @Bind (R.id.tv_money)
    TextView tvMoney;
    @Bind (R.id.iv_bank_icon)
    SimpleDraweeView ivBankIcon;
    @Bind (R.id.tv_bank_info)
    TextView tvBankInfo;
    @Bind (R.id.btn_complete)
    Button btnComplete;


    private void initTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("借款申请已提交");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finishActivities();
            }
        });
    }

    protected BlankPresenter newPresenter() {
        return new BlankPresenter(this);
    }


    /**
     * Only btn_complete is bound to this method, so the default branch is not reached through the
     * binding.
     */
    @OnClick(R.id.btn_complete)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                ActivityStack.getInstance().finishActivities();
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_success);
        // Registering here puts this screen on the stack that both buttons act on.
        ActivityStack.getInstance().addActivity(this);

        ButterKnife.bind(this);
        initTopbar();
        String money = getIntent().getStringExtra("money");
        String bankIconUrl = getIntent().getStringExtra("bankIcon");
        String bankInfo = getIntent().getStringExtra("bankInfo");

        // The amount is shown as given with the yuan sign appended, e.g. "5000" becomes "5000元".
        tvMoney.setText(money + "元");
        // With no icon URL the image view keeps what the layout gives it.
        if (!TextUtils.isEmpty(bankIconUrl)) {
            ivBankIcon.setImageURI(Uri.parse(bankIconUrl));
        }
        tvBankInfo.setText(bankInfo);
    }
}
