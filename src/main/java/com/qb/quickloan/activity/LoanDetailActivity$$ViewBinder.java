/*
 * Generated ButterKnife binder that fills the six view fields of LoanDetailActivity from the
 * inflated layout when bind is called, and clears them again in unbind.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qb.quickloan.R;

public class LoanDetailActivity$$ViewBinder<T extends LoanDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field if that id is absent
   * from the layout. castView then converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.tv_loan_time, "field 'tvLoanTime'");
    target.tvLoanTime = finder.castView(view, R.id.tv_loan_time, "field 'tvLoanTime'");
    view = finder.findRequiredView(source, R.id.tv_loan_state, "field 'tvLoanState'");
    target.tvLoanState = finder.castView(view, R.id.tv_loan_state, "field 'tvLoanState'");
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'llProgress'");
    target.llProgress = finder.castView(view, R.id.ll_progress, "field 'llProgress'");
  }

  /**
   * Nulls every bound field so the activity no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.topbar = null;
    target.tvMoney = null;
    target.tvBank = null;
    target.tvLoanTime = null;
    target.tvLoanState = null;
    target.llProgress = null;
  }
}
