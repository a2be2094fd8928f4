/*
 * Binds MyBankActivity's top bar, bank text and phone text by resource id with findRequiredView,
 * and nulls the same three fields in unbind.
 */
package com.qb.quickloan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qb.quickloan.R;
import com.qb.quickloan.widget.TopbarView;

public class MyBankActivity$$ViewBinder<T extends MyBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
  }

  /**
   * Must clear exactly the fields bind assigns.
   */
  @Override public void unbind(T target) {
    target.topbar = null;
    target.tvBank = null;
    target.tvPhone = null;
  }
}
