/*
 * Lists repayment entries in an EasyRecyclerView, one ReturnResultBean per row, with RepayHolder
 * rendering each row.
 */
package com.qb.quickloan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.qb.quickloan.R;
import com.qb.quickloan.adapter.holder.RepayHolder;
import com.qb.quickloan.model.response.OrderDetailModel;

/**
 * 还款列表
 */
public class RepayAdapter  extends RecyclerArrayAdapter<OrderDetailModel.ReturnResultBean>{
    public RepayAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one layout for every row: viewType is ignored, and each holder inflates
        // listitem_repay.
        return new RepayHolder(parent,R.layout.listitem_repay);
    }
}
