/*
 * Tests setting, changing, switching off and unlocking the gesture lock, drawing patterns on the
 * grid with synthetic touch events. The gesture is stored in SpUtil under the logged-in user's
 * login id as digits 1 to 9 in drawing order, and the on or off state under isOpenGesPwd; gesture
 * reads the stored value back so tests can check storage directly. After an error the grid ignores
 * input for 1.5 seconds, which later skips by advancing the main looper clock. Navigation is
 * checked through next, which pops the class name of the next started activity.
 */
package com.qb.quickloan.gesture;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qb.quickloan.AppTestBase;
import com.qb.quickloan.R;
import com.qb.quickloan.activity.GesturePwdActivity;
import com.qb.quickloan.activity.LoginActivity;
import com.qb.quickloan.activity.LoginGesturePwdActivity;
import com.qb.quickloan.activity.MainActivity;
import com.qb.quickloan.activity.SetGesturePwdActivity;
import com.qb.quickloan.activity.UpdateGestureActivity;
import com.qb.quickloan.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GestureLockTest extends AppTestBase {

    /** Draws the digits (1-9, row by row) on the screen's gesture grid with one finger stroke. */
    private static void draw(Activity a, int... digits) {
        // The drawable grid is the first child of the first child of the container view.
        View line = ((ViewGroup) ((ViewGroup) a.findViewById(R.id.container)).getChildAt(0)).getChildAt(0);
        float w = line.getWidth() / 3f, h = line.getHeight() / 3f;
        // The grid must already have a laid-out size, because every touch point is computed from
        // it.
        assertTrue(w > 0);
        long t = SystemClock.uptimeMillis();
        // Sends digits.length + 1 events: DOWN on the first digit, MOVE to each later digit, then
        // UP repeating the last digit's position; for 1, 2, 3, 5 that is DOWN at 1, MOVE to 2, 3
        // and 5, and UP at 5, since min(4, 3) picks index 3.
        for (int k = 0; k <= digits.length; k++) {
            int d = digits[Math.min(k, digits.length - 1)] - 1;
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == digits.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Aims at the cell centre: digit 5 gives d = 4, column 4 % 3 = 1 and row 4 / 3 = 1, so
            // the point is (1.5w, 1.5h); event times rise by 1 ms per event.
            MotionEvent e = MotionEvent.obtain(t, t + k, action, (d % 3 + .5f) * w, (d / 3 + .5f) * h, 0);
            line.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    private static String label(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_gesture)).getText().toString();
    }

    private static String gesture() {
        // Looks up the gesture under the stored login id, or under "-1" when none is stored; null
        // means no gesture is saved.
        return SpUtil.getString(SpUtil.getString("user_login_id", "-1"), null);
    }

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null when no activity was started since the last call.
        return i == null ? null : i.getComponent().getClassName();
    }

    private static void later(long ms) {
        // Advances the main looper clock, which runs delayed tasks such as the end of the
        // 1.5-second error display.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void settingsSwitchOpensSetupAndOffDeletesGesture() throws Exception {
        loggedIn();
        // Built with a controller rather than start, so the test can replay leaving the screen and
        // coming back.
        ActivityController<GesturePwdActivity> c = Robolectric.buildActivity(GesturePwdActivity.class).setup();
        GesturePwdActivity a = c.get();
        View update = a.findViewById(R.id.tv_update_pwd);
        a.findViewById(R.id.tb_switch).performClick();
        assertEquals(SetGesturePwdActivity.class.getName(), next(a));
        // Turning the switch on opens setup and sets the flag at once, before any gesture exists.
        assertTrue(SpUtil.getBoolean("isOpenGesPwd"));
        // back from setup without a gesture: the switch and the flag go off again
        c.pause().stop().restart().start().resume();
        idle();
        assertFalse(SpUtil.getBoolean("isOpenGesPwd"));
        assertEquals(View.GONE, update.getVisibility());
        // back after a gesture was set: on, with the change entry
        SpUtil.commitString(SpUtil.getString("user_login_id", "-1"), "1235");
        c.pause().stop().restart().start().resume();
        idle();
        assertTrue(SpUtil.getBoolean("isOpenGesPwd"));
        assertEquals(View.VISIBLE, update.getVisibility());
        update.performClick();
        assertEquals(UpdateGestureActivity.class.getName(), next(a));
        idle();
        a.findViewById(R.id.tb_switch).performClick();
        // Switching off deletes the stored gesture, clears the flag and hides the change entry.
        assertNull(gesture());
        assertFalse(SpUtil.getBoolean("isOpenGesPwd"));
        assertEquals(View.GONE, update.getVisibility());
    }

    @Test
    public void setGestureDrawnTwiceIsStored() throws Exception {
        loggedIn();
        SetGesturePwdActivity a = start(SetGesturePwdActivity.class, null);
        draw(a, 1, 2, 3, 5);
        // The first drawing only asks for a confirmation; nothing is stored until the second
        // matches.
        assertEquals("请再次绘制解锁图案", label(a));
        assertNull(gesture());
        draw(a, 1, 2, 3, 5);
        assertEquals("设置手势密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1235", gesture());
        // A matching second drawing stores the digits in drawing order and closes setup.
        assertTrue(a.isFinishing());
    }

    @Test
    public void setupBackGoesToMainOnlyWithFlag() {
        SetGesturePwdActivity plain = start(SetGesturePwdActivity.class, null);
        plain.findViewById(R.id.iv_topbar_left).performClick();
        // Without the flag extra, back only finishes the screen and starts nothing.
        assertTrue(plain.isFinishing());
        assertNull(next(plain));
        SetGesturePwdActivity flagged = start(SetGesturePwdActivity.class,
                new Intent().putExtra("flag", true).setClass(plain, SetGesturePwdActivity.class));
        flagged.findViewById(R.id.iv_topbar_left).performClick();
        assertTrue(flagged.isFinishing());
        // With flag true, back also opens MainActivity.
        assertEquals(MainActivity.class.getName(), next(flagged));
    }

    @Test
    public void setupRefusesShortGestureAndKeepsFirstOnMismatch() throws Exception {
        loggedIn();
        SetGesturePwdActivity a = start(SetGesturePwdActivity.class, null);
        draw(a, 1, 2, 3);
        // Three points are one fewer than the four-point minimum.
        assertEquals("不得少于4位数，请重新绘制", label(a));
        // the error shows for 1.5 s; input stays locked meanwhile
        draw(a, 1, 2, 3, 6);
        // The drawing made during the error display is ignored, so the label is unchanged.
        assertEquals("不得少于4位数，请重新绘制", label(a));
        later(1500);
        draw(a, 1, 2, 3, 6);
        assertEquals("请再次绘制解锁图案", label(a));
        draw(a, 1, 2, 3, 5);
        // A differing confirmation is refused and nothing is stored.
        assertEquals("与上次绘制不一致，请重新绘制", label(a));
        assertNull(gesture());
        later(1500);
        // only the confirmation is redrawn
        draw(a, 1, 2, 3, 6);
        // The first gesture 1236 was kept, so one matching redraw is enough to store it.
        assertEquals("1236", gesture());
        assertTrue(a.isFinishing());
    }

    @Test
    public void updateGestureChecksOldThenStoresNew() throws Exception {
        loggedIn();
        SpUtil.commitString(SpUtil.getString("user_login_id", "-1"), "1235");
        UpdateGestureActivity a = start(UpdateGestureActivity.class, null);
        assertEquals("请绘制原手势密码", label(a));
        // The old gesture must match the stored 1235 before a new one is asked for.
        draw(a, 1, 2, 3, 5);
        assertEquals("请绘制新手势密码", label(a));
        draw(a, 7, 8, 9, 5);
        assertEquals("请再次绘制新手势密码", label(a));
        draw(a, 7, 8, 9, 5);
        assertEquals("设置修改密码成功", ShadowToast.getTextOfLatestToast());
        // The stored value is replaced by the confirmed new gesture.
        assertEquals("7895", gesture());
        assertTrue(a.isFinishing());
    }

    @Test
    public void updateRefusesWrongOldShortNewAndKeepsFirstOnMismatch() throws Exception {
        loggedIn();
        SpUtil.commitString(SpUtil.getString("user_login_id", "-1"), "1235");
        UpdateGestureActivity a = start(UpdateGestureActivity.class, null);
        draw(a, 1, 2, 3, 6);
        // A wrong old gesture is refused with a toast, and the screen keeps asking for the old
        // one.
        assertEquals("手势密码不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("请绘制原手势密码", label(a));
        draw(a, 1, 2, 3, 5);
        // a short new gesture is voided at confirmation and never stored
        draw(a, 1, 2, 3);
        draw(a, 1, 2, 3);
        // The short gesture is only rejected after it was drawn twice, and the screen goes back to
        // asking for a new gesture.
        assertEquals("手势密码最少连接4个点", ShadowToast.getTextOfLatestToast());
        assertEquals("请绘制新手势密码", label(a));
        draw(a, 7, 8, 9, 5);
        draw(a, 7, 8, 9, 6);
        assertEquals("与上次绘制不一致，请重新绘制", label(a));
        // A mismatched confirmation leaves the old stored gesture untouched.
        assertEquals("1235", gesture());
        draw(a, 7, 8, 9, 5);
        // The first new gesture 7895 was kept, so redrawing it stores it.
        assertEquals("7895", gesture());
    }

    @Test
    public void forgotGestureLogsInAgainThenSetsNewOne() throws Exception {
        String phone = loggedIn();
        SpUtil.commitString(SpUtil.getString("user_login_id", "-1"), "1235");
        UpdateGestureActivity u = start(UpdateGestureActivity.class, null);
        u.findViewById(R.id.tv_forget_gesture).performClick();
        Intent toLogin = shadowOf(u).getNextStartedActivity();
        // The forget link opens the login screen with isForget set.
        assertTrue(toLogin.getBooleanExtra("isForget", false));
        final LoginActivity login = start(LoginActivity.class, toLogin);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("abc123");
        login.findViewById(R.id.btn_login_submit).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // After logging in again from this path, the stored gesture is gone.
        assertNull(gesture());
        Intent toSet = shadowOf(login).getNextStartedActivity();
        assertEquals(SetGesturePwdActivity.class.getName(), toSet.getComponent().getClassName());
        // The login screen then opens gesture setup with flag true, so backing out of setup leads
        // to MainActivity.
        assertTrue(toSet.getBooleanExtra("flag", false));
    }

    @Test
    public void storedGestureUnlocksTheApp() throws Exception {
        loggedIn();
        SpUtil.commitString(SpUtil.getString("user_login_id", "-1"), "1235");
        SpUtil.commitBoolean("isOpenGesPwd", true);
        // With the flag on and a stored gesture, starting MainActivity opens the lock screen
        // first.
        MainActivity main = start(MainActivity.class, null);
        Intent toLock = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginGesturePwdActivity.class.getName(), toLock.getComponent().getClassName());
        LoginGesturePwdActivity lock = start(LoginGesturePwdActivity.class, toLock);
        draw(lock, 1, 2, 3, 5);
        // The correct gesture finishes the lock screen.
        assertTrue(lock.isFinishing());
    }

    @Test
    public void wrongUnlockIsRefusedThenRedrawOrForgot() throws Exception {
        loggedIn();
        SpUtil.commitString(SpUtil.getString("user_login_id", "-1"), "1235");
        LoginGesturePwdActivity lock = start(LoginGesturePwdActivity.class, null);
        // Back is swallowed, so the lock cannot be skipped that way.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        draw(lock, 1, 2, 3, 6);
        assertEquals("手势密码错误，请重新绘制", label(lock));
        // locked while the error shows
        draw(lock, 1, 2, 3, 5);
        // The correct gesture drawn during the error display is ignored.
        assertFalse(lock.isFinishing());
        later(1500);
        draw(lock, 1, 2, 3, 5);
        // After 1.5 seconds the same gesture unlocks.
        assertTrue(lock.isFinishing());
        lock = start(LoginGesturePwdActivity.class, null);
        lock.findViewById(R.id.tv_forget_gesture).performClick();
        Intent toLogin = shadowOf(lock).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(toLogin.getBooleanExtra("isForget", false));
        // Choosing forget empties the stored token, opens login with isForget and finishes the
        // lock screen.
        assertEquals("", SpUtil.getString("token", null));
        assertTrue(lock.isFinishing());
    }
}
