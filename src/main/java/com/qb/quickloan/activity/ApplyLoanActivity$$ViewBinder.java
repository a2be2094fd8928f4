/*
 * Binds the loan-application screen's views into the fields of an ApplyLoanActivity using
 * ButterKnife. bind looks up each required view by id and casts it into the matching target field,
 * and for the rows and buttons listed in the activity's @OnClick it also attaches a listener that
 * forwards to target.click. unbind only sets those same fields back to null, so fields must not be
 * read between unbind and the next bind. The quoted descriptions are used only to build
 * ButterKnife's error message when a lookup or cast fails.
 */
package com.qb.quickloan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;
import com.qb.quickloan.widget.TopbarView;

/**
 * The type parameter lets the same binder serve any subclass of ApplyLoanActivity, because it
 * writes only the package-visible fields and the click method declared there.
 */
public class ApplyLoanActivity$$ViewBinder<T extends ApplyLoanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches: here the activity's own view tree, set up by
   * setContentView before ButterKnife.bind is called. The single local view is reused for every
   * lookup, so each setOnClickListener applies to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from the inflated
    // layout, so a layout without tv_time fails here rather than later with a
    // NullPointerException.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.timeView = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_loan_money, "field 'tvLoanMoney'");
    target.loanMoneyView = finder.castView(view, R.id.tv_loan_money, "field 'tvLoanMoney'");
    view = finder.findRequiredView(source, R.id.tv_repay_money, "field 'tvRepayMoney'");
    target.repayMoneyView = finder.castView(view, R.id.tv_repay_money, "field 'tvRepayMoney'");
    view = finder.findRequiredView(source, R.id.tv_idcard_state, "field 'tvIdcardState'");
    target.idcardStateView = finder.castView(view, R.id.tv_idcard_state, "field 'tvIdcardState'");
    // A description naming both a field and the click method marks a view that is stored and also
    // wired to click.
    view = finder.findRequiredView(source, R.id.rl_id_card_info, "field 'rlIdCardInfo' and method 'click'");
    target.idCardInfoLayout = finder.castView(view, R.id.rl_id_card_info, "field 'rlIdCardInfo'");
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // being handled, so a fast double tap on a row opens one screen, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // clickedView is the row itself; click tells the rows apart by view.getId().
        @Override public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_address_state, "field 'tvAddressState'");
    target.addressStateView = finder.castView(view, R.id.tv_address_state, "field 'tvAddressState'");
    view = finder.findRequiredView(source, R.id.rl_live_address, "field 'rlLiveAddress' and method 'click'");
    target.liveAddressLayout = finder.castView(view, R.id.rl_live_address, "field 'rlLiveAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_contact_state, "field 'tvContactState'");
    target.contactStateView = finder.castView(view, R.id.tv_contact_state, "field 'tvContactState'");
    view = finder.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'click'");
    target.contactLayout = finder.castView(view, R.id.rl_contact, "field 'rlContact'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_zhima_state, "field 'tvZhimaState'");
    target.zhimaStateView = finder.castView(view, R.id.tv_zhima_state, "field 'tvZhimaState'");
    view = finder.findRequiredView(source, R.id.rl_zhima, "field 'rlZhima' and method 'click'");
    target.zhimaLayout = finder.castView(view, R.id.rl_zhima, "field 'rlZhima'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_operator_state, "field 'tvOperatorState'");
    target.operatorStateView = finder.castView(view, R.id.tv_operator_state, "field 'tvOperatorState'");
    view = finder.findRequiredView(source, R.id.rl_operator, "field 'rlOperator' and method 'click'");
    target.operatorLayout = finder.castView(view, R.id.rl_operator, "field 'rlOperator'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
    // The confirm button is wired like the rows; whether a click reaches the handler still depends
    // on the enabled state that the activity keeps up to date.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'click'");
    target.confirmButton = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
    // The contract checkbox gets no click listener here; the activity watches it through its own
    // OnCheckedChangeListener.
    view = finder.findRequiredView(source, R.id.cb_bank_contract, "field 'cbBankContract'");
    target.bankContractCheckBox = finder.castView(view, R.id.cb_bank_contract, "field 'cbBankContract'");
    view = finder.findRequiredView(source, R.id.tv_loan_service_protocol, "field 'tvLoanServiceProtocol' and method 'click'");
    target.loanServiceProtocolView = finder.castView(view, R.id.tv_loan_service_protocol, "field 'tvLoanServiceProtocol'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_loan_protocol, "field 'tvLoanProtocol' and method 'click'");
    target.loanProtocolView = finder.castView(view, R.id.tv_loan_protocol, "field 'tvLoanProtocol'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
    // The topbar is a custom TopbarView; castView relies on the layout element with this id being
    // that type, otherwise the cast fails with the field name in the message.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.rl_id_person_info, "field 'rlIdPersonInfo' and method 'click'");
    target.personInfoLayout = finder.castView(view, R.id.rl_id_person_info, "field 'rlIdPersonInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_personinfo_state, "field 'tvPersoninfoState'");
    target.personInfoStateView = finder.castView(view, R.id.tv_personinfo_state, "field 'tvPersoninfoState'");
  }

  /**
   * Only the field references are cleared; the listeners stay attached to the views, which are
   * released along with the view tree.
   */
  @Override public void unbind(T target) {
    target.timeView = null;
    target.loanMoneyView = null;
    target.repayMoneyView = null;
    target.idcardStateView = null;
    target.idCardInfoLayout = null;
    target.addressStateView = null;
    target.liveAddressLayout = null;
    target.contactStateView = null;
    target.contactLayout = null;
    target.zhimaStateView = null;
    target.zhimaLayout = null;
    target.operatorStateView = null;
    target.operatorLayout = null;
    target.confirmButton = null;
    target.bankContractCheckBox = null;
    target.loanServiceProtocolView = null;
    target.loanProtocolView = null;
    target.topbar = null;
    target.personInfoLayout = null;
    target.personInfoStateView = null;
  }
}
