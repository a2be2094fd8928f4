/*
 * Lists BankListBean entries in an EasyRecyclerView, and SupportBankHolder shows each bank's icon
 * and name.
 */
package com.qb.quickloan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.qb.quickloan.R;
import com.qb.quickloan.adapter.holder.SupportBankHolder;
import com.qb.quickloan.model.response.SupportBankListModel;

public class SupportBankAdapter extends RecyclerArrayAdapter<SupportBankListModel.BankListBean> {
    public SupportBankAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share listitem_support_bank_list, and viewType is not consulted.
        return new SupportBankHolder(parent, R.layout.listitem_support_bank_list);
    }
}
