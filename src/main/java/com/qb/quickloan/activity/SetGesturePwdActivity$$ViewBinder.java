/*
 * Connects SetGesturePwdActivity's four view fields to the views in its layout. bind looks up each
 * id in source, casts the view to the field's declared type and stores it on target. unbind sets
 * the same four fields back to null, so the activity no longer holds those views.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qb.quickloan.R;

public class SetGesturePwdActivity$$ViewBinder<T extends com.qb.quickloan.activity.SetGesturePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is not in source, so a
    // layout lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.tv_gesture, "field 'tvGesture'");
    target.tvGesture = finder.castView(view, R.id.tv_gesture, "field 'tvGesture'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tv_forget_gesture, "field 'tvForgetGesture'");
    target.tvForgetGesture = finder.castView(view, R.id.tv_forget_gesture, "field 'tvForgetGesture'");
  }

  @Override
  public void unbind(T target) {
    target.topbar = null;
    target.tvGesture = null;
    target.container = null;
    target.tvForgetGesture = null;
  }
}
