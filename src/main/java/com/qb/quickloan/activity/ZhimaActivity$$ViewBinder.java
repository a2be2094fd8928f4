/*
 * ButterKnife binder for ZhimaActivity that assigns the required topbar view and routes taps on
 * the submit button to click. It uses a DebouncingOnClickListener, which drops a repeat tap that
 * arrives before the previous one has been handled. unbind clears only topbar and leaves the
 * listener on the button.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

public class ZhimaActivity$$ViewBinder<T extends ZhimaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.topbar = finder.castView(finder.findRequiredView(source, R.id.topbar, "field 'topbar'"), R.id.topbar, "field 'topbar'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_register_sumbit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.topbar = null;
  }
}
