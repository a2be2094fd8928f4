/*
 * Robolectric tests of the main screen's frame: bottom tabs, the back key, location permission and
 * tracking, and the gesture lock. They also provide the static helpers that LoanTabTest uses.
 * located grants location and seeds the shadow location manager and the AMap geocoder, answer
 * delivers the system's permission result, and stop stops a screen without destroying it. Tests
 * set up preferences and fixes before or between lifecycle steps, because the screen reads them
 * when it starts, resumes or receives a location event.
 */
package com.qb.quickloan.shell;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.amap.api.location.AMapLocationClient;
import com.qb.quickloan.AppTestBase;
import com.qb.quickloan.R;
import com.qb.quickloan.activity.LoginActivity;
import com.qb.quickloan.activity.LoginGesturePwdActivity;
import com.qb.quickloan.activity.MainActivity;
import com.qb.quickloan.base.App;
import com.qb.quickloan.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainShellTest extends AppTestBase {
    /**
     * Fine before coarse. assertArrayEquals below relies on this order matching the request.
     */
    static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private ActivityController<MainActivity> shell;

    static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The looper runs once so work posted during start, such as permission requests and data
        // loads, is done before the caller looks.
        idle();
        return main;
    }

    /** Stops the screen, so that it neither answers the next tests' EventBus posts nor counts as started there. */
    static void stop(ActivityController<MainActivity> screen) {
        idle(); // the click listeners take taps again
        // A null controller counts as destroyed, so nothing is done for it. The screen is paused
        // only if resumed and stopped only if at least started, and never destroyed here.
        Lifecycle.State at = screen == null ? Lifecycle.State.DESTROYED : screen.get().getLifecycle().getCurrentState();
        if (at == Lifecycle.State.RESUMED) {
            screen.pause();
        }
        if (at.isAtLeast(Lifecycle.State.STARTED)) {
            screen.stop();
        }
    }

    @After
    public void stopMain() {
        stop(shell);
    }

    /** Grants location and puts a GPS fix whose address the geocoder gives (null: no fix yet). */
    static void located(String address) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With a null address the last known location is cleared and the geocoder is left as it
        // was.
        Location fix = null;
        if (address != null) {
            fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setTime(System.currentTimeMillis());
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, address);
            // The shadow geocoder returns this one address for any location asked of it.
            shadowOf(AMapLocationClient.getGeocoder(app)).setFromLocation(Collections.singletonList(a));
        }
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The system's answer to the screen's pending permission request: the user allows (PERMISSION_GRANTED) or refuses (PERMISSION_DENIED). */
    static void answer(Activity screen, int result, String... permissions) {
        Intent asked = null;
        // Drains every started intent and keeps the last permission request. Any other queued
        // start is lost, and if no request was queued, asked stays null.
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
            asked = "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()) ? i : asked;
        }
        // Every requested permission gets the same result.
        int[] results = new int[permissions.length];
        Arrays.fill(results, result);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    static String dialogText() {
        // Reads the latest dialog, showing or dismissed, through the test base's texts helper. It
        // fails if no dialog was ever made.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private String next() {
        // Takes the next started intent off the queue and returns its class name, or null if none.
        Intent next = shadowOf(shell.get()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tabsSwitchPagerAndRepaymentWantsLogin() throws Exception {
        MainActivity main = (shell = startMain()).get();
        ViewPager pager = main.findViewById(R.id.vp_main_viewpager);
        main.findViewById(R.id.rb_bottombar_mine).performClick();
        // The mine tab shows page 2 and the loan tab page 0.
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.rb_bottombar_loan).performClick();
        assertEquals(0, pager.getCurrentItem());

        main.findViewById(R.id.rb_bottombar_repayment).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("isBackCurrent", 0));
        assertEquals(0, pager.getCurrentItem());
        // Pausing and resuming checks that the loan tab is checked again after the refused switch.
        shell.pause().resume();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_bottombar_loan)).isChecked());

        // logs in on the login screen, which stores the session, and comes back
        main.findViewById(R.id.rb_bottombar_repayment).performClick();
        shell.pause();
        // The session is stored while the screen is paused, as the login screen would, and the
        // resume then switches to page 1.
        loggedIn();
        shell.resume();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_bottombar_repayment)).isChecked());
    }

    @Test
    public void backWarnsOnceWithinTwoSeconds() throws Exception {
        MainActivity main = (shell = startMain()).get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // true means the key was consumed. After more than 2 s the second press counts as a first
        // press again, so it shows a second toast and does not finish.
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the screen reads the wall clock; a second press within 2 s would exit
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void locationAsksStoresEachFixAndRestartsOnFloatOne() {
        MainActivity main = (shell = startMain()).get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The screen asks for location at start with request code 3.
        assertEquals(3, asked.requestCode);
        assertArrayEquals(LOCATION, asked.requestedPermissions);
        answer(main, PackageManager.PERMISSION_DENIED, LOCATION);
        assertTrue(dialogText().contains("请到手机设置内开启示例应用定位权限"));
        stop(shell);

        main = (shell = startMain()).get();
        located("北京市东城区东长安街1号");
        answer(main, PackageManager.PERMISSION_GRANTED, LOCATION);
        idle();
        // The granted fix is geocoded and the first address line is stored under gps_address.
        assertEquals("北京市东城区东长安街1号", SpUtil.getString("gps_address", null));
        located("上海市黄浦区南京东路2号");
        // One second of looper time brings the next report, which overwrites the stored address.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("上海市黄浦区南京东路2号", SpUtil.getString("gps_address", null));

        // paused: no more fixes until a Float 1 event restarts location
        shell.pause();
        located("广州市天河区天河路3号");
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // While paused, three seconds bring no report, so the earlier address remains.
        assertEquals("上海市黄浦区南京东路2号", SpUtil.getString("gps_address", null));
        EventBus.getDefault().post(1.0f);
        idle();
        assertEquals("广州市天河区天河路3号", SpUtil.getString("gps_address", null));
    }

    @Test
    public void storedGestureLocksOnColdStartAndAfterBackground() throws Exception {
        Field started = App.class.getDeclaredField("stateCount");
        started.setAccessible(true);
        // The static counter is set through reflection, since it is private.
        started.setInt(null, 0); // screens other tests left started would count as foreground
        SpUtil.commitString("user_login_id", "13800000001");
        SpUtil.commitString("13800000001", "0124");
        // The gesture is stored under the login id, with the gesture lock switched on.
        SpUtil.commitBoolean("isOpenGesPwd", true);
        // Location is granted beforehand so no permission request is queued ahead of the lock
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        shell = startMain();
        assertEquals(LoginGesturePwdActivity.class.getName(), next());

        shell.pause().stop().restart().resume();
        // A background stay with no wall time passing does not lock.
        assertNull(next());
        shell.pause().stop();
        Thread.sleep(3000); // the app measures the time in background on the wall clock
        // After 3 s of wall time in the background, the resume opens the gesture lock again.
        shell.restart().resume();
        assertEquals(LoginGesturePwdActivity.class.getName(), next());
    }
}
