/*
 * ButterKnife binder that finds topbar and webView in the activity's layout and assigns them to
 * its fields. findRequiredView fails when either id is absent, and unbind sets both fields back to
 * null.
 */
package com.qb.quickloan.activity;

import butterknife.ButterKnife;

import com.qb.quickloan.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.topbar = finder.castView(finder.findRequiredView(source, R.id.topbar, "field 'topbar'"), R.id.topbar, "field 'topbar'");
    target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.topbar = null;
    target.webView = null;
  }
}
