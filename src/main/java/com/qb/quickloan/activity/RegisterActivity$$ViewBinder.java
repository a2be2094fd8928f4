/*
 * Connects RegisterActivity's annotated fields and its click handler to the inflated layout. bind
 * looks up each required view by resource id through the finder, casts it to the field's type and
 * stores it on the target. It also attaches a debouncing click listener to the four views that
 * route to click. unbind clears the nine view fields so the activity no longer holds them, but it
 * leaves the listeners set in bind on the views.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id bound
    // here must exist in the layout the activity set as its content before bind runs.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.tv_register_sendMsg, "field 'tvRegisterSendMsg' and method 'click'");
    target.sendMsgText = finder.castView(view, R.id.tv_register_sendMsg, "field 'tvRegisterSendMsg'");
    // The view variable is reused for each lookup, so this listener attaches to the send-code text
    // just found. All four listeners call the same click method, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'etRegisterPhone'");
    target.phoneEdit = finder.castView(view, R.id.et_register_phone, "field 'etRegisterPhone'");
    view = finder.findRequiredView(source, R.id.et_register_msg, "field 'etRegisterMsg'");
    target.msgEdit = finder.castView(view, R.id.et_register_msg, "field 'etRegisterMsg'");
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'etRegisterPwd'");
    target.pwdEdit = finder.castView(view, R.id.et_register_pwd, "field 'etRegisterPwd'");
    view = finder.findRequiredView(source, R.id.iv_register_passwordStatus, "field 'ivRegisterPasswordStatus' and method 'click'");
    target.passwordStatusIcon = finder.castView(view, R.id.iv_register_passwordStatus, "field 'ivRegisterPasswordStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_recommend, "field 'etRegisterRecommend'");
    target.recommendEdit = finder.castView(view, R.id.et_register_recommend, "field 'etRegisterRecommend'");
    view = finder.findRequiredView(source, R.id.btn_register_sumbit, "field 'btnRegisterSumbit' and method 'click'");
    target.submitButton = finder.castView(view, R.id.btn_register_sumbit, "field 'btnRegisterSumbit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_bank_contract, "field 'cbBankContract'");
    target.contractCheckBox = finder.castView(view, R.id.cb_bank_contract, "field 'cbBankContract'");
    // This view is bound only for its click, so it has no field on the target and nothing to clear
    // in unbind.
    view = finder.findRequiredView(source, R.id.tv_protocol, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls only the nine fields assigned in bind, on the same target; the click listeners stay on
   * the views and still call the target.
   */
  @Override public void unbind(T target) {
    target.topbar = null;
    target.sendMsgText = null;
    target.phoneEdit = null;
    target.msgEdit = null;
    target.pwdEdit = null;
    target.passwordStatusIcon = null;
    target.recommendEdit = null;
    target.submitButton = null;
    target.contractCheckBox = null;
  }
}
