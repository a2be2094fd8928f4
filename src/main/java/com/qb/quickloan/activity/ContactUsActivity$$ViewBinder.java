/*
 * Binds the contact-us layout's five views into ContactUsActivity's fields and forwards clicks on
 * the public-number and customer-phone rows to its click method through debouncing listeners. Each
 * view is required, so a missing id stops binding with an error naming the field. unbind nulls the
 * same five fields and leaves the listeners on the views.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.rl_public_number, "field 'rlPublicNumber' and method 'click'");
    target.publicNumberLayout = finder.castView(view, R.id.rl_public_number, "field 'rlPublicNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // Both clickable rows share one click method, which separates them by view id.
    view = finder.findRequiredView(source, R.id.rl_customer_phone, "field 'rlCustomerPhone' and method 'click'");
    target.customerPhoneLayout = finder.castView(view, R.id.rl_customer_phone, "field 'rlCustomerPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
    target.qqText = finder.castView(view, R.id.tv_qq, "field 'tvQq'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.mobileText = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
  }

  @Override public void unbind(T target) {
    target.topbar = null;
    target.publicNumberLayout = null;
    target.customerPhoneLayout = null;
    target.qqText = null;
    target.mobileText = null;
  }
}
