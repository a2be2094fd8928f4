/*
 * Binds the gesture-password screen's topbar, toggle and update-password text into
 * GesturePwdActivity's fields. Taps on the toggle and on the text go through
 * DebouncingOnClickListeners to the activity's click method, and unbind nulls the three fields.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

public class GesturePwdActivity$$ViewBinder<T extends com.qb.quickloan.activity.GesturePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    // The toggle gets this click listener as well as the checked-change listener set in the
    // activity, so a single tap reaches both.
    view = finder.findRequiredView(source, R.id.tb_switch, "field 'tbSwitch' and method 'click'");
    target.tbSwitch = finder.castView(view, R.id.tb_switch, "field 'tbSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_update_pwd, "field 'tvUpdatePwd' and method 'click'");
    target.tvUpdatePwd = finder.castView(view, R.id.tv_update_pwd, "field 'tvUpdatePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.topbar = null;
    target.tbSwitch = null;
    target.tvUpdatePwd = null;
  }
}
