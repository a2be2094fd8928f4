/*
 * Binds the view fields of ValidateActivity to the views in its inflated layout, and sends clicks
 * on six of those views to the activity's single click(View) method. bind finds each id through
 * the Finder, casts the view to the field's type and writes it straight into the target, so those
 * fields must not be private. unbind later sets the same eighteen fields back to null.
 * ButterKnife.bind(this) in the activity's onCreate drives bind, so it must run after
 * setContentView has inflated the layout holding these ids.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

/**
 * Generic over T, so any subclass of ValidateActivity is bound through this same code without a
 * binder of its own.
 */
public class ValidateActivity$$ViewBinder<T extends ValidateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are assigned in layout order. Each findRequiredView call carries a description naming
   * the field, and the click method where there is one, for the error ButterKnife raises when the
   * id is absent. A layout lacking any of these ids therefore fails at bind time rather than
   * leaving a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each castView checks the found view against the
    // declared type of the field it fills.
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.iv_card_face, "field 'ivCardFace'");
    target.ivCardFace = finder.castView(view, R.id.iv_card_face, "field 'ivCardFace'");
    view = finder.findRequiredView(source, R.id.rl_upload_info1, "field 'rlUploadInfo1' and method 'click'");
    target.rlUploadInfo1 = finder.castView(view, R.id.rl_upload_info1, "field 'rlUploadInfo1'");
    // Every listener here forwards to the same target.click, which tells the six views apart by
    // getId. DebouncingOnClickListener drops a rapid repeat click, so one double tap yields one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_card_side, "field 'ivCardSide'");
    target.ivCardSide = finder.castView(view, R.id.iv_card_side, "field 'ivCardSide'");
    view = finder.findRequiredView(source, R.id.rl_upload_info2, "field 'rlUploadInfo2' and method 'click'");
    target.rlUploadInfo2 = finder.castView(view, R.id.rl_upload_info2, "field 'rlUploadInfo2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_idcard, "field 'tvIdcard'");
    target.tvIdcard = finder.castView(view, R.id.tv_idcard, "field 'tvIdcard'");
    view = finder.findRequiredView(source, R.id.iv_front, "field 'ivFront'");
    target.ivFront = finder.castView(view, R.id.iv_front, "field 'ivFront'");
    // The re-scan views get listeners just like the upload views, so both routes reach click even
    // though their layouts differ.
    view = finder.findRequiredView(source, R.id.ll_re_scan1, "field 'llReScan1' and method 'click'");
    target.llReScan1 = finder.castView(view, R.id.ll_re_scan1, "field 'llReScan1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_idcard1, "field 'llIdcard1'");
    target.llIdcard1 = finder.castView(view, R.id.ll_idcard1, "field 'llIdcard1'");
    view = finder.findRequiredView(source, R.id.tv_sign_organization, "field 'tvSignOrganization'");
    target.tvSignOrganization = finder.castView(view, R.id.tv_sign_organization, "field 'tvSignOrganization'");
    view = finder.findRequiredView(source, R.id.tv_validity, "field 'tvValidity'");
    target.tvValidity = finder.castView(view, R.id.tv_validity, "field 'tvValidity'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ll_re_scan2, "field 'llReScan2' and method 'click'");
    target.llReScan2 = finder.castView(view, R.id.ll_re_scan2, "field 'llReScan2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_idcard2, "field 'llIdcard2'");
    target.llIdcard2 = finder.castView(view, R.id.ll_idcard2, "field 'llIdcard2'");
    // btnNext is wired like the rest; whether its click arrives depends on the enabled state the
    // activity sets, not on anything done here.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'click'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_bank_contract, "field 'cbBankContract'");
    target.cbBankContract = finder.castView(view, R.id.cb_bank_contract, "field 'cbBankContract'");
    // tvChaxunUrl is the last of the six click-bound views, matching the six ids listed in the
    // activity's @OnClick annotation.
    view = finder.findRequiredView(source, R.id.tv_chaxun_url, "field 'tvChaxunUrl' and method 'click'");
    target.tvChaxunUrl = finder.castView(view, R.id.tv_chaxun_url, "field 'tvChaxunUrl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Drops the activity's references to its views. Listeners set in bind are not removed here and
   * still point at the target.
   */
  @Override
  public void unbind(T target) {
    target.topbar = null;
    target.ivCardFace = null;
    target.rlUploadInfo1 = null;
    target.ivCardSide = null;
    target.rlUploadInfo2 = null;
    target.tvName = null;
    target.tvIdcard = null;
    target.ivFront = null;
    target.llReScan1 = null;
    target.llIdcard1 = null;
    target.tvSignOrganization = null;
    target.tvValidity = null;
    target.ivBack = null;
    target.llReScan2 = null;
    target.llIdcard2 = null;
    target.btnNext = null;
    target.cbBankContract = null;
    target.tvChaxunUrl = null;
  }
}
