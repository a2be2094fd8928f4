package com.qb.quickloan.adapter.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.a.a_2;
import com.qb.quickloan.R;
import com.qb.quickloan.model.response.UserBankInfoEntity;

public class BankCardHolder extends a_2 {
    private TextView bankNameText;
    private TextView accountNumberText;

    public BankCardHolder(ViewGroup itemView, int itemLayout) {
        super(itemView, itemLayout);
        bankNameText = (TextView) c(R.id.tv_bank_card_name);
        accountNumberText = (TextView) c(R.id.tv_bank_card_number);
    }

    public void bindData(UserBankInfoEntity.UserBankInfoBean bean) {
        super.b(bean);
        // A null or empty name or number leaves that TextView's current text unchanged.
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
    public void b(Object o) {
        // Items must be UserBankInfoBean, or the cast throws ClassCastException.
        bindData((UserBankInfoEntity.UserBankInfoBean) o);
    }
}
