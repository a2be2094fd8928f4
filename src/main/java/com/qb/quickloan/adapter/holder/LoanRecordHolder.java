/*
 * Fills a loan-record row from a ReturnResultBean: the amount passed through
 * DeviceInfo.formatNoDecimals with a 元 suffix, the creation time, the term in days, and a label
 * chosen from the state code. setData casts the item and calls bindData, which first passes the
 * bean to the base class.
 */
package com.qb.quickloan.adapter.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.qb.quickloan.R;
import com.qb.quickloan.model.response.OrderDetailModel;
import com.qb.quickloan.util.DeviceInfo;

public class LoanRecordHolder extends BaseViewHolder {
    private TextView moneyText;
    private TextView createTimeText;
    private TextView stateText;
    private TextView termText;

    public LoanRecordHolder(ViewGroup itemView, int itemLayout) {
        super(itemView, itemLayout);
        moneyText = (TextView) $(R.id.tv_loan_money);
        createTimeText = (TextView) $(R.id.tv_create_time);
        stateText = (TextView) $(R.id.tv_loan_state);
        termText = (TextView) $(R.id.tv_loan_time);
    }

    /**
     * 绑定数据
     *
     * @param bean
     */
    public void bindData(OrderDetailModel.ReturnResultBean bean) {
        super.setData(bean);
        moneyText.setText(DeviceInfo.formatNoDecimals(bean.getBorrow_amount()) + "元");
        createTimeText.setText(bean.getCreate_time());
        // The term is concatenated between 期限 and 天, so a term of 14 shows as 期限14天.
        termText.setText("期限" + bean.getTerm() + "天");
        String stateCode = bean.getState();
        String stateStr = "";
        // A reused row keeps its last colour, so reset to black first; only state 3 sets red below.
        stateText.setTextColor(getContext().getResources().getColor(R.color.black));
        // state must be non-null, since a switch on a null String throws NullPointerException.
        // Code 3 also turns the text red, and codes 4 and 8 share one label. An unlisted code such
        // as 6 leaves the label empty and black.
        switch (stateCode) {
            case "0":
                stateStr = "放款中";
                break;
            case "1":
                stateStr = "待还款";
                break;
            case "2":
                stateStr = "已还款";
                break;
            case "3":
                stateStr = "逾期未还款";
                stateText.setTextColor(getContext().getResources().getColor(R.color.red));
                break;
            case "5":
                stateStr = "主动还款中";
                break;
            case "7":
                stateStr = "放款失败";
                break;
            case "8":
            case "4":
                stateStr = "逾期结清";
                break;
            case "12":
                stateStr = "审核中";
                break;
            case "11":
                stateStr = "批贷";
                break;
            case "10":
                stateStr = "借款失败";
                break;
            default:
                stateText.setTextColor(getContext().getResources().getColor(R.color.black));
                break;
        }
        stateText.setText(stateStr);
    }

    @Override
    public void setData(Object o) {
      // Any other item type throws ClassCastException.
      bindData((OrderDetailModel.ReturnResultBean) o);
    }
}
