package com.qb.quickloan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.qb.quickloan.model.request.ReqLogin;
import com.qb.quickloan.model.request.ReqRegister;
import com.qb.quickloan.model.request.ReqSendMsg;
import com.qb.quickloan.model.response.LoginEntity;
import com.qb.quickloan.network.ApiService;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.util.SpUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: one backend replacement for the whole run, the app's base-URL setting pointed at it,
 * and helpers to start a screen, let the network answer and read what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;

    @Before
    public void startBackend() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("quickloan.base_url", server.baseUrl());
            // Each Robolectric sandbox (another @Config) has its own server: bind this sandbox's client to it now
            RetrofitClients.getInstance();
        }
    }

    /** ButterKnife turns every click off until the main looper runs again: let it run before the next test. */
    @After
    public void settle() {
        idle();
    }

    private static final AtomicLong PHONES = new AtomicLong(13800000000L + System.nanoTime() % 100000 * 1000);

    /** A phone number no test has used yet. */
    protected static String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /** Registers a user through the app's own API calls and stores the session as the login screen does. */
    protected static String loggedIn() throws Exception {
        String phone = newPhone();
        ApiService api = RetrofitClients.getInstance().create(ApiService.class);
        api.sendMsg(RetrofitClients.toRequestBody(new ReqSendMsg("1", phone))).toBlocking().first();
        api.register(RetrofitClients.toRequestBody(new ReqRegister(phone, server.lastSmsCode(phone), "abc123", ""))).toBlocking().first();
        LoginEntity login = api.login(RetrofitClients.toRequestBody(new ReqLogin(phone, "abc123"))).toBlocking().first();
        SpUtil.commitString("token", login.getToken());
        SpUtil.commitString("user_login_id", login.getLoginId());
        SpUtil.commitString("user_phone", phone);
        return phone;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the backend answers on another thread). */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Every text shown in the view tree, one per line. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
