/*
 * Shows the list of banks returned by SupportBankPresenter. onCreate binds views, sets up the list
 * with a divider and a SupportBankAdapter, then asks the presenter to load. The presenter reports
 * back through the SupportBankListView methods, which fill or clear the adapter and show or hide a
 * loading dialog. The adapter has to exist before loadSupportBanks is called, since those
 * callbacks write to it.
 */
package com.qb.quickloan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.qb.quickloan.R;
import com.qb.quickloan.adapter.SupportBankAdapter;
import com.qb.quickloan.base.App;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.model.response.SupportBankListModel;
import com.qb.quickloan.presenter.SupportBankPresenter;
import com.qb.quickloan.util.DensityUtils;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.SupportBankListView;
import com.qb.quickloan.widget.TopbarView;

public class SupportBankListActivity extends MvpActivity implements SupportBankListView {

    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private SupportBankAdapter bankAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to buildPresenter, which a subclass can override to supply a different
        // SupportBankPresenter.
        return buildPresenter();
    }

    protected SupportBankPresenter buildPresenter() {
        return new SupportBankPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_bank_list);
        ButterKnife.bind(this);
        initTopbar();
        //初始化recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is 0.5 dp converted to pixels with no side insets, drawn after the last item
        // but not around header or footer.
        DividerDecoration line = new DividerDecoration(getResources().getColor(R.color.line),
                DensityUtils.dp2px(App.getContext(), 0.5f), 0, 0);
        line.setDrawLastItem(true);
        line.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(line);
        recyclerView.setRefreshingColorResources(R.color.red);

        bankAdapter = new SupportBankAdapter(mActivity);
        // setAdapterWithProgress shows EasyRecyclerView's progress view until the adapter receives
        // data.
        recyclerView.setAdapterWithProgress(bankAdapter);
        ((SupportBankPresenter) mvpPresenter).loadSupportBanks();
    }

    private void initTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("支持银行");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupportBankListActivity.this.finish();
            }
        });
    }

    @Override
    public void showBankList(SupportBankListModel model) {
        // The code arrives as a string; parseInt throws NumberFormatException on a null or
        // non-numeric code. Only 200 adds the banks, and any other code empties the list. addAll
        // appends to whatever the adapter already holds.
        if (Integer.parseInt(model.getCode()) == 200) {
            bankAdapter.addAll(model.getBankList());
        } else {
            bankAdapter.clear();
        }
    }

    @Override
    public void showError(String msg) {
        // Any error empties the list and shows msg as a toast.
        bankAdapter.clear();
        ToastUtil.show(msg);
    }

    @Override
    public void showLoading() {
        // The dialog opened through the static LoadingDialog helper stays until hideLoading calls
        // dismissLoading.
        LoadingDialog.showLoading(mActivity, "请稍候...");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }
}
