/*
 * Binds thirteen views of RepaymentDelayFeeActivity to its fields by id and sends taps on both the
 * submit button and the bank-switch text to the single onViewClicked method, each through its own
 * debouncing listener. unbind sets every bound field back to null in the same order as bind.
 */
package com.qb.quickloan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;
import com.qb.quickloan.widget.DetailItemView;
import com.qb.quickloan.widget.TopbarView;

public class RepaymentDelayFeeActivity$$ViewBinder<T extends RepaymentDelayFeeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, so a layout lacking any of these ids fails
    // binding with the quoted field name instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.tv_repay_total_money, "field 'tvRepayTotalMoney'");
    target.totalMoneyView = finder.castView(view, R.id.tv_repay_total_money, "field 'tvRepayTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_delayrepayment_plan, "field 'tvDelayrepaymentPlan'");
    target.delayPlanView = finder.castView(view, R.id.tv_delayrepayment_plan, "field 'tvDelayrepaymentPlan'");
    view = finder.findRequiredView(source, R.id.jixi_date, "field 'jixiDate'");
    target.jixiDateView = finder.castView(view, R.id.jixi_date, "field 'jixiDate'");
    // The same View is both cast into submitButton and given a listener, which is why the
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.submitButton = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // onViewClicked tells its two sources apart by view id, so both listeners can forward to the
    // same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repayment_date, "field 'repaymentDate'");
    target.repaymentDateView = finder.castView(view, R.id.repayment_date, "field 'repaymentDate'");
    view = finder.findRequiredView(source, R.id.repayment_money, "field 'repaymentMoney'");
    target.repaymentMoneyView = finder.castView(view, R.id.repayment_money, "field 'repaymentMoney'");
    view = finder.findRequiredView(source, R.id.loan_name, "field 'loanName'");
    target.loanNameView = finder.castView(view, R.id.loan_name, "field 'loanName'");
    view = finder.findRequiredView(source, R.id.loan_idcard_number, "field 'loanIdcardNumber'");
    target.loanIdcardView = finder.castView(view, R.id.loan_idcard_number, "field 'loanIdcardNumber'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.contentLayout = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tv_repay_account_user, "field 'tvRepayAccountUser'");
    target.accountUserView = finder.castView(view, R.id.tv_repay_account_user, "field 'tvRepayAccountUser'");
    view = finder.findRequiredView(source, R.id.tv_repay_bank_account, "field 'tvRepayBankAccount'");
    target.bankAccountView = finder.castView(view, R.id.tv_repay_bank_account, "field 'tvRepayBankAccount'");
    // Like the submit button, the bank-switch text is stored in a field and also forwards its taps
    // to onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_repay_bank_switch, "field 'tvRepayBankSwitch' and method 'onViewClicked'");
    target.bankSwitchView = finder.castView(view, R.id.tv_repay_bank_switch, "field 'tvRepayBankSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.topbar = null;
    target.totalMoneyView = null;
    target.delayPlanView = null;
    target.jixiDateView = null;
    target.submitButton = null;
    target.repaymentDateView = null;
    target.repaymentMoneyView = null;
    target.loanNameView = null;
    target.loanIdcardView = null;
    target.contentLayout = null;
    target.accountUserView = null;
    target.bankAccountView = null;
    target.bankSwitchView = null;
  }
}
