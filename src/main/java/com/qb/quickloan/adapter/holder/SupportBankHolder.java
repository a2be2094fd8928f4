/*
 * Binds a BankListBean to a row: a Fresco SimpleDraweeView loads the bank's image from its URL
 * string, and a TextView shows the bank name.
 */
package com.qb.quickloan.adapter.holder;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.qb.quickloan.R;
import com.qb.quickloan.model.response.SupportBankListModel;

public class SupportBankHolder extends BaseViewHolder {
    private SimpleDraweeView bankIcon;
    private TextView bankNameText;

    public SupportBankHolder(ViewGroup itemView, int itemLayout) {
        super(itemView, itemLayout);
        bankIcon = (SimpleDraweeView) $(R.id.dv_bank_icon);
        bankNameText = (TextView) $(R.id.tv_bank_name);
    }

    public void bindData(SupportBankListModel.BankListBean bean) {
        super.setData(bean);
        // Fresco loads the image asynchronously, so the icon may appear after bindData returns.
        bankIcon.setImageURI(Uri.parse(bean.getBank_ImageUrl()));
        bankNameText.setText(bean.getBank_Name());
    }

    @Override
    public void setData(Object o) {
        // The cast means every row must hold a BankListBean.
        bindData((SupportBankListModel.BankListBean) o);
    }
}
