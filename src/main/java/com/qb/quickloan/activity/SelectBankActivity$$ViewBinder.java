/*
 * Connects a SelectBankActivity to its layout. bind looks up twelve views by id in source, casts
 * each one to its field's type and stores it on the target. Two of them are made clickable: the
 * submit button forwards to click and the protocol text to onViewClicked. Each goes through a
 * DebouncingOnClickListener that collapses quick repeated taps. unbind clears the same twelve
 * fields, while the listeners stay on the views.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

public class SelectBankActivity$$ViewBinder<T extends SelectBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. A missing id or a view of the wrong type raises an error worded
    // with the quoted description, and binding stops at that point.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.et_bankcard, "field 'etBankcard'");
    target.bankCardInput = finder.castView(view, R.id.et_bankcard, "field 'etBankcard'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.bankNameText = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.spinner_p, "field 'spinnerP'");
    target.provinceSpinner = finder.castView(view, R.id.spinner_p, "field 'spinnerP'");
    view = finder.findRequiredView(source, R.id.spinner_city, "field 'spinnerCity'");
    target.citySpinner = finder.castView(view, R.id.spinner_city, "field 'spinnerCity'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.phoneInput = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
    target.smsCodeInput = finder.castView(view, R.id.et_msg, "field 'etMsg'");
    view = finder.findRequiredView(source, R.id.tv_sendMsg, "field 'tvSendMsg'");
    target.sendSmsText = finder.castView(view, R.id.tv_sendMsg, "field 'tvSendMsg'");
    // Of the input views, only this button gets a listener here; the card, phone, SMS code and
    // spinner views are only stored.
    view = finder.findRequiredView(source, R.id.btn_sumbit, "field 'btnSumbit' and method 'click'");
    target.submitButton = finder.castView(view, R.id.btn_sumbit, "field 'btnSumbit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dv_bank_icon, "field 'dvBankIcon'");
    target.bankIcon = finder.castView(view, R.id.dv_bank_icon, "field 'dvBankIcon'");
    view = finder.findRequiredView(source, R.id.cb_bank_contract, "field 'cbBankContract'");
    target.contractCheckBox = finder.castView(view, R.id.cb_bank_contract, "field 'cbBankContract'");
    // The protocol text calls a separate method, onViewClicked, rather than click.
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.protocolText = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clearing the fields lets the activity drop its view references; nothing else about the views
   * changes.
   */
  @Override public void unbind(T target) {
    target.topbar = null;
    target.bankCardInput = null;
    target.bankNameText = null;
    target.provinceSpinner = null;
    target.citySpinner = null;
    target.phoneInput = null;
    target.smsCodeInput = null;
    target.sendSmsText = null;
    target.submitButton = null;
    target.bankIcon = null;
    target.contractCheckBox = null;
    target.protocolText = null;
  }
}
