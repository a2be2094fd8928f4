/*
 * Unit tests for the app's utility classes: preference storage, the per-screen layout dialog, the
 * encoded request body, the Rx callback adapter and amount formatting. Each test calls the real
 * class and checks only what can be observed afterwards, such as stored values, views, bytes on
 * the wire, callback order and formatted strings. The tests share nothing but the test base, and
 * each one sets up the state it reads back.
 */
package com.qb.quickloan.rules;

import android.app.Activity;
import android.content.ContextWrapper;

import com.qb.quickloan.AppTestBase;
import com.qb.quickloan.R;
import com.qb.quickloan.model.request.ReqLogin;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.network2.CallbackSubscriber;
import com.qb.quickloan.network2.ResponseCallback;
import com.qb.quickloan.util.DesCipher;
import com.qb.quickloan.util.FormatUtil;
import com.qb.quickloan.util.GsonUtil;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.widget.CustomLayoutDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class UtilRulesTest extends AppTestBase {

    /** Gesture off writes null (= removed); first install reads false when unset; logout keeps only device keys. */
    @Test
    public void spUtilRemovesOnNullAndLogoutKeepsDeviceKeys() {
        // The gesture is stored under the user's login id. Writing null must delete the key rather
        // than store a null value.
        SpUtil.commitString("13800000001", "0124");
        SpUtil.commitString("13800000001", null);
        assertNull(SpUtil.getString("13800000001", null));
        // Nothing has written this key yet in this test, so the read shows the default for a
        // missing boolean key.
        assertFalse(SpUtil.getBoolean("isFirstInstall"));

        SpUtil.putString("user_name", "张三");
        SpUtil.commitString("token", "t1");
        SpUtil.commitString("tokenkey", "device-1");
        SpUtil.commitBoolean("isFirstInstall", true);
        assertEquals("张三", SpUtil.getString("user_name", null));
        // The assertions below show that user_name and token are both cleared, while tokenkey and
        // isFirstInstall survive. The kept keys are therefore the device ones, not the session
        // token.
        SpUtil.clearPreservingToken();
        assertNull(SpUtil.getString("user_name", null));
        assertNull(SpUtil.getString("token", null));
        assertEquals("device-1", SpUtil.getString("tokenkey", null));
        assertEquals(true, SpUtil.getBoolean("isFirstInstall"));
    }

    /** A layout dialog no longer shown is not handed to the next screen, which gets its own layout in its own window. */
    @Test
    public void layoutDialogBelongsToTheScreenAskingForIt() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        CustomLayoutDialog wechat = CustomLayoutDialog.getInstance(first.get(), R.style.dialog, R.layout.dialog_wechat);
        wechat.show();
        // While the dialog is showing, asking again for the same activity and layout returns the
        // same instance.
        assertSame(wechat, CustomLayoutDialog.getInstance(first.get(), R.style.dialog, R.layout.dialog_wechat));
        wechat.dismiss();
        // The first activity is destroyed, so a cached dialog would still belong to a dead window.
        first.pause().stop().destroy();

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        CustomLayoutDialog pay = CustomLayoutDialog.getInstance(second, R.style.dialog, R.layout.dialog_confirm_pay);
        pay.show();
        // The dialog's context is a wrapper around the activity. Unwrapping one level must give
        // the second activity, not the destroyed first one.
        assertSame(second, ((ContextWrapper) pay.getContext()).getBaseContext());
        // The lookup only succeeds if the confirm-pay layout was inflated, not the earlier one.
        assertNotNull(pay.findViewById(R.id.et_smscode));
    }

    /** The request body the app sends is its JSON under DES, one line of text the server decodes back. */
    @Test
    public void desCipherRoundTripsTheRequestBody() throws Exception {
        ReqLogin req = new ReqLogin("13800000002", "密码abc123");
        Buffer sent = new Buffer();
        // The body is written to an Okio buffer exactly as it would go onto the wire, then read
        // back as UTF-8.
        RetrofitClients.toRequestBody(req).writeTo(sent);
        String body = sent.readUtf8();
        // The plain phone number must not appear, and there must be no line break, so the server
        // receives one encoded line.
        assertFalse(body.contains("13800000002") || body.contains("\n"));
        // Decoding with the default key must give back exactly the Gson JSON of the request.
        assertEquals(GsonUtil.toJson(req), DesCipher.transform(body, "DECODE", DesCipher.getDefaultKey()));
    }

    /** Screens close their loading dialog in onComplete only, so a failed call must end there too. */
    @Test
    public void callbackSubscriberEndsEveryCallInOnComplete() {
        final List<String> seen = new ArrayList<>();
        ResponseCallback<String> cb = new ResponseCallback<String>() {
            public void onError(int code, String msg) {
                seen.add(code + " " + msg);
            }

            public void onSuccess(String result) {
                seen.add(result);
            }

            public void onComplete() {
                seen.add("complete");
            }
        };
        // An HttpException built from an error response with code 500 and an empty body carries
        // code 500 and Retrofit's message "HTTP 500 Response.error()". The expected list shows
        // both are passed to onError.
        Observable.<String>error(new HttpException(Response.error(500, ResponseBody.create(null, "")))).subscribe(new CallbackSubscriber<>(cb));
        // An error that is not an HTTP error reaches onError with code -1 and the exception's own
        // message.
        Observable.<String>error(new IOException("timeout")).subscribe(new CallbackSubscriber<>(cb));
        Observable.just("ok").subscribe(new CallbackSubscriber<>(cb));
        // Each of the three calls adds its result or error first and then exactly one "complete".
        assertEquals(Arrays.asList("500 HTTP 500 Response.error()", "complete", "-1 timeout", "complete", "ok", "complete"), seen);
    }

    /** Amounts are shown and parsed back with Double.parseDouble: no grouping, "." in any locale, HALF_UP, null as 0. */
    @Test
    public void formatUtilOutputParsesBack() {
        Locale before = Locale.getDefault();
        // The German locale formats with a comma decimal separator and dot grouping, so a
        // locale-dependent formatter would give "12.345,68" here.
        Locale.setDefault(Locale.GERMANY);
        try {
            // The input is a string, and rounding the digits as written, HALF_UP, turns 12345.675
            // into 12345.68 with no grouping separator.
            assertEquals("12345.68", FormatUtil.formatTwoDecimals("12345.675"));
            // 12345.5 rounds up to 12346. Parsing the result back checks that it is plain digits,
            // whatever its exact form.
            assertEquals(12346.0, Double.parseDouble(FormatUtil.formatNoDecimals("12345.5")), 0);
            // 0.25 rounds up to 0.3 under HALF_UP, where half-even rounding would give 0.2.
            assertEquals("0.3", FormatUtil.formatOneDecimal("0.25"));
            // Formatting its own output is stable: "30" becomes "30.00", and formatting that again
            // gives "30.00".
            assertEquals("30.00", FormatUtil.formatTwoDecimals(FormatUtil.formatTwoDecimals("30")));
            assertEquals("0.00", FormatUtil.formatTwoDecimals(null));
        } finally {
            // The default locale is restored so later tests do not run under the German locale.
            Locale.setDefault(before);
        }
    }
}
