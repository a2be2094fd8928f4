/*
 * Wires the views of a BusinessActivity layout into the activity's fields and routes clicks back
 * to it. bind looks up each view by id, casts it to the field's type and stores it on the target.
 * Three of the views also get a debouncing click listener that calls target.click with the clicked
 * view. unbind clears the same ten fields, so the activity no longer holds the views.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

public class BusinessActivity$$ViewBinder<T extends BusinessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description when the id is missing from
   * source, so every id here must exist in the layout. The single view local is reused for each
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.btn_sumbit, "field 'btnSubmit' and method 'click'");
    target.btnSubmit = finder.castView(view, R.id.btn_sumbit, "field 'btnSubmit'");
    // The listener forwards the click to target.click, which switches on the view id to tell the
    // submit button, the resend text and the agreement link apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
    view = finder.findRequiredView(source, R.id.tv_register_sendMsg, "field 'tvRegisterSendMsg' and method 'click'");
    target.tvRegisterSendMsg = finder.castView(view, R.id.tv_register_sendMsg, "field 'tvRegisterSendMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_bank_contract, "field 'cbBankContract'");
    target.cbBankContract = finder.castView(view, R.id.cb_bank_contract, "field 'cbBankContract'");
    view = finder.findRequiredView(source, R.id.tv_yunyingshang_url, "field 'tvYunyingshangUrl' and method 'click'");
    target.tvYunyingshangUrl = finder.castView(view, R.id.tv_yunyingshang_url, "field 'tvYunyingshangUrl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sms_code, "field 'llSmsCode'");
    target.llSmsCode = finder.castView(view, R.id.ll_sms_code, "field 'llSmsCode'");
  }

  /**
   * Sets every field that bind filled back to null; the click listeners set in bind are left on
   * the views.
   */
  @Override public void unbind(T target) {
    target.topbar = null;
    target.btnSubmit = null;
    target.imageView = null;
    target.tvPhone = null;
    target.etPwd = null;
    target.etMsg = null;
    target.tvRegisterSendMsg = null;
    target.cbBankContract = null;
    target.tvYunyingshangUrl = null;
    target.llSmsCode = null;
  }
}
