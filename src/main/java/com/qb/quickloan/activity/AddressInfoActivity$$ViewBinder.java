/*
 * Binds an AddressInfoActivity's four views into its fields and sends clicks on the address
 * selector and the confirm button to the activity's click method. bind needs the activity's layout
 * to be in place so the ids resolve. unbind clears the same four fields afterward so the activity
 * stops holding the views.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

public class AddressInfoActivity$$ViewBinder<T extends AddressInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and the description string names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'click'");
    target.tvSelectAddress = finder.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address_info, "field 'etAddressInfo'");
    target.etAddressInfo = finder.castView(view, R.id.et_address_info, "field 'etAddressInfo'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'click'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.click(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.topbar = null;
    target.tvSelectAddress = null;
    target.etAddressInfo = null;
    target.btnConfirm = null;
  }
}
