/*
 * Fills a repayment row from a ReturnResultBean with the formatted amount, creation time, term and
 * a status label. The label is worked out in two passes: payState picks a first label, then state
 * overwrites it whenever state matches a listed code. Only code 3 turns the text red, after the
 * reset to black.
 */
package com.qb.quickloan.adapter.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.qb.quickloan.R;
import com.qb.quickloan.model.response.OrderDetailModel;
import com.qb.quickloan.util.DeviceInfo;

/**
 * 还款信息
 */
public class RepayHolder extends BaseViewHolder {

    private TextView repayMoneyText;
    private TextView createTimeText;
    private TextView repayStateText;
    private TextView loanTimeText;

    public RepayHolder(ViewGroup itemView, int itemLayout) {
        super(itemView, itemLayout);
        repayMoneyText = (TextView) $(R.id.tv_repay_money);
        createTimeText = (TextView) $(R.id.tv_create_time);
        repayStateText = (TextView) $(R.id.tv_repay_state);
        loanTimeText = (TextView) $(R.id.tv_loan_time);
    }


    public void bindData(OrderDetailModel.ReturnResultBean bean) {
        super.setData(bean);
        repayMoneyText.setText(DeviceInfo.formatNoDecimals(bean.getBorrow_amount()) + "元");
        createTimeText.setText(bean.getCreate_time());
        loanTimeText.setText("期限" + bean.getTerm() + "天");

        // The reset is needed because a reused row may still be red from an overdue entry.
        repayStateText.setTextColor(getContext().getResources().getColor(R.color.black));
        //state状态码 0：待放款, 1：待还款，2：已还款，3：逾期未还款, 4：逾期结清，5：主动还款中，10：拒贷，11：批贷, 12:审核中,8:逾期结清
        String state = bean.getState();
        //payState状态码 1：还款中, 3：待还款
        String payState = bean.getPayState();
        String stateStr = "";
        // A null or empty payState skips this pass, so the label stays empty unless state matches
        // below.
        if (!TextUtils.isEmpty(payState)) {
            switch (payState) {
                case "1":
                    stateStr = "还款中";
                    break;
                case "3":
                    stateStr = "待还款";
                    break;
                default:
                    break;
            }
        }

        // state must not be null, since switching on a null String throws NullPointerException.
        // With payState 1 and state 7, payState's label stays, because 7 is not listed here. With
        // payState 3 and state 2, state's label wins. With no payState and state 7, the label
        // stays empty.
        switch (state) {
            case "0":
                stateStr = "待放款";
                break;
            case "1":
                stateStr = "待还款";
                break;
            case "2":
                stateStr = "已还款";
                break;
            case "3":
                stateStr = "逾期未还款";
                repayStateText.setTextColor(getContext().getResources().getColor(R.color.red));
                break;
            case "5":
                stateStr = "主动还款中";
                break;
            case "10":
                stateStr = "拒贷";
                break;
            case "11":
                stateStr = "批贷";
                break;
            case "8":
                stateStr = "逾期结清";
                break;
            case "12":
                stateStr = "审核中";
                break;
            case "4":
                stateStr = "逾期结清";
                break;
        }
        repayStateText.setText(stateStr);
    }

    /**
     * 绑定数据
     *
     * @param o
     */
    @Override
    public void setData(Object o) {
        // Any other item type throws ClassCastException.
        bindData((OrderDetailModel.ReturnResultBean)o);
    }
}
