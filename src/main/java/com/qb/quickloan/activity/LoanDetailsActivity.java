/*
 * Shows a detail screen that only sets up the top bar. It uses activity_loandetails, the same
 * layout LoanDetailActivity uses, and loads no data. Its presenter is built with this activity as
 * the view.
 */
package com.qb.quickloan.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.presenter.EmptyPresenter;
import com.qb.quickloan.view.EmptyViewContract;
import com.qb.quickloan.widget.TopbarView;

public class LoanDetailsActivity extends MvpActivity implements EmptyViewContract {

    @Bind(R.id.topbar)
    TopbarView topbar;


    private void initTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("借款详情");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the presenter with this activity as its view contract.
     */
    protected EmptyPresenter newPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The layout must be set before ButterKnife.bind, and bind must run before initTopbar, because
     * initTopbar uses the bound topbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loandetails);
        ButterKnife.bind(this);
        initTopbar();
    }
}
