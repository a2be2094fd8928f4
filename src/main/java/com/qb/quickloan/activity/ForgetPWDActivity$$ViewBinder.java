/*
 * Binds the password-reset screen's seven views into ForgetPWDActivity's fields. Taps on the
 * send-code text and on the submit button both go to the same click method, each through a
 * DebouncingOnClickListener that drops rapid repeat taps. unbind nulls the same seven fields.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

public class ForgetPWDActivity$$ViewBinder<T extends com.qb.quickloan.activity.ForgetPWDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'etRegisterPhone'");
    target.etRegisterPhone = finder.castView(view, R.id.et_register_phone, "field 'etRegisterPhone'");
    view = finder.findRequiredView(source, R.id.et_register_msg, "field 'etRegisterMsg'");
    target.etRegisterMsg = finder.castView(view, R.id.et_register_msg, "field 'etRegisterMsg'");
    // The quoted names only label the failure message when a view is missing. This value is stored
    // in tvSendMsg, and ivPasswordStatus and btnSubmit below likewise differ from their labels.
    view = finder.findRequiredView(source, R.id.tv_register_sendMsg, "field 'tvRegisterSendMsg' and method 'click'");
    target.tvSendMsg = finder.castView(view, R.id.tv_register_sendMsg, "field 'tvRegisterSendMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'etRegisterPwd'");
    target.etRegisterPwd = finder.castView(view, R.id.et_register_pwd, "field 'etRegisterPwd'");
    view = finder.findRequiredView(source, R.id.iv_register_passwordStatus, "field 'ivRegisterPasswordStatus'");
    target.ivPasswordStatus = finder.castView(view, R.id.iv_register_passwordStatus, "field 'ivRegisterPasswordStatus'");
    view = finder.findRequiredView(source, R.id.btn_sumbit, "field 'btnSumbit' and method 'click'");
    target.btnSubmit = finder.castView(view, R.id.btn_sumbit, "field 'btnSumbit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * After this, the fields stay null until bind runs again, so any access to them in between
   * throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.topbar = null;
    target.etRegisterPhone = null;
    target.etRegisterMsg = null;
    target.tvSendMsg = null;
    target.etRegisterPwd = null;
    target.ivPasswordStatus = null;
    target.btnSubmit = null;
  }
}
