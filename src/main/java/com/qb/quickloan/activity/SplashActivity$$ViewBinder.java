/*
 * Binds SplashActivity's one image view: bind finds iv_splash in source, casts it to the field's
 * type and stores it on target, and unbind sets it back to null.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qb.quickloan.R;

public class SplashActivity$$ViewBinder<T extends com.qb.quickloan.activity.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_splash, "field 'ivSplash'");
    target.ivSplash = finder.castView(view, R.id.iv_splash, "field 'ivSplash'");
  }

  @Override
  public void unbind(T target) {
    target.ivSplash = null;
  }
}
