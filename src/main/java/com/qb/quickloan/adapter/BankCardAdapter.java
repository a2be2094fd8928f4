/*
 * Lists a user's bank cards in an EasyRecyclerView, one UserBankInfoBean per row, with
 * BankCardHolder filling each row.
 */
package com.qb.quickloan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.qb.quickloan.R;
import com.qb.quickloan.adapter.holder.BankCardHolder;
import com.qb.quickloan.model.response.UserBankInfoEntity;

public class BankCardAdapter extends RecyclerArrayAdapter<UserBankInfoEntity.UserBankInfoBean> {
    public BankCardAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates listitem_my_bank_card into a BankCardHolder.
        return new BankCardHolder(parent, R.layout.listitem_my_bank_card);
    }
}
