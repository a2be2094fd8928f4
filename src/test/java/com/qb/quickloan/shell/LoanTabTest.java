/*
 * Robolectric tests of the loan tab on the main screen, run against the test server from the
 * shared test base. Each test first sets up the session, the location fix and the permissions with
 * shared helpers, then calls startMain. startMain finds the LoanFragment and waits until the
 * product pager, the user count and the banner are filled. Tests act through tap, and read the
 * screens opened through waitForStart, which drops permission-request intents. The @After method
 * stops the screen so it neither reacts to later tests' events nor counts as started there.
 */
package com.qb.quickloan.shell;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.Gson;
import com.qb.quickloan.AppTestBase;
import com.qb.quickloan.R;
import com.qb.quickloan.activity.ApplyLoanActivity;
import com.qb.quickloan.activity.LoanRecordActivity;
import com.qb.quickloan.activity.LoginActivity;
import com.qb.quickloan.activity.MainActivity;
import com.qb.quickloan.activity.WebViewActivity;
import com.qb.quickloan.fragment.LoanFragment;
import com.qb.quickloan.model.response.ProductModel;
import com.qb.quickloan.model.response.UserModel;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.widget.CusPtrClassicFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.qb.quickloan.shell.MainShellTest.LOCATION;
import static com.qb.quickloan.shell.MainShellTest.answer;
import static com.qb.quickloan.shell.MainShellTest.dialogText;
import static com.qb.quickloan.shell.MainShellTest.located;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LoanTabTest extends AppTestBase {
    /**
     * Set by startMain and kept so that stopMain can stop this screen after each test.
     */
    private ActivityController<MainActivity> shell;
    private MainActivity main;
    private LoanFragment loan;
    private ViewPager products;
    private TextView count;

    /**
     * Sets shell, main, loan, products and count, which all the helpers below rely on. It must
     * therefore run before any of them.
     */
    private void startMain() {
        main = (shell = MainShellTest.startMain()).get();
        // Fragments are matched by type. If no LoanFragment is attached, loan stays null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoanFragment) {
                loan = (LoanFragment) f;
            }
        }
        products = main.findViewById(R.id.clip_view_pager);
        count = main.findViewById(R.id.tv_count);
        // All three pieces of loaded data must be present before a test may tap or read them.
        waitUntil(() -> products.getAdapter() != null && count.length() > 0 && bannerPages().getAdapter() != null);
        // the loan page is made after the first fix, reported at once; the next comes a second later
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    @After
    public void stopMain() {
        MainShellTest.stop(shell);
    }

    /**
     * The banner widget's first child is its page ViewPager. The test reads its second child as
     * the row of indicator dots.
     */
    private ViewPager bannerPages() {
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
    }

    private int users() {
        // The pattern must match the whole text. If it fails, the assertion message shows the
        // actual text, and on success the captured digits are returned as the user count.
        Matcher m = Pattern.compile("已有(\\d+)位用户加入示例贷款").matcher(count.getText());
        assertTrue(count.getText().toString(), m.matches());
        return Integer.parseInt(m.group(1));
    }

    /** A tap (the views' click listeners take one tap per main-loop turn). */
    private void tap(int id) {
        idle();
        main.findViewById(id).performClick();
    }

    private void submit() {
        tap(R.id.btn_loan_submit);
    }

    /** The next screen this one opens (permission requests skipped), waiting for the backend's answer. */
    private Intent waitForStart() {
        // A one-element array lets the lambda store the intent it took, because a lambda can only
        // capture effectively final locals.
        final Intent[] next = new Intent[1];
        // Each check removes one intent from the started queue. Permission-request intents are
        // thrown away in this way until a real screen start arrives.
        waitUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction()));
        return next[0];
    }

    @Test
    public void homeShowsBannersTickerUsersAndCentredProducts() throws Exception {
        RepaymentTabTest.loggedInWithLoan(); // someone has borrowed, so the ticker has a line
        located(null);
        startMain();
        ViewPager pages = bannerPages();
        ViewGroup dots = (ViewGroup) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(1);
        assertEquals(2 * 300, pages.getAdapter().getCount()); // two banners, looping
        // The dots count the real banners, while the pager's count is multiplied for endless
        // scrolling.
        assertEquals(2, dots.getChildCount());
        ImageView page = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll offset is the page currently on
            // screen.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                page = (ImageView) pages.getChildAt(i); // the page in view
            }
        }
        // The result is copied into an effectively final local so the lambda below can read it.
        ImageView inView = page;
        waitUntil(() -> inView.getDrawable() instanceof TransitionDrawable // the placeholder fades into the banner's image
                && ((TransitionDrawable) inView.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);
        inView.performClick();
        Intent web = waitForStart();
        // The queue is empty after the web intent was taken, so the tap opened exactly one screen.
        assertNull(shadowOf(main).getNextStartedActivity()); // one page tapped
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "static/banner1.html", web.getStringExtra("url"));
        assertFalse(web.getBooleanExtra("isshare", true));
        assertEquals("新客首借", web.getStringExtra("shareTitle"));
        assertEquals("新用户首次借款费用减半", web.getStringExtra("shareDesc"));
        // A real HTTP request to the test server checks that the banner's URL serves a page.
        HttpURLConnection link = (HttpURLConnection) new URL(web.getStringExtra("url")).openConnection();
        assertEquals(HttpURLConnection.HTTP_OK, link.getResponseCode()); // the page it opens

        final TextSwitcher ticker = main.findViewById(R.id.tv_notice);
        waitUntil(() -> ((TextView) ticker.getCurrentView()).length() > 0);
        // The ticker line must be a masked phone number: 1, two digits, four asterisks and four
        // digits, followed by the amount borrowed.
        assertTrue(((TextView) ticker.getCurrentView()).getText().toString().matches("1\\d\\d\\*{4}\\d{4}成功借款\\d+元"));
        int users = users();

        // three products, the middle one centred; arrows and a tap on a side page move it
        assertEquals(3, products.getAdapter().getCount());
        assertEquals(1, products.getCurrentItem());
        // The arrows move one item each: from 1 right to 2, then left twice to 0.
        tap(R.id.iv_right);
        assertEquals(2, products.getCurrentItem());
        tap(R.id.iv_left);
        tap(R.id.iv_left);
        assertEquals(0, products.getCurrentItem());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // The page tagged 1 lies beside the centred item 0. Sending a down and an up at its centre
        // must select it.
        View side = products.findViewWithTag(1);
        int[] at = new int[2];
        side.getLocationOnScreen(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            products.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + side.getWidth() / 2, at[1] + side.getHeight() / 2, 0));
        }
        assertEquals(1, products.getCurrentItem());

        // pull to refresh: banners, users and products again (products centred again)
        tap(R.id.iv_right);
        loggedIn();
        CusPtrClassicFrameLayout refresh = main.findViewById(R.id.refresh);
        refresh.setDurationToClose(0); // no header animation: Robolectric's clock stands still while the looper runs
        refresh.setDurationToCloseHeader(0);
        refresh.autoRefresh(true);
        // The refresh must report exactly one more user than the count read before logging in.
        waitUntil(() -> users() == users + 1 && products.getCurrentItem() == 1);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(refresh.isRefreshing());

        // a failed banner call shows the one default banner, without dots
        loan.showMessage("网络错误");
        assertEquals(1, bannerPages().getAdapter().getCount());
        // With one default banner the indicator's image is cleared.
        assertNull(((ImageView) dots.getChildAt(0)).getDrawable());
    }

    @Test
    public void applyOpensApplicationForCentredProduct() throws Exception {
        loggedIn();
        located("北京市东城区东长安街1号");
        startMain();
        // Item 2 is centred, and with this server's products its type is "3".
        tap(R.id.iv_right);
        submit();
        // The button is disabled as soon as it is tapped, before the backend answers.
        assertFalse(main.findViewById(R.id.btn_loan_submit).isEnabled());
        Intent apply = waitForStart();
        assertEquals(ApplyLoanActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("3", apply.getStringExtra("productType"));

        // no product shown: the answer opens nothing, and is no error
        loan.showProduct(new Gson().fromJson("{\"code\":\"200\",\"queryAllResult\":{\"productInfo\":[{\"productType\":\"1\",\"isShow\":\"0\"}]}}", ProductModel.class));
        // Toasts are reset so that any toast seen afterwards can only come from this submit.
        ShadowToast.reset();
        submit();
        // The button is enabled again once the answer has been handled.
        waitUntil(() -> main.findViewById(R.id.btn_loan_submit).isEnabled());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The ticker turns on when a refresh empties or changes its list, and stops with its view. */
    @Test
    public void tickerOutlivesRefreshesNotItsView() throws Exception {
        // No assertion follows the last idle, so this test passes as long as no ticker turn
        // throws, whether the list is emptied, refilled or its view destroyed.
        RepaymentTabTest.loggedInWithLoan();
        located(null);
        startMain();
        final TextSwitcher ticker = main.findViewById(R.id.tv_notice);
        waitUntil(() -> ((TextView) ticker.getCurrentView()).length() > 0);
        // The sleeps use wall time of just over 3 s, so a ticker turn is due each time the looper
        // runs.
        Thread.sleep(3100); // a turn falls due while a refresh brings no borrowers
        loan.showUser(userModel("[]"));
        idle();
        Thread.sleep(3100); // and the list stays empty for a turn
        idle();
        loan.showUser(userModel("[{\"phone\":\"139****0001\",\"apply_amount\":\"500\"},{\"phone\":\"139****0002\",\"apply_amount\":\"600\"}]"));
        waitUntil(() -> ((TextView) ticker.getCurrentView()).getText().toString().startsWith("139****000"));
        shell.pause().stop().destroy();
        Thread.sleep(3100); // a turn after the view has gone
        idle();
    }

    /**
     * Builds a user answer with a fixed count of "1" and the given JSON array of borrowers.
     */
    private static UserModel userModel(String invests) {
        return new Gson().fromJson("{\"code\":\"200\",\"userCount\":\"1\",\"invests\":" + invests + "}", UserModel.class);
    }

    @Test
    public void applyChecksGpsPermissionAndLogin() {
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // GPS is switched off before the screen starts, so the first check on submit is the GPS
        // one.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        startMain();
        answer(main, PackageManager.PERMISSION_DENIED, LOCATION); // refused when the app started
        // This closes the dialog the refusal at start opened, so the next latest dialog comes from
        // submit.
        ShadowDialog.getLatestDialog().dismiss();
        submit();
        AlertDialog gps = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogText(), dialogText().contains("GPS未开启，是否打开GPS!"));
        // The positive button of the GPS dialog opens the system location settings.
        gps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, waitForStart().getAction());

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        submit();
        // With GPS on but the permission still refused, submit shows the settings-permission
        // dialog.
        assertTrue(dialogText(), dialogText().contains("请到手机设置内开启示例贷款定位权限"));
        ShadowDialog.getLatestDialog().dismiss();

        // refused before but not for good (both rationales apply): asked again, and a refusal shows the failure dialog
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        submit();
        // Because the rationale applies, submit asks the system again instead of opening a new
        // dialog. The latest dialog is the dismissed one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        answer(main, PackageManager.PERMISSION_DENIED, LOCATION);
        assertTrue(dialogText(), dialogText().contains("请到手机设置内开启示例贷款定位权限"));

        // allowed and located, but logged out: the login screen
        located("北京市东城区东长安街1号");
        // A Float 1 event restarts location, as in MainShellTest, so the new grant and fix are
        // picked up.
        EventBus.getDefault().post(1.0f);
        idle();
        submit();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        Intent login = waitForStart();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // isBackCurrent 1 asks the login screen to return here afterwards.
        assertEquals(1, login.getIntExtra("isBackCurrent", 0));
    }

    @Test
    public void applyAnswersOpenLoanAndExpiredSession() throws Exception {
        RepaymentTabTest.loggedInWithLoan();
        located("北京市东城区东长安街1号");
        startMain();
        final View button = main.findViewById(R.id.btn_loan_submit);
        submit();
        // This user has an open loan, so the backend refuses the application.
        waitUntil(() -> "您有未完成的借款，请先处理".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(button.isEnabled());
        assertNull(shadowOf(main).getNextStartedActivity());
        // After 2 s of looper time the screen opens the loan record instead, and the button is
        // enabled again.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(LoanRecordActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertTrue(button.isEnabled());

        // With this token the backend's answer is the expired-session toast. No screen opens and
        // the button is enabled again.
        SpUtil.commitString("token", "expired");
        submit();
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isEnabled());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void applyWaitsForLocationThenSubmitsOnce() throws Exception {
        loggedIn();
        located(null);
        startMain();
        // no fix: the network/GPS failure
        submit();
        answer(main, PackageManager.PERMISSION_GRANTED, LOCATION); // asked again though allowed: the system answers at once
        idle();
        assertTrue(dialogText(), dialogText().contains("请检查当前网络是否正常或GPS是否正常开启!"));
        ShadowDialog.getLatestDialog().dismiss();
        // permission gone meanwhile: error 12, the permission failure
        submit();
        answer(main, PackageManager.PERMISSION_GRANTED, LOCATION);
        // The permission is withdrawn after the grant is answered but before the looper runs, so
        // location fails to start.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        idle();
        assertTrue(dialogText(), dialogText().contains("请到手机设置内开启示例贷款定位权限"));
        ShadowDialog.getLatestDialog().dismiss();

        located("北京市东城区东长安街1号");
        submit();
        // The loading dialog stays up until a fix arrives, and then the application screen opens
        // once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // loading
        answer(main, PackageManager.PERMISSION_GRANTED, LOCATION);
        assertEquals(ApplyLoanActivity.class.getName(), waitForStart().getComponent().getClassName());
        // location keeps reporting
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // Later location reports after the application started must not raise a location failure
        // dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing() && dialogText().contains("定位失败"));
        assertTrue(main.findViewById(R.id.btn_loan_submit).isEnabled());
        assertEquals("北京市东城区东长安街1号", SpUtil.getString("gps_address", null));
    }

    @Test
    public void versionCheckOffersOrForcesUpdate() throws Exception {
        startMain();
        Thread.sleep(300);
        idle();
        // The default server publishes nothing newer, so no dialog has been shown.
        assertNull(ShadowDialog.getLatestDialog()); // nothing newer than the app's own is published
        stopMain();

        // a newer release is offered; one whose lowest allowed version is above the app's is forced
        String url = server.baseUrl() + "static/quickloan.apk";
        // Each row holds the release's version code, its name, the lowest allowed version code,
        // and whether the offer may be put off. Lowest 1 leaves the choice open and lowest 2
        // forces the update, so the app's own code lies between them.
        Object[][] releases = {{2, "1.1", 1, true}, {3, "2.0", 2, false}};
        for (Object[] r : releases) {
            server.publishRelease((int) r[0], (String) r[1], url, "修复已知问题", (int) r[2]);
            // The previous latest dialog is remembered so the wait can tell when a new one
            // appears.
            Dialog before = ShadowDialog.getLatestDialog();
            startMain();
            waitUntil(() -> ShadowDialog.getLatestDialog() != before);
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(dialogText(), update.isShowing() && dialogText().contains("发现新版本")
                    && dialogText().contains("当前版本：1.0\n最新版本：" + r[1] + "\n\n修复已知问题"));
            // An optional update has the later button and can be cancelled, while a forced one has
            // neither.
            assertEquals(r[3], dialogText().contains("以后再说") && shadowOf(update).isCancelable());
            ((AlertDialog) update).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Confirming opens the APK URL with ACTION_VIEW.
            Intent download = waitForStart();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(url, download.getDataString());
            // The screen is stopped before the next release is published and a new screen starts.
            stopMain();
        }
    }
}
