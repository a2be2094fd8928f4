package com.qb.quickloan.loanflow;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.qb.quickloan.R;
import com.qb.quickloan.activity.ApplyLoanActivity;
import com.qb.quickloan.activity.WebViewActivity;
import com.qb.quickloan.activity.ZhimaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ZhimaTest extends FlowBaseTest {

    /** Back from Alipay: the sudai:// link reaches the (singleTask) Zhima screen again. */
    private static void backFromAlipay(ActivityController<ZhimaActivity> z, String link) {
        // newIntent delivers the link to the live activity instead of starting a second one.
        // answered() lets the check it triggers complete before the toast is read.
        z.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        answered();
    }

    @Test
    public void authorisesInTheWebPageThenCertifiesInAlipay() throws Exception {
        String phone = loggedIn();
        identity(phone);
        ApplyLoanActivity a = open("点击修改/未填写/未授权/未授权");
        click(a, R.id.rl_zhima);
        // The controller is kept rather than only the activity, because backFromAlipay needs it
        // for newIntent.
        ActivityController<ZhimaActivity> z = Robolectric.buildActivity(ZhimaActivity.class, next(a)).setup();
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        shadowOf(z.get().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);

        click(z.get(), R.id.btn_register_sumbit);
        Intent page = awaitNext(z.get());
        // The authorisation page ends on zhima.html; the WebView hands that back as the page would
        String end = follow(page.getStringExtra("url"));
        WebViewActivity web = start(WebViewActivity.class, page);
        WebView view = web.findViewById(R.id.webView);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, end);
        assertTrue(web.isFinishing());
        shadowOf(z.get()).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());

        Uri open = awaitNext(z.get()).getData();
        assertTrue(open.toString().startsWith("alipays://platformapi/startapp?appId=20000067&url=http"));
        backFromAlipay(z, follow(open.getQueryParameter("url")));
        assertEquals("认证成功", toast());
        assertTrue(z.get().isFinishing());
        reload("已完成/未填写/已授权/未授权");
    }

    @Test
    public void withoutAlipayFailedOrAlreadyCertified() throws Exception {
        String phone = loggedIn();
        ActivityController<ZhimaActivity> z = Robolectric.buildActivity(ZhimaActivity.class, new Intent()).setup();
        // With no identity verified yet, the button only shows a toast.
        click(z.get(), R.id.btn_register_sumbit);
        answered();
        assertEquals("请先完成身份认证", toast());

        identity(phone);
        zhima(phone, false);
        z = Robolectric.buildActivity(ZhimaActivity.class, new Intent()).setup();
        click(z.get(), R.id.btn_register_sumbit);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("是否下载并安装支付宝完成认证?", message());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://m.alipay.com", nextName(z.get()));

        // Back without finishing the certification in Alipay
        backFromAlipay(z, "sudai://zhima");
        assertEquals("认证失败,请重新认证!", toast());
        assertFalse(z.get().isFinishing());

        zhima(phone, true);
        // After zhima(phone, true), the same button finishes the screen with success without going
        // through the payment app.
        click(z.get(), R.id.btn_register_sumbit);
        waitUntil(z.get()::isFinishing);
        assertEquals("认证成功", toast());
    }
}
