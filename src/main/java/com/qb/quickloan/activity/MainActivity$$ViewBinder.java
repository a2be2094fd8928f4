/*
 * Binds the views MainActivity uses by resource id, and clears them again. bind finds each view in
 * source with findRequiredView, so every id must exist in the layout. It casts each view to the
 * type of its field and stores it on the target: three bottom-bar radio buttons, the radio group
 * and the view pager. unbind nulls the same five fields, so the activity stops holding the views.
 */
package com.qb.quickloan.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.qb.quickloan.R;
import com.qb.quickloan.widget.CustomViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is only used to describe the field when the lookup or cast fails; it need
    // not match the Java field name.
    view = finder.findRequiredView(source, R.id.rb_bottombar_loan, "field 'rbBottombarLoan'");
    target.loanRadio = finder.castView(view, R.id.rb_bottombar_loan, "field 'rbBottombarLoan'");
    view = finder.findRequiredView(source, R.id.rb_bottombar_repayment, "field 'rbBottombarRepayment'");
    target.repaymentRadio = finder.castView(view, R.id.rb_bottombar_repayment, "field 'rbBottombarRepayment'");
    view = finder.findRequiredView(source, R.id.rb_bottombar_mine, "field 'rbBottombarMine'");
    target.mineRadio = finder.castView(view, R.id.rb_bottombar_mine, "field 'rbBottombarMine'");
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.radioGroup = finder.castView(view, R.id.group, "field 'group'");
    view = finder.findRequiredView(source, R.id.vp_main_viewpager, "field 'vpMainViewpager'");
    target.viewPager = finder.castView(view, R.id.vp_main_viewpager, "field 'vpMainViewpager'");
  }

  /**
   * Must clear exactly the fields bind assigns; add or remove entries in both methods together.
   */
  @Override public void unbind(T target) {
    target.loanRadio = null;
    target.repaymentRadio = null;
    target.mineRadio = null;
    target.radioGroup = null;
    target.viewPager = null;
  }
}
