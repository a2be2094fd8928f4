/*
 * Attaches LoanRecordActivity's five annotated fields to views in source and detaches them again.
 * bind looks each view up by id, failing with the given field description if the view is absent,
 * and casts it to the field's type; unbind sets every field back to null.
 */
package com.qb.quickloan.activity;

import butterknife.ButterKnife;

import com.qb.quickloan.R;

public class LoanRecordActivity$$ViewBinder<T extends LoanRecordActivity>
implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target,
			Object source) {
		target.topbar = finder
				.castView(finder.findRequiredView(source, R.id.topbar,
						"field 'topbar'"), R.id.topbar, "field 'topbar'");
		target.recyclerView = finder.castView(finder
				.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"),
				R.id.recyclerView, "field 'recyclerView'");
		target.btnAtOnce = finder.castView(finder
				.findRequiredView(source, R.id.btn_at_once, "field 'btn_at_once'"),
				R.id.btn_at_once, "field 'btn_at_once'");
		target.tvBaby = finder.castView(finder
				.findRequiredView(source, R.id.tv_baby, "field 'tv_baby'"),
				R.id.tv_baby, "field 'tv_baby'");
		target.refresh = finder.castView(
				finder.findRequiredView(source, R.id.refresh, "field 'refresh'"),
				R.id.refresh, "field 'refresh'");
	}

	/**
	 * After this runs the activity holds no view references, so code using these fields must run
	 * before it or after a new bind.
	 */
	@Override
	public void unbind(T target) {
		target.topbar = null;
		target.recyclerView = null;
		target.btnAtOnce = null;
		target.tvBaby = null;
		target.refresh = null;
	}
}
