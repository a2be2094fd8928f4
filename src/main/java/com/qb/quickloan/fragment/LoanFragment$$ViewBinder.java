/*
 * Binds the loan fragment's layout views to its fields and wires three click targets. bind looks
 * up each required view by id in source and casts it into the target's field. It attaches
 * debounced listeners to the submit button and the two arrow views, and each listener calls
 * onLoanClick. unbind later clears the eight view fields. bind must run before the target touches
 * any of these fields.
 */
package com.qb.quickloan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qb.quickloan.R;
import com.qb.quickloan.view.CircleWaveView;
import com.qb.quickloan.view.ClipViewPager;
import com.qb.quickloan.widget.CusConvenientBanner;
import com.qb.quickloan.widget.CusPtrClassicFrameLayout;

public class LoanFragment$$ViewBinder<T extends LoanFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the three views that get a click listener, because the listener is attached
        // after the lookup.
        View view;
        // findRequiredView fails rather than returning null when the id is absent; the description
        // string names the field and method in that error.
        view = finder.findRequiredView(source, R.id.btn_loan_submit, "field 'btnLoanSubmit' and method 'click'");
        target.btnLoanSubmit = finder.<Button>castView(view, R.id.btn_loan_submit, "field 'btnLoanSubmit'");
        // DebouncingOnClickListener drops repeat clicks until the first has been handled, so one
        // tap reaches onLoanClick once; onLoanClick tells the three sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLoanClick(clickedView);
            }
        });
        // Each remaining field is looked up and cast in one expression; castView reports the named
        // field when the view's class does not match.
        target.convenientBanner = finder.<CusConvenientBanner>castView(finder.<View>findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'"),R.id.convenientBanner,
                "field 'convenientBanner'");
        target.tvCount = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_count, "field 'tvCount'"),R.id.tv_count, "field 'tvCount'");
        target.tvNotice = finder.<TextSwitcher>castView(finder.<View>findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"),R.id.tv_notice,"field 'tvNotice'");
        target.circleWaveProgress = finder.<CircleWaveView>castView(finder.<View>findRequiredView(source, R.id.circleWaveProgress,
                "field 'circleWaveProgress'"), R.id.circleWaveProgress,"field 'circleWaveProgress'");
        target.clipViewPager = finder.<ClipViewPager>castView(finder.<View>findRequiredView(source, R.id.clip_view_pager,
                "field 'clipViewPager'"), R.id.clip_view_pager,"field 'clipViewPager'");
        target.pageContainer = finder.<RelativeLayout>castView(finder.<View>findRequiredView(source, R.id.page_container,
                "field 'mLinearLayout'"), R.id.page_container,"field 'mLinearLayout'");
        target.refresh = finder.<CusPtrClassicFrameLayout>castView(finder.<View>findRequiredView(source, R.id.refresh,
                "field 'refresh'"), R.id.refresh,"field 'refresh'");

        // The arrow views get listeners but no fields, so unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.iv_left, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLoanClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_right, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLoanClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing tvNotice ends the fragment's notice rotation thread, whose loop runs only while
        // tvNotice still holds the view it started with.
        target.btnLoanSubmit = null;
        target.convenientBanner = null;
        target.tvCount = null;
        target.tvNotice = null;
        target.circleWaveProgress=null;
        target.clipViewPager=null;
        target.pageContainer=null;
        target.refresh = null;
    }
}
