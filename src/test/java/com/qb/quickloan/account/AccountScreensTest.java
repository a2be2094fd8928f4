/*
 * Robolectric tests of the account screens against the backend replacement. Each test logs a user
 * in through loggedIn when it needs one, starts an activity, then uses waitUntil for network
 * answers and Robolectric shadows to read started intents, toasts, dialogs, permission requests
 * and web view state. The identified and session helpers build requests from the stored login id
 * and token. click and type idle the main looper after each action.
 */
package com.qb.quickloan.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.qb.quickloan.AppTestBase;
import com.qb.quickloan.R;
import com.qb.quickloan.activity.ContactUsActivity;
import com.qb.quickloan.activity.FeedbackActivity;
import com.qb.quickloan.activity.GesturePwdActivity;
import com.qb.quickloan.activity.LoginActivity;
import com.qb.quickloan.activity.MyAccountActivity;
import com.qb.quickloan.activity.MyBankActivity;
import com.qb.quickloan.activity.SettingActivity;
import com.qb.quickloan.activity.WebViewActivity;
import com.qb.quickloan.network.ApiService;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My account, settings, feedback, contact us and the web view, against the backend replacement. */
public class AccountScreensTest extends AppTestBase {

    @Test
    public void myAccountShowsServerData() throws Exception {
        String phone = loggedIn();
        // The ID number is built from the phone, so its visible tail can be checked against the
        // phone below.
        identified("王小明", "110101" + phone + "X");
        MyAccountActivity account = start(MyAccountActivity.class, null);
        final TextView name = account.findViewById(R.id.tv_name_idcard);
        // The name keeps only its last character after "**". The 18-character ID shows ten stars
        // and its last four characters: phone.substring(8) plus "X".
        waitUntil(() -> name.getText().toString().equals("**明（**********" + phone.substring(8) + "X)"));
        // The middle four digits are masked. For example, 13812345678 shows as 138****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(account, R.id.tv_phone));
        // The score comes from the server, so only its three-digit shape is checked.
        assertTrue(text(account, R.id.tv_zhima).matches("\\d{3}"));
        click(account, R.id.tv_my_bank);
        assertEquals(MyBankActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    /** The cached account shows at once; a stale session leaves it and shows the server's message. */
    @Test
    public void myAccountCacheWithStaleSession() throws Exception {
        loggedIn();
        // The token is replaced so that the server rejects the session, while the other values let
        // the screen fill from the cache first.
        SpUtil.commitString("token", "0000");
        SpUtil.commitString("user_name", "张三");
        SpUtil.commitString("user_idcard", "110101199001011234");
        SpUtil.commitString("user_phone", "13812345678");
        SpUtil.commitString("zm_score", "650");
        MyAccountActivity account = start(MyAccountActivity.class, null);
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The cached values are still shown after the failed request. The cached ID
        // 110101199001011234 gives ten stars followed by 1234.
        assertEquals("**三（**********1234)", text(account, R.id.tv_name_idcard));
        assertEquals("138****5678", text(account, R.id.tv_phone));
        assertEquals("650", text(account, R.id.tv_zhima));
    }

    @Test
    public void settingsGestureStateAndLogout() throws Exception {
        loggedIn();
        // tokenkey is set so that the test can check that logout keeps it.
        SpUtil.commitString("tokenkey", "device-1");
        // Built with a controller rather than start, so that pause and resume can rerun the
        // lifecycle later.
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = c.get();
        assertEquals("未设置", text(settings, R.id.tv_gesPwd));
        click(settings, R.id.rl_gesturepwd);
        assertEquals(GesturePwdActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // A value stored under the user's login id key is read again on resume and changes the
        // label to set.
        SpUtil.commitString(SpUtil.getString("user_login_id", ""), "0,1,2,5");
        c.pause().resume();
        assertEquals("已设置", text(settings, R.id.tv_gesPwd));

        click(settings, R.id.btn_exit_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertNull(SpUtil.getString("token", null));
        assertNull(SpUtil.getString("user_login_id", null));
        // Logout removes the token and login id but leaves tokenkey.
        assertEquals("device-1", SpUtil.getString("tokenkey", null));
    }

    @Test
    public void feedbackWithoutLogin() {
        FeedbackActivity feedback = start(FeedbackActivity.class, null);
        type(feedback, R.id.et_content, "还款提醒能否提前一天");
        // The counter counts characters: this text has 10, so it shows 10/500.
        assertEquals("10/500", text(feedback, R.id.tv_num));
        // Without login, submit stays disabled until a phone number is entered.
        assertFalse(feedback.findViewById(R.id.btn_submit).isEnabled());
        type(feedback, R.id.et_phone, "12812345678");
        assertTrue(feedback.findViewById(R.id.btn_submit).isEnabled());
        click(feedback, R.id.btn_submit);
        // A number starting 128 enables the button but is rejected on submit with a toast.
        assertEquals("输入的手机格式不正确", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_phone, "13912345678");
        click(feedback, R.id.btn_submit);
        // On success the activity finishes once the backend answers.
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackPrefillsLoggedInPhone() throws Exception {
        String phone = loggedIn();
        FeedbackActivity feedback = start(FeedbackActivity.class, null);
        assertEquals(phone, text(feedback, R.id.et_phone));
        // The logged-in phone is filled in and cannot be focused, so only the content needs
        // typing.
        assertFalse(feedback.findViewById(R.id.et_phone).isFocusable());
        type(feedback, R.id.et_content, "好");
        assertTrue(feedback.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void contactUsDialsAfterPermission() {
        ContactUsActivity contact = start(ContactUsActivity.class, null);
        ShadowActivity shadow = shadowOf(contact);
        click(contact, R.id.rl_customer_phone);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // The first click only asks for the permission; it does not start a call.
        assertFalse(Intent.ACTION_CALL.equals(shadow.getNextStartedActivity().getAction()));
        contact.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A denied result shows a dialog whose message ends with the permission hint, and nothing
        // is started.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().endsWith("需要拨打电话权限,请开启!"));
        assertNull(shadow.getNextStartedActivity());

        // The permission is granted in the application's shadow as well as in the result array
        // passed below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number is the mobile number shown on the screen.
        assertEquals("tel:" + text(contact, R.id.tv_mobile), call.getDataString());
        click(contact, R.id.rl_customer_phone);
        // With the permission already granted, a second click dials directly.
        assertEquals(Intent.ACTION_CALL, shadow.getNextStartedActivity().getAction());

        click(contact, R.id.rl_public_number);
        Intent web = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The public number row opens the web page screen with an http(s) url extra.
        assertTrue(web.getStringExtra("url").startsWith("http"));
    }

    @Test
    public void webViewLoadsTitlesLinksAndBack() {
        String url = server.baseUrl() + "pages/a.html";
        WebViewActivity page = start(WebViewActivity.class, new Intent().putExtra("url", url));
        WebView webView = page.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        WebViewClient client = shadow.getWebViewClient();
        assertEquals(url, shadow.getLastLoadedUrl());
        // Mixed content is never allowed in this web view.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        // The title bar shows the loading text until the page finishes, then the page title.
        assertEquals("加载中...", text(page, R.id.tv_topbar_center_text));
        client.onPageFinished(webView, url);
        assertEquals(webView.getTitle(), text(page, R.id.tv_topbar_center_text));

        String link = server.baseUrl() + "pages/b.html";
        // Links are loaded in the same web view, and the client returns true.
        assertTrue(client.shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(url);
        shadow.pushEntryToHistory(link);
        page.onBackPressed();
        // With two history entries, the first back press goes back in the page instead of
        // finishing.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        // The second back press finishes the activity.
        assertTrue(page.isFinishing());
    }

    /** A page ending in zhima.html hands back success; an mqqwpa: link leaves for the chat app, if there is one. */
    @Test
    public void webViewZhimaAndChatLinks() {
        WebViewActivity zhima = start(WebViewActivity.class, new Intent().putExtra("url", server.baseUrl() + "zhima/auth?ticket=x"));
        WebView webView = zhima.findViewById(R.id.webView);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, server.baseUrl() + "zhima/zhima.html");
        // A URL ending in zhima.html finishes the page with RESULT_OK and isSuc set to true.
        assertTrue(zhima.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(zhima).getResultCode());
        assertTrue(shadowOf(zhima).getResultIntent().getBooleanExtra("isSuc", false));

        WebViewActivity chat = start(WebViewActivity.class, new Intent().putExtra("url", server.baseUrl() + "pages/a.html"));
        webView = chat.findViewById(R.id.webView);
        String qq = "mqqwpa://im/chat?chat_type=wpa&uin=10000";
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, qq);
        Intent out = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(qq, out.getDataString());
        // An mqqwpa: link starts an ACTION_VIEW with the same URI and finishes the page.
        assertTrue(chat.isFinishing());

        // With activity checking on, starting an intent that nothing resolves fails, and the page
        // stays open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app handles it
        WebViewActivity stays = start(WebViewActivity.class, new Intent().putExtra("url", server.baseUrl() + "pages/a.html"));
        webView = stays.findViewById(R.id.webView);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, qq);
        assertFalse(stays.isFinishing());
    }

    /** The user's ID card as the loan flow records it, then Zhima authorised in its page. */
    private static void identified(String name, String idCard) throws Exception {
        ApiService api = RetrofitClients.getInstance().create(ApiService.class);
        // Both sides of the ID card, types 1 and 2, are uploaded before the details are saved.
        for (String side : new String[]{"1", "2"}) {
            Map<String, String> image = session();
            image.put("type", side);
            // The same fixed base64 string is sent as the image for both sides.
            image.put("basevalue", "/9j/4AAQSkZJRg==");
            api.uploadIdCardImage(RetrofitClients.toRequestBody(image)).toBlocking().first();
        }
        Map<String, String> id = session();
        id.put("name", name);
        id.put("idCard", idCard);
        api.saveIdCardInfo(RetrofitClients.toRequestBody(id)).toBlocking().first();
        String url = api.queryZhimaAuthor(RetrofitClients.toRequestBody(session())).toBlocking().first().getUrl();
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        // Fetching the returned authorisation URL and getting 200 completes the authorisation step
        // the class comment describes.
        assertEquals(HttpURLConnection.HTTP_OK, page.getResponseCode());
        page.disconnect();
    }

    private static Map<String, String> session() {
        // A new map on each call, because callers add their own fields to it.
        Map<String, String> m = new HashMap<>();
        m.put("loginId", SpUtil.getString("user_login_id", ""));
        m.put("token", SpUtil.getString("token", ""));
        return m;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks, then idles: ButterKnife's click debouncing is re-armed by a post to the main looper. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // Idles so that work posted by the text change runs before the next assertion.
        idle();
    }
}
