/*
 * Generated ButterKnife binder that assigns the top bar of LoanDetailsActivity in bind and nulls
 * it in unbind.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qb.quickloan.R;

public class LoanDetailsActivity$$ViewBinder<T extends LoanDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fails with an error naming 'topbar' if R.id.topbar is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
  }

  @Override public void unbind(T target) {
    target.topbar = null;
  }
}
