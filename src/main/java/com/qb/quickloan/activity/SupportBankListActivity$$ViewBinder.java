/*
 * Binds SupportBankListActivity's top bar and EasyRecyclerView: bind finds each required view by
 * id in source, casts it and stores it on target, and unbind sets both fields back to null.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.qb.quickloan.R;

public class SupportBankListActivity$$ViewBinder<T extends com.qb.quickloan.activity.SupportBankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    // A missing recyclerView id makes findRequiredView fail, so bind stops before this field is
    // set.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.topbar = null;
    target.recyclerView = null;
  }
}
