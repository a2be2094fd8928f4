/*
 * Binds the feedback screen's five views into the activity's fields. Taps on the submit button go
 * to the activity's click method through a DebouncingOnClickListener, which drops repeat taps that
 * arrive too close together. bind has to run before the activity reads any of these fields, and
 * unbind sets the same five back to null.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

public class FeedbackActivity$$ViewBinder<T extends com.qb.quickloan.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // The view found here also receives the click listener below, so btnSubmit and the tap handler
    // refer to the same widget.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'click'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view= finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone=finder.castView(view,R.id.et_phone, "field 'etPhone'");
  }

  @Override public void unbind(T target) {
    target.topbar = null;
    target.etContent = null;
    target.btnSubmit = null;
    target.tvNum = null;
    target.etPhone=null;
  }
}
