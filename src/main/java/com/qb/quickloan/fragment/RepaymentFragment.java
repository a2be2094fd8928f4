/*
 * Repayment tab that lists the loans kept from the presenter's queryOrderDetail("all") reply.
 * Loading requires a stored login id and token. It runs from lazyLoad when the fragment is
 * resumed, and from onResume when the tab is visible. showOrderDetail replaces the adapter
 * contents and toggles the empty view. Tapping an item opens RepaymentDetailsActivity with the
 * loan's fields as extras, and the empty-state button posts "goloan" on EventBus.
 */
package com.qb.quickloan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.qb.quickloan.R;
import com.qb.quickloan.activity.RepaymentDetailsActivity;
import com.qb.quickloan.adapter.RepayAdapter;
import com.qb.quickloan.base.MvpFragment;
import com.qb.quickloan.model.response.OrderDetailModel;
import com.qb.quickloan.presenter.OrderQueryPresenter;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.OrderDetailPageView;
import com.qb.quickloan.widget.TopbarView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款Tab：列出待还款(1)、逾期未还款(3)、主动还款中(5)的借款，点击进入还款详情；没有时显示“暂无借款”和去借款按钮。
 */
public class RepaymentFragment extends MvpFragment<OrderQueryPresenter> implements OrderDetailPageView {

    private RepayAdapter adapter;
    private View emptyView;
    /**
     * MainActivity 定位失败时传入：3 无定位权限，5 其他原因
     */
    private int locationStep;

    public void setLocationStep(int step) {
        locationStep = step;
    }

    @Override
    protected OrderQueryPresenter createPresenter() {
        return new OrderQueryPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repayment, container, false);
        TopbarView topbar = view.findViewById(R.id.topbar);
        // A main tab, so neither top bar button is shown.
        topbar.setLeftButton(View.INVISIBLE);
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("还款");
        emptyView = view.findViewById(R.id.ll_empty);
        view.findViewById(R.id.btn_at_once).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity switches to the loan tab on this event.
                EventBus.getDefault().post("goloan");
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RepayAdapter(getContext());
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the beans that showOrderDetail put into the adapter.
                openDetails(adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * 与借款记录页传给还款详情的参数相同
     */
    private void openDetails(OrderDetailModel.ReturnResultBean bean) {
        // Only the last four characters of the card number go into the label: "6222020200001234"
        // gives "1234", shown as "<bank> 储蓄卡(1234)". An empty number is left unchanged, and a null
        // one appears in the label as "null".
        String bankNo = bean.getBankNo();
        if (!TextUtils.isEmpty(bankNo)) {
            bankNo = bankNo.substring(bankNo.length() - 4, bankNo.length());
        }
        Intent intent = new Intent(getActivity(), RepaymentDetailsActivity.class);
        intent.putExtra("bankInfo", bean.getBankName() + " " + "储蓄卡" + "(" + bankNo + ")");
        intent.putExtra("id", bean.getId());
        // The loan term is sent under the key "time".
        intent.putExtra("time", bean.getTerm());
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
        // True only for state "1"; states "3" and "5" give false.
        intent.putExtra("isRepay", "1".equals(bean.getState()));
        // True only when the extension state is exactly "1".
        intent.putExtra("isExtention", "1".equals(bean.getExtensionState()));
        intent.putExtra("applyId", bean.getApplyId());
        intent.putExtra("loanExtensionId", bean.getLoanExtensionId());
        startActivity(intent);
    }

    private void loadOrders() {
        // Without a login this tab shows nothing and queries nothing.
        if (!TextUtils.isEmpty(SpUtil.getString("user_login_id", "")) && !TextUtils.isEmpty(SpUtil.getString("token", ""))) {
            mvpPresenter.queryOrderDetail("all");
        }
    }

    /**
     * 切到本Tab时刷新；Activity 恢复时由 onResume 刷新
     */
    @Override
    protected void lazyLoad() {
        // Loads only while resumed; before that point, onResume loads instead if the tab is
        // visible.
        if (isResumed()) {
            loadOrders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips loading when this tab is not the visible one; lazyLoad then loads when it becomes
        // visible.
        if (getUserVisibleHint()) {
            loadOrders();
        }
    }

    @Override
    public void showOrderDetail(OrderDetailModel orderDetailModel) {
        // The list starts empty, so a non-200 code or a null result list clears the adapter and
        // shows the empty view. For example, states "1", "2" and "3" keep 2 entries.
        List<OrderDetailModel.ReturnResultBean> loans = new ArrayList<>();
        if (Integer.parseInt(orderDetailModel.getCode()) == 200) {
            if (orderDetailModel.getReturnResult() != null) {
                for (OrderDetailModel.ReturnResultBean bean : orderDetailModel.getReturnResult()) {
                    String state = bean.getState();
                    if ("1".equals(state) || "3".equals(state) || "5".equals(state)) {
                        loans.add(bean);
                    }
                }
            }
        } else {
            ToastUtil.show(orderDetailModel.getMsg());
        }
        // The contents are replaced, not appended, so repeated loads do not duplicate rows.
        adapter.clear();
        adapter.addAll(loans);
        emptyView.setVisibility(loans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(getActivity(), "请稍候...");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }
}
