/*
 * Binds MyAccountActivity's top bar and four text views by resource id, and clears them in unbind.
 * The bank row is also wired to the activity's click method. Each view is looked up with
 * findRequiredView, so every id must be present in the layout.
 */
package com.qb.quickloan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;
import com.qb.quickloan.widget.TopbarView;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.tv_name_idcard, "field 'tvNameIdcard'");
    target.tvNameIdcard = finder.castView(view, R.id.tv_name_idcard, "field 'tvNameIdcard'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_zhima, "field 'tvZhima'");
    target.tvZhima = finder.castView(view, R.id.tv_zhima, "field 'tvZhima'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.tv_my_bank, "field 'tvMyBank' and method 'click'");
    target.tvMyBank = finder.castView(view, R.id.tv_my_bank, "field 'tvMyBank'");
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Clears the five fields only; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.topbar = null;
    target.tvNameIdcard = null;
    target.tvPhone = null;
    target.tvZhima = null;
    target.tvMyBank = null;
  }
}
