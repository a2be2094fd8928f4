/*
 * Shows the detail screen for one loan. Amount, term and status come from intent extras, the bank
 * card line comes from an order-detail request, and a list of progress rows is built from the
 * status code. onCreate sets the layout, binds views through the generated binder, sets up the top
 * bar, fills the text fields and asks the presenter to load the order by applyId before building
 * the rows. The presenter is constructed with this activity, which implements the OrderDetailView
 * callbacks: loading dialog, error toast and order detail, where the order detail fills only the
 * bank field. Each progress row is a fresh item_loan_detail inflation appended to llProgress.
 */
package com.qb.quickloan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.model.response.OrderDetailModel;
import com.qb.quickloan.presenter.OrderDetailPresenter;
import com.qb.quickloan.util.DensityUtils;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.OrderDetailView;
import com.qb.quickloan.widget.TopbarView;

/**
 * 借款详情，按订单状态展示借款进度
 */

public class LoanDetailActivity extends MvpActivity implements OrderDetailView {

    /**
     * These fields are package-private so the generated binder in the same package can assign
     * them. They stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.topbar)
    TopbarView topbar;

    @Bind(R.id.tv_money)
    TextView tvMoney;

    @Bind(R.id.tv_bank)
    TextView tvBank;

    @Bind(R.id.tv_loan_time)
    TextView tvLoanTime;

    @Bind(R.id.tv_loan_state)
    TextView tvLoanState;

    /**
     * Container for the progress rows, which appear in the order they are added. onCreate only
     * appends and never clears it.
     */
    @Bind(R.id.ll_progress)
    LinearLayout llProgress;

    /**
     * Makes an icon an 18dp square with a right margin of a quarter of that size. At a density of
     * 2.0 that is 36px with a 9px margin. The cast requires the icon's parent in item_loan_detail
     * to be a RelativeLayout.
     */
    private void setIconSize(ImageView iv) {
        int size = DensityUtils.dpToPx(mActivity, 18.0F);
        RelativeLayout.LayoutParams iv_Params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        iv_Params.width = size;
        iv_Params.height = size;
        iv_Params.setMargins(0, 0, size / 4, 0);
        iv.setLayoutParams(iv_Params);
    }

    /**
     * Hides the right button, sets the title, and makes the back button finish this activity.
     */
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
     * Builds the presenter with this activity as its view, so its results come back through the
     * OrderDetailView methods below.
     */
    protected OrderDetailPresenter newPresenter() {
        return new OrderDetailPresenter(this);
    }

    /**
     * Only a response whose code equals the string "200" is used. Any other code shows the server
     * message as a toast if there is one, then returns without touching the bank line.
     */
    @Override
    public void showOrderDetail(OrderDetailModel result) {
        if (!TextUtils.equals(result.getCode(), String.valueOf(200))) {
            if (!TextUtils.isEmpty(result.getMsg())) {
                ToastUtil.show(result.getMsg());
            }
            return;
        }
        // Only the first entry of the result list is read. An empty list or a null first entry
        // leaves tvBank unchanged.
        if (result != null && result.getReturnResult().size() > 0 && result.getReturnResult().get(0) != null) {
            OrderDetailModel.ReturnResultBean bean = result.getReturnResult().get(0);
            // Keeps the last four characters of the card number, so "6222001234567890" becomes
            // "7890". The line then reads the bank name followed by 储蓄卡(7890).
            String bankNo = bean.getBankNo();
            if (!TextUtils.isEmpty(bankNo)) {
                bankNo = bankNo.substring(bankNo.length() - 4, bankNo.length());
            }
            String bankName = bean.getBankName() + " 储蓄卡(" + bankNo + ")";
            tvBank.setText(bankName);
        }
    }

