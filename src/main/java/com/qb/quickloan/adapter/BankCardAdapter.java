package com.qb.quickloan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.a.a_2;
import com.jude.easyrecyclerview.a.d_2;
import com.qb.quickloan.R;
import com.qb.quickloan.adapter.holder.BankCardHolder;
import com.qb.quickloan.model.response.UserBankInfoEntity;

public class BankCardAdapter extends d_2<UserBankInfoEntity.UserBankInfoBean> {
    /**
     * One holder type for every row.
     */
    public BankCardAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored; every row uses BankCardHolder with listitem_my_bank_card.
     */
    @Override
    public a_2 d(ViewGroup parent, int viewType) {
        return new BankCardHolder(parent, R.layout.listitem_my_bank_card);
    }
}
