/*
 * Binds the views of a repayment-details screen to the activity's fields and routes their clicks
 * to its handlers. Each layout id is looked up as a required view, cast to the field's declared
 * type and assigned, so a missing id fails the whole bind. Four of the views also get a debouncing
 * click listener that calls back into the activity's click or onViewClicked. The binder keeps no
 * state of its own, and unbind later clears every field that bind filled.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

/**
 * The type bound allows subclasses of RepaymentDetailsActivity, so their inherited package-visible
 * view fields are filled the same way.
 */
public class RepaymentDetailsActivity$$ViewBinder<T extends RepaymentDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in layout-field order, reusing the single local view for each. source is
   * whatever ButterKnife.bind was given, here the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted description is what appears in
    // that error. Because of this, a layout change that drops any of these ids stops the screen at
    // bind time.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    // castView checks the found view against the field's type, so a TopbarView field paired with a
    // different widget class fails here rather than later in onCreate.
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.tv_repay_state, "field 'tvRepayState'");
    target.tvRepayState = finder.castView(view, R.id.tv_repay_state, "field 'tvRepayState'");
    view = finder.findRequiredView(source, R.id.tv_repay_total_money, "field 'tvRepayTotalMoney'");
    target.tvRepayTotalMoney = finder.castView(view, R.id.tv_repay_total_money, "field 'tvRepayTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_last_repay_date, "field 'tvLastRepayDate'");
    target.tvLastRepayDate = finder.castView(view, R.id.tv_last_repay_date, "field 'tvLastRepayDate'");
    view = finder.findRequiredView(source, R.id.tv_loan_money, "field 'tvLoanMoney'");
    target.tvLoanMoney = finder.castView(view, R.id.tv_loan_money, "field 'tvLoanMoney'");
    view = finder.findRequiredView(source, R.id.tv_loan_time, "field 'tvLoanTime'");
    target.tvLoanTime = finder.castView(view, R.id.tv_loan_time, "field 'tvLoanTime'");
    view = finder.findRequiredView(source, R.id.tv_loan_interest, "field 'tvLoanInterest'");
    target.tvLoanInterest = finder.castView(view, R.id.tv_loan_interest, "field 'tvLoanInterest'");
    view = finder.findRequiredView(source, R.id.tv_letter_money, "field 'tvLetterMoney'");
    target.tvLetterMoney = finder.castView(view, R.id.tv_letter_money, "field 'tvLetterMoney'");
    view = finder.findRequiredView(source, R.id.tv_service_money, "field 'tvServiceMoney'");
    target.tvServiceMoney = finder.castView(view, R.id.tv_service_money, "field 'tvServiceMoney'");
    view = finder.findRequiredView(source, R.id.tv_over_service_money, "field 'tvOverServiceMoney'");
    target.tvOverServiceMoney = finder.castView(view, R.id.tv_over_service_money, "field 'tvOverServiceMoney'");
    view = finder.findRequiredView(source, R.id.tv_loan_protocol, "field 'tvLoanProtocol'");
    target.tvLoanProtocol = finder.castView(view, R.id.tv_loan_protocol, "field 'tvLoanProtocol'");
    view = finder.findRequiredView(source, R.id.tv_loan_name, "field 'tvLoanName'");
    target.tvLoanName = finder.castView(view, R.id.tv_loan_name, "field 'tvLoanName'");
    view = finder.findRequiredView(source, R.id.tv_loan_idcard, "field 'tvLoanIdcard'");
    target.tvLoanIdcard = finder.castView(view, R.id.tv_loan_idcard, "field 'tvLoanIdcard'");
    view = finder.findRequiredView(source, R.id.tv_repay_money, "field 'tvRepayMoney'");
    target.tvRepayMoney = finder.castView(view, R.id.tv_repay_money, "field 'tvRepayMoney'");
    view = finder.findRequiredView(source, R.id.tv_reduction_money, "field 'tvReductionMoney'");
    target.tvReductionMoney = finder.castView(view, R.id.tv_reduction_money, "field 'tvReductionMoney'");
    // This description names both the field and the method because the same view also receives a
    // click listener just below.
    view = finder.findRequiredView(source, R.id.btn_me_repay, "field 'btnMeRepay' and method 'click'");
    target.btnMeRepay = finder.castView(view, R.id.btn_me_repay, "field 'btnMeRepay'");
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // a double tap starts RepaymentActivity only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          // target is final so the anonymous listener can capture it, and the listener keeps that
          // activity reachable for as long as the view holds it.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.tv_repay_bank_account, "field 'tvRepayBankAccount'");
    target.tvRepayBankAccount = finder.castView(view, R.id.tv_repay_bank_account, "field 'tvRepayBankAccount'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
    // The bank-switch text shares onViewClicked with the two delay-detail buttons, and that method
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_repay_bank_switch, "field 'tvRepayBankSwitch' and method 'onViewClicked'");
    target.tvRepayBankSwitch = finder.castView(view, R.id.tv_repay_bank_switch, "field 'tvRepayBankSwitch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_repay_account_user, "field 'tvRepayAccountUser'");
    target.tvRepayAccountUser = finder.castView(view, R.id.tv_repay_account_user, "field 'tvRepayAccountUser'");
    view = finder.findRequiredView(source, R.id.ll_bottom_delaydetail, "field 'llBottomDelaydetail'");
    target.llBottomDelaydetail = finder.castView(view, R.id.ll_bottom_delaydetail, "field 'llBottomDelaydetail'");
    view = finder.findRequiredView(source, R.id.tv_repay_money_delaydetail, "field 'tvRepayMoneyDelaydetail'");
    target.tvRepayMoneyDelaydetail = finder.castView(view, R.id.tv_repay_money_delaydetail, "field 'tvRepayMoneyDelaydetail'");
    view = finder.findRequiredView(source, R.id.tv_reduction_money_delaydetail, "field 'tvReductionMoneyDelaydetail'");
    target.tvReductionMoneyDelaydetail = finder.castView(view, R.id.tv_reduction_money_delaydetail, "field 'tvReductionMoneyDelaydetail'");
    // Both buttons in the delay-detail bar are wired to onViewClicked, unlike btnMeRepay, which
    // goes to click.
    view = finder.findRequiredView(source, R.id.btn_me_delay_delaydetail, "field 'btnMeDelayDelaydetail' and method 'onViewClicked'");
    target.btnMeDelayDelaydetail = finder.castView(view, R.id.btn_me_delay_delaydetail, "field 'btnMeDelayDelaydetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_me_repay_delaydetail, "field 'btnMeRepayDelaydetail' and method 'onViewClicked'");
    target.btnMeRepayDelaydetail = finder.castView(view, R.id.btn_me_repay_delaydetail, "field 'btnMeRepayDelaydetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears each field set by bind so the activity no longer holds view references. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.topbar = null;
    target.tvRepayState = null;
    target.tvRepayTotalMoney = null;
    target.tvLastRepayDate = null;
    target.tvLoanMoney = null;
    target.tvLoanTime = null;
    target.tvLoanInterest = null;
    target.tvLetterMoney = null;
    target.tvServiceMoney = null;
    target.tvOverServiceMoney = null;
    target.tvLoanProtocol = null;
    target.tvLoanName = null;
    target.tvLoanIdcard = null;
    target.tvRepayMoney = null;
    target.tvReductionMoney = null;
    target.btnMeRepay = null;
    target.llBottom = null;
    target.tvRepayBankAccount = null;
    target.textView4 = null;
    target.tvRepayBankSwitch = null;
    target.tvRepayAccountUser = null;
    target.llBottomDelaydetail = null;
    target.tvRepayMoneyDelaydetail = null;
    target.tvReductionMoneyDelaydetail = null;
    target.btnMeDelayDelaydetail = null;
    target.btnMeRepayDelaydetail = null;
  }
}
