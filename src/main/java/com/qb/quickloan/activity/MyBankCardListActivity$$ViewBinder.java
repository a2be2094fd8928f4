/*
 * Binds the bank card list screen's views to fields of the activity and lets go of them again.
 * bind looks up each required view by id in the source, casts it to the type of its field and
 * assigns it. The description string passed with each lookup is the label used if that view is
 * missing or of the wrong type. unbind nulls the same fields, so bind must run before the activity
 * uses any of them.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

public class MyBankCardListActivity$$ViewBinder<T extends com.qb.quickloan.activity.MyBankCardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast come in pairs; each pair reuses the single local view before it is
    // reassigned for the next id.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    // This id feeds both a field and the click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.rl_add_bank_card, "field 'rlAddBankCard' and method 'onViewClicked'");
    target.rlAddBankCard = finder.castView(view, R.id.rl_add_bank_card, "field 'rlAddBankCard'");
    // The debouncing listener drops rapid repeat taps and passes the tapped view on to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_card_name, "field 'tvBankCardName'");
    target.tvBankCardName = finder.castView(view, R.id.tv_bank_card_name, "field 'tvBankCardName'");
    view = finder.findRequiredView(source, R.id.tv_bank_card_number, "field 'tvBankCardNumber'");
    target.tvBankCardNumber = finder.castView(view, R.id.tv_bank_card_number, "field 'tvBankCardNumber'");
    view = finder.findRequiredView(source, R.id.rl_bank_card_info, "field 'rlBankCardInfo'");
    target.rlBankCardInfo = finder.castView(view, R.id.rl_bank_card_info, "field 'rlBankCardInfo'");
    view = finder.findRequiredView(source, R.id.ll_my_bank_card_list_empty, "field 'llMyBankCardListEmpty'");
    target.llMyBankCardListEmpty = finder.castView(view, R.id.ll_my_bank_card_list_empty, "field 'llMyBankCardListEmpty'");
    view = finder.findRequiredView(source, R.id.tv_bank_card_type_gathering, "field 'tvBankCardTypeGathering'");
    target.tvBankCardTypeGathering = finder.castView(view, R.id.tv_bank_card_type_gathering, "field 'tvBankCardTypeGathering'");
    view = finder.findRequiredView(source, R.id.rl_gathering, "field 'rlGathering'");
    target.rlGathering = finder.castView(view, R.id.rl_gathering, "field 'rlGathering'");
  }

  @Override
  public void unbind(T target) {
    // These are the fields set in bind; clearing them after the screen is gone stops the activity
    // from holding its views.
    target.topbar = null;
    target.recyclerView = null;
    target.ivAdd = null;
    target.rlAddBankCard = null;
    target.tvBankCardName = null;
    target.tvBankCardNumber = null;
    target.rlBankCardInfo = null;
    target.llMyBankCardListEmpty = null;
    target.tvBankCardTypeGathering = null;
    target.rlGathering = null;
  }
}
