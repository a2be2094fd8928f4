/*
 * Shows the user's loan orders in a pull-to-refresh list and opens a detail screen for a tapped
 * order. The presenter from createPresenter is asked for orders with the "all" filter at three
 * points: during list setup, on each pull-down, and on every onResume. Results come back through
 * the view callbacks: showOrderDetail refills the adapter, showError empties it, and hideLoading
 * closes the dialog and ends the refresh gesture. The item click handler picks a target activity
 * from each order's state string and copies the order's fields into intent extras.
 */
package com.qb.quickloan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.qb.quickloan.R;
import com.qb.quickloan.adapter.LoanRecordAdapter;
import com.qb.quickloan.presenter.OrderQueryPresenter;
import com.qb.quickloan.base.App;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.util.DensityUtils;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.model.response.OrderDetailModel;
import com.qb.quickloan.view.OrderDetailPageView;
import com.qb.quickloan.widget.CusPtrClassicFrameLayout;
import com.qb.quickloan.widget.MyRefreshHeader;
import com.qb.quickloan.widget.TopbarView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;


public class LoanRecordActivity extends MvpActivity implements OrderDetailPageView {
    @Bind (R.id.topbar)
    TopbarView topbar;
    @Bind (R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind (R.id.btn_at_once)
    Button btnAtOnce;
    @Bind (R.id.tv_baby)
    TextView tvBaby;
    @Bind (R.id.refresh)
    CusPtrClassicFrameLayout refresh;

    /**
     * Created in initRecyclerView before the first query is sent, so the presenter callbacks that
     * clear and fill it have an adapter to work on.
     */
    private LoanRecordAdapter adapter;

    private void initRecyclerView() {
        //初始化EasyRecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider uses the line colour and is 0.5dp tall, converted to pixels for this screen;
        // the two zeros are left and right insets, so it spans the full width.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line), DensityUtils.dp2px(App.getContext(), 0.5f), 0, 0);
        // A divider is drawn under the last row too, but none around header or footer views.
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        //设置recyclerView的下拉刷新颜色
        recyclerView.setRefreshingColorResources(R.color.red);
        adapter = new LoanRecordAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //item点击事件
                OrderDetailModel.ReturnResultBean bean = adapter.getItem(position);

                String borrow_amount = bean.getBorrow_amount();
                String bankNo = bean.getBankNo();
                // keep only the last four digits of the card number
                if (!TextUtils.isEmpty(bankNo)) {
                    // Example: "6222021234567890" becomes "7890"; an empty number is left as is
                    // and gives empty parentheses in bankInfo.
                    bankNo = bankNo.substring(bankNo.length() - 4, bankNo.length());
                }
                // Builds "<bank name> 储蓄卡(7890)", the label sent as the bankInfo extra to
                // whichever detail screen opens.
                String bankInfo = bean.getBankName() + " " + "储蓄卡" + "(" + bankNo + ")";
                String term = bean.getTerm();
                String create_time = bean.getCreate_time();
                String endUpdateDate = bean.getEndUpdateDate();

                String extensionState = bean.getExtensionState();
                // Only the exact value "1" marks the order as extended; null, empty or any other
                // value leaves this false.
                boolean isExtension = false;
                if (!TextUtils.isEmpty(extensionState)) {
                    if (TextUtils.equals(extensionState, "1")) {
                        isExtension = true;
                    }
                }

                // The "1" branch fills this instance; the other branches replace it.
                Intent intent = new Intent(LoanRecordActivity.this, RepaymentDetailsActivity.class);
                String state = bean.getState();
                // States "0", "7", "10" and "12" open LoanDetailActivity; "1" opens
                // RepaymentDetailsActivity with isRepay true; any other state opens it with
                // isRepay false.
                switch (state) {
                    case "0":
                    case "7":
                    case "10":
                    case "12":
                        intent = new Intent(LoanRecordActivity.this, LoanDetailActivity.class);
                        intent.putExtra("bankInfo", bankInfo);
                        intent.putExtra("time", term);
                        intent.putExtra("createTime", create_time);
                        intent.putExtra("endUpdateTime", endUpdateDate);
                        // Here "money" is the borrowed amount, whereas both repayment branches put
                        // the planned total under "money" and the borrowed amount under
                        // "loanMoney".
                        intent.putExtra("money", borrow_amount);
                        intent.putExtra("state", state);
                        intent.putExtra("applyId", bean.getApplyId());
                        break;
                    case "1":
                        intent.putExtra("bankInfo", bankInfo);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("time", term);
                        intent.putExtra("name", bean.getName());
                        intent.putExtra("idcard", bean.getIdCard());
                        intent.putExtra("interest", bean.getInterest());
                        intent.putExtra("money", bean.getPlan_total_amount());
                        intent.putExtra("loanMoney", bean.getBorrow_amount());
                        intent.putExtra("letter_fee", bean.getLetter_fee());
                        intent.putExtra("service_fee", bean.getService_fee());
                        intent.putExtra("overdue_fee", bean.getOverdue_fee());
                        intent.putExtra("state", bean.getState());
                        intent.putExtra("reduce_amount", bean.getReduce_amount());
                        intent.putExtra("loan_limit", bean.getLoan_limit());
                        intent.putExtra("plan_data", bean.getPlan_date());

                        // Only this branch sets isRepay true; its extras otherwise match the
                        // default branch key for key, including the "isExtention" spelling that
                        // receivers must read.
                        intent.putExtra("isRepay", true);
                        intent.putExtra("isExtention", isExtension);
                        intent.putExtra("applyId", bean.getApplyId());
                        intent.putExtra("loanExtensionId", bean.getLoanExtensionId());
                        break;
                    default:
                        intent = new Intent(LoanRecordActivity.this, RepaymentDetailsActivity.class);
                        intent.putExtra("bankInfo", bankInfo);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("time", term);
                        intent.putExtra("name", bean.getName());
                        intent.putExtra("idcard", bean.getIdCard());
                        intent.putExtra("interest", bean.getInterest());
                        intent.putExtra("money", bean.getPlan_total_amount());
                        intent.putExtra("loanMoney", bean.getBorrow_amount());
                        intent.putExtra("letter_fee", bean.getLetter_fee());
                        intent.putExtra("service_fee", bean.getService_fee());
                        intent.putExtra("overdue_fee", bean.getOverdue_fee());
                        intent.putExtra("state", bean.getState());
                        intent.putExtra("reduce_amount", bean.getReduce_amount());
                        intent.putExtra("loan_limit", bean.getLoan_limit());
                        intent.putExtra("plan_data", bean.getPlan_date());
                        intent.putExtra("isRepay", false);
                        intent.putExtra("isExtention", isExtension);
                        intent.putExtra("applyId", bean.getApplyId());
                        intent.putExtra("loanExtensionId", bean.getLoanExtensionId());
                        break;
                }
                startActivity(intent);
            }
        });

        ((OrderQueryPresenter) mvpPresenter).queryOrderDetail("all");
        // The header is set both as the header view and as a UI handler so it receives the pull
        // and refresh callbacks that drive its display.
        MyRefreshHeader header = new MyRefreshHeader(App.getContext());
        refresh.setHeaderView(header);
        refresh.addPtrUIHandler(header);
        // Pulling down reruns the same query; the gesture is ended later by refreshComplete in
        // hideLoading.
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((OrderQueryPresenter) mvpPresenter).queryOrderDetail("all");
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the content is scrolled to its top, so dragging down
                // mid-list scrolls the list instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }


    private void initTopbar() {
        // Hides the right button and sets the loan records title; back only finishes this screen.
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("借款记录");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The casts of mvpPresenter to OrderQueryPresenter elsewhere assume it is the presenter built
     * here; returning another type would make them fail at run time.
     */
    protected OrderQueryPresenter newPresenter() {
        return new OrderQueryPresenter(this);
    }


    @Override
    public void showOrderDetail(OrderDetailModel orderDetailModel) {
        // The response code is a string parsed as an integer; only 200 counts as success and
        // replaces the list with the returned orders.
        if (Integer.parseInt(orderDetailModel.getCode()) == 200) {
            adapter.clear();
            adapter.addAll(orderDetailModel.getReturnResult());

        } else {
            // Any other code empties the list instead of leaving earlier orders on screen, then
            // shows the server's message.
            adapter.clear();
            ToastUtil.show(orderDetailModel.getMsg());

        }

    }

    @Override
    public void showError(String errorMsg) {
        // A failed request also empties the list, so old rows never stay beside an error toast.
        adapter.clear();
        ToastUtil.show(errorMsg);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(mActivity, "请稍候...");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
        // No other line in this screen calls refreshComplete, so this is what ends a running
        // pull-to-refresh.
        refresh.refreshComplete();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_record);

        // Needs the layout set just above, and must come before initTopbar and initRecyclerView,
        // which use the bound fields.
        ButterKnife.bind(this);
        initTopbar();
        btnAtOnce.setVisibility(View.GONE);
        tvBaby.setText("暂无借款");

        initRecyclerView();
    }

    /**
     * Reloads the orders each time the screen comes back to the foreground, such as after a detail
     * screen closes; on first launch this follows the query already sent from initRecyclerView.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((OrderQueryPresenter) mvpPresenter).queryOrderDetail("all");
    }
}
