/*
 * Binds the confirm-loan layout's views into ConfirmLoanActivity's fields and sends clicks on
 * three of them to its click method; unbind clears the fields again. bind walks the ids in a fixed
 * order. It looks each view up in source and casts it to the field's type, so a view missing from
 * the layout stops binding at that id with an error naming the field. The bank selector, the
 * submit button and the protocol link each get a debouncing listener that forwards to
 * target.click, which tells them apart by view id.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

public class ConfirmLoanActivity$$ViewBinder<T extends ConfirmLoanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings appear only in the error ButterKnife raises when a required view is
   * missing or has the wrong type. They name fields after the annotated ids, such as 'tvLoanText',
   * not after the Java field names.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.tv_loan_text, "field 'tvLoanText'");
    target.loanTextView = finder.castView(view, R.id.tv_loan_text, "field 'tvLoanText'");
    view = finder.findRequiredView(source, R.id.tv_loan_money, "field 'tvLoanMoney'");
    target.moneyText = finder.castView(view, R.id.tv_loan_money, "field 'tvLoanMoney'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tipText = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tv_loan_time, "field 'tvLoanTime'");
    target.loanTimeText = finder.castView(view, R.id.tv_loan_time, "field 'tvLoanTime'");
    // centerLine and belowMoneyLine are declared as plain View, so the found view is stored
    // without a cast.
    view = finder.findRequiredView(source, R.id.center_line, "field 'centerLine'");
    target.centerLine = view;
    view = finder.findRequiredView(source, R.id.tv_loan_belowmoney, "field 'tvLoanBelowmoney'");
    target.belowMoneyText = finder.castView(view, R.id.tv_loan_belowmoney, "field 'tvLoanBelowmoney'");
    view = finder.findRequiredView(source, R.id.ll_belowmoney, "field 'llBelowmoney'");
    target.belowMoneyLayout = finder.castView(view, R.id.ll_belowmoney, "field 'llBelowmoney'");
    view = finder.findRequiredView(source, R.id.belowmoney_line, "field 'belowmoneyLine'");
    target.belowMoneyLine = view;
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.bankText = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.tv_loan_belowmone, "field 'tvLoanBelowmone' and method 'click'");
    target.selectBankText = finder.castView(view, R.id.tv_loan_belowmone, "field 'tvLoanBelowmone'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_loan_bank, "field 'tvLoanBank'");
    target.bankLayout = finder.castView(view, R.id.tv_loan_bank, "field 'tvLoanBank'");
    view = finder.findRequiredView(source, R.id.btn_sumbit, "field 'btnSumbit' and method 'click'");
    target.submitButton = finder.castView(view, R.id.btn_sumbit, "field 'btnSumbit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bank_icon, "field 'ivBankIcon'");
    target.bankIcon = finder.castView(view, R.id.iv_bank_icon, "field 'ivBankIcon'");
    view = finder.findRequiredView(source, R.id.tv_bank_info, "field 'tvBankInfo'");
    target.bankInfoText = finder.castView(view, R.id.tv_bank_info, "field 'tvBankInfo'");
    view = finder.findRequiredView(source, R.id.ll_bank_info, "field 'llBankInfo'");
    target.bankInfoLayout = finder.castView(view, R.id.ll_bank_info, "field 'llBankInfo'");
    view = finder.findRequiredView(source, R.id.iv_preferential, "field 'ivPreferential'");
    target.preferentialIcon = finder.castView(view, R.id.iv_preferential, "field 'ivPreferential'");
    view = finder.findRequiredView(source, R.id.tv_tip2, "field 'tvTip2'");
    target.tipText2 = finder.castView(view, R.id.tv_tip2, "field 'tvTip2'");
    // The protocol link gets only a listener and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_protocol, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  /**
   * unbind nulls each field that bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.topbar = null;
    target.loanTextView = null;
    target.moneyText = null;
    target.tipText = null;
    target.loanTimeText = null;
    target.centerLine = null;
    target.belowMoneyText = null;
    target.belowMoneyLayout = null;
    target.belowMoneyLine = null;
    target.bankText = null;
    target.selectBankText = null;
    target.bankLayout = null;
    target.submitButton = null;
    target.bankIcon = null;
    target.bankInfoText = null;
    target.bankInfoLayout = null;
    target.preferentialIcon = null;
    target.tipText2 = null;
  }
}
