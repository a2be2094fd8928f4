/*
 * Shows loan records in an EasyRecyclerView, one ReturnResultBean per row, with LoanRecordHolder
 * formatting the amount, date, term and state.
 */
package com.qb.quickloan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.qb.quickloan.R;
import com.qb.quickloan.adapter.holder.LoanRecordHolder;
import com.qb.quickloan.model.response.OrderDetailModel;

/**
 * 借款记录
 */
public class LoanRecordAdapter extends RecyclerArrayAdapter<OrderDetailModel.ReturnResultBean> {
    public LoanRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, whatever its viewType, inflates listitem_loan_record into a LoanRecordHolder.
        return new LoanRecordHolder(parent, R.layout.listitem_loan_record);
    }
}
