/*
 * Attaches LoanSuccessActivity's views to its annotated fields and wires the complete button to
 * the activity's click method. Each view is looked up by id in source and cast to its field type;
 * unbind clears the fields again.
 */
package com.qb.quickloan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;

public class LoanSuccessActivity$$ViewBinder<T extends LoanSuccessActivity>
implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target,
			Object source) {
		target.topbar = finder
				.castView(finder.findRequiredView(source, R.id.topbar,
						"field 'topbar'"), R.id.topbar, "field 'topbar'");
		target.tvMoney = finder.castView(finder
				.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"),
				R.id.tv_money, "field 'tvMoney'");
		target.ivBankIcon = finder.castView(finder
				.findRequiredView(source, R.id.iv_bank_icon, "field 'ivBankIcon'"),
				R.id.iv_bank_icon, "field 'ivBankIcon'");
		target.tvBankInfo = finder.castView(finder
				.findRequiredView(source, R.id.tv_bank_info, "field 'tvBankInfo'"),
				R.id.tv_bank_info, "field 'tvBankInfo'");
		// Kept in a local so one lookup serves both the field and the click listener.
		View view = finder.findRequiredView(source, R.id.btn_complete,
				"field 'btnComplete' and method 'click'");
		target.btnComplete = finder.castView(view, R.id.btn_complete,
				"field 'btnComplete'");
		// The debouncing listener drops further clicks until the main thread has re-enabled it, so
		// a rapid double tap calls click once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.topbar = null;
		target.tvMoney = null;
		target.ivBankIcon = null;
		target.tvBankInfo = null;
		target.btnComplete = null;
	}
}
