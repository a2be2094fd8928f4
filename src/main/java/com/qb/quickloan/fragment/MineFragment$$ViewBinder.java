/*
 * Binds MineFragment's views from an inflated layout and wires up their click handling. bind looks
 * up each id, casts the view, stores it in the matching fragment field and, for clickable ids,
 * installs a DebouncingOnClickListener that forwards to the fragment's handleClick. unbind nulls
 * the same fields again. bind must run before any bound field is read, and after unbind those
 * fields are null. The bank card row is the one clickable view that gets a listener but no field.
 */
package com.qb.quickloan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

/**
 * The generic T lets this binder serve MineFragment subclasses too; fields are assigned directly,
 * so they must be visible from this package.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source and puts the quoted description
   * in the error, so every id listed here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one view variable is reused for every lookup, so each listener has to be attached before
    // the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_mine_avatar, "field 'ivMineAvatar' and method 'click'");
    target.avatar = finder.castView(view, R.id.iv_mine_avatar, "field 'ivMineAvatar'");
    // The debouncing listener ignores a click that arrives before the previous click's handling
    // has finished, which keeps a quick double tap from opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    // Views that only show text get a field but no listener.
    view = finder.findRequiredView(source, R.id.tv_mine_me, "field 'tvMineMe'");
    target.tvMineMe = finder.castView(view, R.id.tv_mine_me, "field 'tvMineMe'");
    view = finder.findRequiredView(source, R.id.tv_mine_login, "field 'tvMineLogin' and method 'click'");
    target.tvMineLogin = finder.castView(view, R.id.tv_mine_login, "field 'tvMineLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_userStatus, "field 'llMineUserStatus'");
    target.llUserStatus = finder.castView(view, R.id.ll_mine_userStatus, "field 'llMineUserStatus'");
    view = finder.findRequiredView(source, R.id.tv_mine_username, "field 'tvMineUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_mine_username, "field 'tvMineUsername'");
    view = finder.findRequiredView(source, R.id.tv_mine_phone, "field 'tvMinePhone'");
    target.tvPhone = finder.castView(view, R.id.tv_mine_phone, "field 'tvMinePhone'");
    view = finder.findRequiredView(source, R.id.rl_mine_account, "field 'rlMineAccount' and method 'click'");
    target.rlAccount = finder.castView(view, R.id.rl_mine_account, "field 'rlMineAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_suggestions, "field 'rlMineSuggestions' and method 'click'");
    target.rlSuggestions = finder.castView(view, R.id.rl_mine_suggestions, "field 'rlMineSuggestions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_settings, "field 'rlMineSettings' and method 'click'");
    target.rlSettings = finder.castView(view, R.id.rl_mine_settings, "field 'rlMineSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_about, "field 'rlMineAbout' and method 'click'");
    target.rlAbout = finder.castView(view, R.id.rl_mine_about, "field 'rlMineAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_nameAndphone, "field 'llMineNameAndphone'");
    target.llNameAndPhone = finder.castView(view, R.id.ll_mine_nameAndphone, "field 'llMineNameAndphone'");
    view = finder.findRequiredView(source, R.id.tv_wechat_num, "field 'tvWechatNum'");
    target.tvWechatNum = finder.castView(view, R.id.tv_wechat_num, "field 'tvWechatNum'");
    view = finder.findRequiredView(source, R.id.rl_mine_wechat, "field 'rlMineWechat' and method 'click'");
    target.rlWechat = finder.castView(view, R.id.rl_mine_wechat, "field 'rlMineWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_contact_us, "field 'rlMineContactUs' and method 'click'");
    target.rlContactUs = finder.castView(view, R.id.rl_mine_contact_us, "field 'rlMineContactUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    // This row is bound only for its click, so no field is assigned here and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.rl_my_bank_card, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned, so the fragment stops holding view references; the
   * listeners remain attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.tvMineMe = null;
    target.tvMineLogin = null;
    target.llUserStatus = null;
    target.tvUsername = null;
    target.tvPhone = null;
    target.rlAccount = null;
    target.rlSuggestions = null;
    target.rlSettings = null;
    target.rlAbout = null;
    target.llNameAndPhone = null;
    target.tvWechatNum = null;
    target.rlWechat = null;
    target.rlContactUs = null;
  }
}
