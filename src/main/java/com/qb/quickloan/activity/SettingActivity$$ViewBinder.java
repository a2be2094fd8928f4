/*
 * Wires SettingActivity to its layout. bind looks up five required views by id, casts each to its
 * field's type and stores it on target. For the login password row, the gesture password row and
 * the exit button, it also installs a click listener that passes the clicked view to target.click.
 * unbind nulls the five fields; the listeners stay set on the views.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

public class SettingActivity$$ViewBinder<T extends com.qb.quickloan.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.rl_login_pwd, "field 'rlLoginPwd' and method 'click'");
    target.rlLoginPwd = finder.castView(view, R.id.rl_login_pwd, "field 'rlLoginPwd'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is final so the listener can reach it; click then switches on the view id to pick
        // the action.
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_gesturepwd, "field 'rlGesturepwd' and method 'click'");
    target.rlGesturePwd = finder.castView(view, R.id.rl_gesturepwd, "field 'rlGesturepwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exit_login, "field 'btnExitLogin' and method 'click'");
    target.btnExitLogin = finder.castView(view, R.id.btn_exit_login, "field 'btnExitLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gesPwd, "field 'tvGesPwd'");
    target.gesPwdLabel = finder.castView(view, R.id.tv_gesPwd, "field 'tvGesPwd'");
  }

  @Override
  public void unbind(T target) {
    target.topbar = null;
    target.rlLoginPwd = null;
    target.rlGesturePwd = null;
    target.btnExitLogin = null;
    target.gesPwdLabel = null;
  }
}