    /**
     * Shows the message as a toast and ignores an empty or null message.
     */
    @Override
    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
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
     * Delegates to newPresenter, so the presenter cast to OrderDetailPresenter in onCreate holds
     * that type only while newPresenter returns one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks up the views. bind must
        // come before initTopbar, which uses topbar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loandetails);
        ButterKnife.bind(this);
        initTopbar();
        // All display values arrive as string extras. time is shown with the 天 suffix, and money
        // is formatted to two decimals before the 元 suffix.
        String time = getIntent().getStringExtra("time");
        String startUpdateTime = getIntent().getStringExtra("createTime");
        String endUpdateTime = getIntent().getStringExtra("endUpdateTime");
        String money = getIntent().getStringExtra("money");
        String status = getIntent().getStringExtra("state");
        //订单号
        final String applyId = getIntent().getStringExtra("applyId");
        tvMoney.setText(DeviceInfo.formatTwoDecimals(money) + "元");
        tvLoanTime.setText(time + "天");
        ((OrderDetailPresenter) mvpPresenter).loadOrderDetail("detail", applyId);
        // Builds the progress rows from the status code. An empty status, or any code other than
        // 0, 7, 10 or 12, leaves the state label unset and llProgress empty.
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                // Lending in progress gets three rows: the application with createTime, the review
                // with endUpdateTime, and a last row with no time whose tip says repayment is
                // taken from the bank card when due.
                case "0"://放款中
                    tvLoanState.setText("放款中");
                    {
                        // Each row inflates item_loan_detail with no parent and is added to
                        // llProgress at once, so the rows keep the order built here. The first row
                        // hides its v_line_1.
                        View progressV1 = LayoutInflater.from(mActivity).inflate(R.layout.item_loan_detail, null);
                        TextView tvTitle1 = progressV1.findViewById(R.id.tv_title);
                        TextView tvTime1 = progressV1.findViewById(R.id.tv_time);
                        View vLine1 = progressV1.findViewById(R.id.v_line_1);
                        vLine1.setVisibility(View.INVISIBLE);
                        tvTime1.setText(startUpdateTime);
                        tvTitle1.setText("申请借款");
                        llProgress.addView(progressV1);
                        // The second row also hides v_line_1 and shows the review step with
                        // endUpdateTime and the icon_loan_fail image.
                        View progressV2 = LayoutInflater.from(mActivity).inflate(R.layout.item_loan_detail, null);
                        TextView tvTitle2 = progressV2.findViewById(R.id.tv_title);
                        TextView tvTime2 = progressV2.findViewById(R.id.tv_time);
                        View vLine2 = progressV2.findViewById(R.id.v_line_1);
                        ImageView ivState2 = progressV2.findViewById(R.id.iv_state);
                        vLine2.setVisibility(View.INVISIBLE);
                        ivState2.setImageResource(R.mipmap.icon_loan_fail);
                        tvTime2.setText(endUpdateTime);
                        tvTitle2.setText("审核通过");
                        llProgress.addView(progressV2);
                        // The last row hides its time and v_line_2, and makes the tip visible with
                        // its text.
                        View progressV3 = LayoutInflater.from(mActivity).inflate(R.layout.item_loan_detail, null);
                        TextView tvTitle3 = progressV3.findViewById(R.id.tv_title);
                        TextView tvTip3 = progressV3.findViewById(R.id.tv_loan_fail_tips);
                        ImageView ivState3 = progressV3.findViewById(R.id.iv_state);
                        TextView tvTime3 = progressV3.findViewById(R.id.tv_time);
                        tvTime3.setVisibility(View.GONE);
                        View vLine3 = progressV3.findViewById(R.id.v_line_2);
                        vLine3.setVisibility(View.INVISIBLE);
                        ivState3.setImageResource(R.mipmap.icon_loan_fail);
                        tvTitle3.setText("放款中");
                        tvTip3.setVisibility(View.VISIBLE);
                        tvTip3.setText("到期后自动从银行卡扣除");
                        llProgress.addView(progressV3);
                    }
                    break;
                // Lending failed uses the same three rows as status 0, with two differences. The
                // second row's v_line_1 is set visible, and the last row tells the user to contact
                // customer service.
                case "7"://放款失败
                    tvLoanState.setText("放款失败");
                    {
                        View progressV1 = LayoutInflater.from(mActivity).inflate(R.layout.item_loan_detail, null);
                        TextView tvTitle1 = progressV1.findViewById(R.id.tv_title);
                        TextView tvTime1 = progressV1.findViewById(R.id.tv_time);
                        View vLine1 = progressV1.findViewById(R.id.v_line_1);
                        vLine1.setVisibility(View.INVISIBLE);
                        tvTime1.setText(startUpdateTime);
                        tvTitle1.setText("申请借款");
                        llProgress.addView(progressV1);
                        View progressV2 = LayoutInflater.from(mActivity).inflate(R.layout.item_loan_detail, null);
                        TextView tvTitle2 = progressV2.findViewById(R.id.tv_title);
                        TextView tvTime2 = progressV2.findViewById(R.id.tv_time);
                        ImageView ivState2 = progressV2.findViewById(R.id.iv_state);
                        View vLine2 = progressV2.findViewById(R.id.v_line_1);
                        vLine2.setVisibility(View.VISIBLE);
                        ivState2.setImageResource(R.mipmap.icon_loan_fail);
                        tvTime2.setText(endUpdateTime);
                        tvTitle2.setText("审核通过");
                        llProgress.addView(progressV2);
                        View progressV3 = LayoutInflater.from(mActivity).inflate(R.layout.item_loan_detail, null);
                        TextView tvTitle3 = progressV3.findViewById(R.id.tv_title);
                        TextView tvTip3 = progressV3.findViewById(R.id.tv_loan_fail_tips);
                        ImageView ivState3 = progressV3.findViewById(R.id.iv_state);
                        TextView tvTime3 = progressV3.findViewById(R.id.tv_time);
                        tvTime3.setVisibility(View.GONE);
                        View vLine3 = progressV3.findViewById(R.id.v_line_2);
                        vLine3.setVisibility(View.INVISIBLE);
                        ivState3.setImageResource(R.mipmap.icon_loan_fail);
                        tvTitle3.setText("放款失败");
                        tvTip3.setVisibility(View.VISIBLE);
                        tvTip3.setText("放款失败，请联系客服");
                        llProgress.addView(progressV3);
                    }
                    break;
                // Loan failed has only two rows: the application, and a failure row with no time
                // and with v_line_2 hidden.
                case "10"://借款失败
                    tvLoanState.setText("借款失败");
                    {
                        View progressV1 = LayoutInflater.from(mActivity).inflate(R.layout.item_loan_detail, null);
                        TextView tvTitle1 = progressV1.findViewById(R.id.tv_title);
                        TextView tvTime1 = progressV1.findViewById(R.id.tv_time);
                        View vLine1 = progressV1.findViewById(R.id.v_line_1);
                        vLine1.setVisibility(View.INVISIBLE);
                        tvTime1.setText(startUpdateTime);
                        tvTitle1.setText("申请借款");
                        llProgress.addView(progressV1);
                        View progressV2 = LayoutInflater.from(mActivity).inflate(R.layout.item_loan_detail, null);
                        TextView tvTitle2 = progressV2.findViewById(R.id.tv_title);
                        TextView tvTip2 = progressV2.findViewById(R.id.tv_loan_fail_tips);
                        ImageView ivState2 = progressV2.findViewById(R.id.iv_state);
                        TextView tvTime2 = progressV2.findViewById(R.id.tv_time);
                        tvTime2.setVisibility(View.GONE);
                        View vLine2 = progressV2.findViewById(R.id.v_line_2);
                        vLine2.setVisibility(View.INVISIBLE);
                        ivState2.setImageResource(R.mipmap.icon_loan_fail);
                        tvTitle2.setText("借款失败");
                        // The tip is made visible, but no text is set here, so it shows whatever
                        // text the layout gives it.
                        tvTip2.setVisibility(View.VISIBLE);
                        llProgress.addView(progressV2);
                    }
                    break;
                // Under review adds two pending rows after the application, for review and
                // lending. Each uses the icon_yuan image resized by setIconSize, a black title and
                // no time.
                case "12"://审核中
                    tvLoanState.setText("审核中");
                    {
                        View progressV1 = LayoutInflater.from(mActivity).inflate(R.layout.item_loan_detail, null);
                        TextView tvTitle1 = progressV1.findViewById(R.id.tv_title);
                        TextView tvTime1 = progressV1.findViewById(R.id.tv_time);
                        View vLine1 = progressV1.findViewById(R.id.v_line_1);
                        vLine1.setVisibility(View.INVISIBLE);
                        tvTime1.setText(startUpdateTime);
                        tvTitle1.setText("申请借款");
                        llProgress.addView(progressV1);
                        View progressV2 = LayoutInflater.from(mActivity).inflate(R.layout.item_loan_detail, null);
                        TextView tvTitle2 = progressV2.findViewById(R.id.tv_title);
                        TextView tvTime2 = progressV2.findViewById(R.id.tv_time);
                        ImageView ivState2 = progressV2.findViewById(R.id.iv_state);
                        setIconSize(ivState2);
                        tvTime2.setVisibility(View.GONE);
                        ivState2.setImageResource(R.mipmap.icon_yuan);
                        tvTitle2.setText("审核中");
                        tvTitle2.setTextColor(mActivity.getResources().getColor(R.color.black));
                        llProgress.addView(progressV2);
                        // Only this last row hides v_line_2. The review row above keeps both lines
                        // at their layout visibility.
                        View progressV3 = LayoutInflater.from(mActivity).inflate(R.layout.item_loan_detail, null);
                        TextView tvTitle3 = progressV3.findViewById(R.id.tv_title);
                        ImageView ivState3 = progressV3.findViewById(R.id.iv_state);
                        TextView tvTime3 = progressV3.findViewById(R.id.tv_time);
                        tvTime3.setVisibility(View.GONE);
                        View vLine3 = progressV3.findViewById(R.id.v_line_2);
                        vLine3.setVisibility(View.INVISIBLE);
                        setIconSize(ivState3);
                        ivState3.setImageResource(R.mipmap.icon_yuan);
                        tvTitle3.setText("放款中");
                        tvTitle3.setTextColor(mActivity.getResources().getColor(R.color.black));
                        llProgress.addView(progressV3);
                    }
                    break;
            }
        }
    }
}
