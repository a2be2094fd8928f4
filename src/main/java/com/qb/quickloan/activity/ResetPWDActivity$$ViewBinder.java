/*
 * Connects a ResetPWDActivity to its inflated layout. bind finds each required view by id in
 * source, casts it to the target field's type and stores it on the target. It also hooks the
 * submit button and the three eye icons to the activity's click method. unbind later nulls the
 * same eight fields, so the activity stops holding its views, while the click listeners stay on
 * the views. bind needs the layout already in place, because every lookup is required.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

public class ResetPWDActivity$$ViewBinder<T extends ResetPWDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source, and castView fails when the view
    // has the wrong type. The quoted text is used only to word those errors.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.et_resetpwd_oldpwd, "field 'etResetpwdOldpwd'");
    target.etOldPwd = finder.castView(view, R.id.et_resetpwd_oldpwd, "field 'etResetpwdOldpwd'");
    view = finder.findRequiredView(source, R.id.et_resetpwd_newpwd, "field 'etResetpwdNewpwd'");
    target.etNewPwd = finder.castView(view, R.id.et_resetpwd_newpwd, "field 'etResetpwdNewpwd'");
    view = finder.findRequiredView(source, R.id.et_resetpwd_confirm, "field 'etResetpwdConfirm'");
    target.etConfirmPwd = finder.castView(view, R.id.et_resetpwd_confirm, "field 'etResetpwdConfirm'");
    view = finder.findRequiredView(source, R.id.btn_reset_sumbit, "field 'btnResetSumbit' and method 'click'");
    target.submitButton = finder.castView(view, R.id.btn_reset_sumbit, "field 'btnResetSumbit'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap on submit reaches
    // click once. All four listeners call the same click method, which tells them apart by view
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_reset_oldpwd, "field 'ivResetOldpwd' and method 'click'");
    target.ivOldPwdToggle = finder.castView(view, R.id.iv_reset_oldpwd, "field 'ivResetOldpwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_reset_newpwd, "field 'ivResetNewpwd' and method 'click'");
    target.ivNewPwdToggle = finder.castView(view, R.id.iv_reset_newpwd, "field 'ivResetNewpwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_reset_confirmpwd, "field 'ivResetConfirmpwd' and method 'click'");
    target.ivConfirmPwdToggle = finder.castView(view, R.id.iv_reset_confirmpwd, "field 'ivResetConfirmpwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the views and their listeners are left as they are.
   */
  @Override public void unbind(T target) {
    target.topbar = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.submitButton = null;
    target.ivOldPwdToggle = null;
    target.ivNewPwdToggle = null;
    target.ivConfirmPwdToggle = null;
  }
}
