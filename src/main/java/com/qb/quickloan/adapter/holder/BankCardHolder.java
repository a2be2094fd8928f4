/*
 * Binds one UserBankInfoBean to a bank-card row. The constructor finds the name and number
 * TextViews, and setData casts the item and hands it to bindData.
 */
package com.qb.quickloan.adapter.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.qb.quickloan.R;
import com.qb.quickloan.model.response.UserBankInfoEntity;

public class BankCardHolder extends BaseViewHolder {
    private TextView bankNameText;
    private TextView accountNumberText;

    public BankCardHolder(ViewGroup itemView, int itemLayout) {
        super(itemView, itemLayout);
        bankNameText = (TextView) $(R.id.tv_bank_card_name);
        accountNumberText = (TextView) $(R.id.tv_bank_card_number);
    }

    public void bindData(UserBankInfoEntity.UserBankInfoBean bean) {
        super.setData(bean);
        // Null or empty fields are skipped, so a reused row keeps whatever text it showed before.
        if (!TextUtils.isEmpty(bean.getBankName())) {
            bankNameText.setText(bean.getBankName());
        }
        if (!TextUtils.isEmpty(bean.getAccountNumber())) {
            accountNumberText.setText(bean.getAccountNumber());
        }
    }

    /**
     * 绑定数据
     *
     * @param o
     */
    @Override
    public void setData(Object o) {
        // Any other item type throws ClassCastException.
        bindData((UserBankInfoEntity.UserBankInfoBean) o);
    }
}
