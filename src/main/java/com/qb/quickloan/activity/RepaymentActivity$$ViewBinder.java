/*
 * Wires RepaymentActivity's views to its fields by id and sends taps on the submit button through
 * a debouncing listener to the activity's click method. unbind clears the same five view fields.
 */
package com.qb.quickloan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qb.quickloan.R;
import com.qb.quickloan.widget.TopbarView;

public class RepaymentActivity$$ViewBinder<T extends RepaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // each of these ids must exist in the inflated content.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.tv_repay_money, "field 'tvRepayMoney'");
    target.repayMoneyView = finder.castView(view, R.id.tv_repay_money, "field 'tvRepayMoney'");
    view = finder.findRequiredView(source, R.id.tv_bank_icon, "field 'tvBankIcon'");
    target.bankIconView = finder.castView(view, R.id.tv_bank_icon, "field 'tvBankIcon'");
    view = finder.findRequiredView(source, R.id.tv_bank_info, "field 'tvBankInfo'");
    target.bankInfoView = finder.castView(view, R.id.tv_bank_info, "field 'tvBankInfo'");
    view = finder.findRequiredView(source, R.id.tv_bank_phone, "field 'tvBankPhone'");
    target.bankPhoneView = finder.castView(view, R.id.tv_bank_phone, "field 'tvBankPhone'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'click'");
    // Only the submit button gets a listener, and it is not kept in a field, so unbind has no
    // field to clear for it. The debouncing listener suppresses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.topbar = null;
    target.repayMoneyView = null;
    target.bankIconView = null;
    target.bankInfoView = null;
    target.bankPhoneView = null;
  }
}
