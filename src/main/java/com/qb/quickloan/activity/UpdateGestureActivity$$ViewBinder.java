/*
 * Binds UpdateGestureActivity's top bar, prompt text, gesture container and forgot-gesture text by
 * id, casting each into its field on target. The forgot text also gets a debounced click listener
 * that passes the clicked view to target.click. unbind nulls the four fields.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

public class UpdateGestureActivity$$ViewBinder<T extends com.qb.quickloan.activity.UpdateGestureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.tv_gesture, "field 'tvGesture'");
    target.tvGesture = finder.castView(view, R.id.tv_gesture, "field 'tvGesture'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // The description names both the field and the click method, so a missing view reports what
    // depended on it.
    view = finder.findRequiredView(source, R.id.tv_forget_gesture, "field 'tvForgetGesture' and method 'click'");
    target.tvForgetGesture = finder.castView(view, R.id.tv_forget_gesture, "field 'tvForgetGesture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.topbar = null;
    target.tvGesture = null;
    target.container = null;
    target.tvForgetGesture = null;
  }
}
