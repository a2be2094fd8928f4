/*
 * Shows a three-page guide in a ViewPager, with a row of dot indicators and an enter button that
 * leads to MainActivity. onCreate inflates one page view for each entry in guideLayouts and gives
 * them to the adapter. It also registers a listener that passes each page change to selectPage,
 * which updates the dots and the button. Finishing the guide stores isFirstInstall as true, starts
 * MainActivity and closes this screen.
 */
package com.qb.quickloan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qb.quickloan.R;
import com.qb.quickloan.adapter.GuideViewPagerAdapter;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends MvpActivity implements View.OnClickListener {

    /**
     * The number of pages, the number of indicators and the bound in selectPage all come from this
     * array's length.
     */
    private static final int[] guideLayouts = {R.layout.guid_view1, R.layout.guid_view2, R.layout.guid_view3};

    private ViewPager viewPager;
    private Button enterButton;
    /**
     * Index of the page whose dot is checked; it starts at 0 to match the dot that initIndicators
     * checks.
     */
    private int currentPage = 0;
    private List<View> pageViews;
    private GuideViewPagerAdapter pagerAdapter;
    private ImageView[] indicators;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Uses the first guideLayouts.length children of the ll layout as the dots, so that layout
     * needs at least three ImageView children. Dot 0 is checked and the rest are not. Each loop
     * pass also sets the button's visibility, so the last pass decides it; with three pages the
     * button ends GONE.
     */
    private void initIndicators() {
        LinearLayout layout = findViewById(R.id.ll);
        indicators = new ImageView[guideLayouts.length];
        for (int i = 0; i < guideLayouts.length; i++) {
            indicators[i] = (ImageView) layout.getChildAt(i);
            if (i == 0) {
                indicators[0].setImageResource(R.mipmap.point_check);
                enterButton.setVisibility(View.VISIBLE);
            } else {
                indicators[i].setImageResource(R.mipmap.point_uncheck);
                enterButton.setVisibility(View.GONE);
            }
        }
    }


    private void selectPage(int page) {
        // Negative pages and a repeat of the current page change nothing.
        if (page < 0 || page > guideLayouts.length || currentPage == page){
            return;
        }
        currentPage = page;
        // As in initIndicators, the last pass sets the button, so it is visible only when the last
        // page is selected: page 2 of 3 leaves it VISIBLE, while page 1 leaves it GONE.
        for (int i = 0; i < indicators.length; i++) {
            if (i == page) {
                indicators[page].setImageResource(R.mipmap.point_check);
                enterButton.setVisibility(View.VISIBLE);
            } else {
                indicators[i].setImageResource(R.mipmap.point_uncheck);
                enterButton.setVisibility(View.GONE);
            }
        }
    }

    private void finishGuide() {
        // Sets the isFirstInstall preference to true before MainActivity replaces this screen.
        SpUtil.commitBoolean("isFirstInstall", true);
        startActivity(new Intent(WelcomeGuideActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_enter) {
            finishGuide();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        enterButton = findViewById(R.id.btn_enter);
        enterButton.setOnClickListener(this);

        pageViews = new ArrayList<>();
        for (int i = 0; i < guideLayouts.length; i++) {
            // Each guide layout is inflated once, without a parent, in page order.
            pageViews.add(LayoutInflater.from(this).inflate(guideLayouts[i], null));
        }
        viewPager = findViewById(R.id.vp_guide);
        pagerAdapter = new GuideViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        // This has to run after enterButton is looked up, because it sets that button's
        // visibility.
        initIndicators();
    }


    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only page selection matters here; the scroll callbacks are left empty.
            selectPage(position);
        }
    }

}
