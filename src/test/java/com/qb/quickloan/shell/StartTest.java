/*
 * Start-up tests. When isFirstInstall is unset, SplashActivity opens WelcomeGuideActivity at once;
 * the guide's three-page pager shows btn_enter only on its last page, and clicking it sets the
 * flag and opens MainActivity. When the flag is already set, the splash waits one second of looper
 * time, then opens MainActivity and finishes.
 */
package com.qb.quickloan.shell;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.qb.quickloan.AppTestBase;
import com.qb.quickloan.R;
import com.qb.quickloan.activity.MainActivity;
import com.qb.quickloan.activity.SplashActivity;
import com.qb.quickloan.activity.WelcomeGuideActivity;
import com.qb.quickloan.util.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsGuideThenMain() {
        SplashActivity splash = start(SplashActivity.class, null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeGuideActivity.class.getName(), next.getComponent().getClassName());

        WelcomeGuideActivity guide = start(WelcomeGuideActivity.class, next);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        View enter = guide.findViewById(R.id.btn_enter);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        // Index 2 is the last of the three pages; idle lets the page change reach the button.
        pager.setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertTrue(SpUtil.getBoolean("isFirstInstall"));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunWaitsOnSplashThenOpensMain() {
        SpUtil.commitBoolean("isFirstInstall", true);
        SplashActivity splash = start(SplashActivity.class, null);
        // Right after start, nothing has been opened yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // This moves the looper clock forward one second, enough for the delayed start to run.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
