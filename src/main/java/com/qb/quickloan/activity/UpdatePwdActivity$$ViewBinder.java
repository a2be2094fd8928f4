/*
 * Connects UpdatePwdActivity's view fields and click handling through ButterKnife. bind looks up
 * each required view by id in the source and casts it into the matching field of the target. For
 * the three eye icons and the submit button, it also attaches a listener that forwards to
 * target.click. unbind clears the same eight fields, so the activity stops referencing the views.
 * bind needs the layout already in place, because findRequiredView fails when an id is absent.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are found and cast in field order. The quoted descriptions only appear in the error
   * raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'etOldPwd'");
    target.etOldPwd = finder.castView(view, R.id.et_old_pwd, "field 'etOldPwd'");
    view = finder.findRequiredView(source, R.id.iv_register_passwordStatus, "field 'ivRegisterPasswordStatus' and method 'click'");
    target.ivRegisterPasswordStatus = finder.castView(view, R.id.iv_register_passwordStatus, "field 'ivRegisterPasswordStatus'");
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.iv_new_passwordStatus, "field 'ivNewPasswordStatus' and method 'click'");
    target.ivNewPasswordStatus = finder.castView(view, R.id.iv_new_passwordStatus, "field 'ivNewPasswordStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_renew_pwd, "field 'etRenewPwd'");
    target.etRenewPwd = finder.castView(view, R.id.et_renew_pwd, "field 'etRenewPwd'");
    view = finder.findRequiredView(source, R.id.iv_renew_passwordStatus, "field 'ivRenewPasswordStatus' and method 'click'");
    target.ivRenewPasswordStatus = finder.castView(view, R.id.iv_renew_passwordStatus, "field 'ivRenewPasswordStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sumbit, "field 'btnSumbit' and method 'click'");
    target.btnSumbit = finder.castView(view, R.id.btn_sumbit, "field 'btnSumbit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.topbar = null;
    target.etOldPwd = null;
    target.ivRegisterPasswordStatus = null;
    target.etNewPwd = null;
    target.ivNewPasswordStatus = null;
    target.etRenewPwd = null;
    target.ivRenewPasswordStatus = null;
    target.btnSumbit = null;
  }
}
