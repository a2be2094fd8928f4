package com.qb.quickloan.loanflow;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.qb.quickloan.AppTestBase;
import com.qb.quickloan.R;
import com.qb.quickloan.activity.ApplyLoanActivity;
import com.qb.quickloan.model.response.JuXinLiBaseInfoModel;
import com.qb.quickloan.model.response.ZhiMaLivingModel;
import com.qb.quickloan.model.response.ZhimaAuthorModel;
import com.qb.quickloan.network.ApiService;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.util.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the loan-flow tests; earlier steps are done through the app's ApiService as their screens send them. */
public abstract class FlowBaseTest extends AppTestBase {
    static final String NAME = "张三";
    ActivityController<ApplyLoanActivity> hub;

    /** Opens the hub for product 2 (as LoanFragment does) and waits for the step states given. */
    ApplyLoanActivity open(String states) {
        hub = Robolectric.buildActivity(ApplyLoanActivity.class, new Intent().putExtra("productType", "2")).setup();
        return reload(states);
    }

    /** Leaves the hub and comes back (onResume reloads; the term is blanked to see the new answer). */
    ApplyLoanActivity reload(final String states) {
        ((TextView) hub.get().findViewById(R.id.tv_time)).setText("");
        final ApplyLoanActivity a = hub.pause().resume().get();
        waitUntil(() -> states.equals(text(a, R.id.tv_idcard_state) + "/" + text(a, R.id.tv_personinfo_state) + "/"
                + text(a, R.id.tv_zhima_state) + "/" + text(a, R.id.tv_operator_state)) && text(a, R.id.tv_time).length() > 0);
        return a;
    }

    static ApiService api() {
        return RetrofitClients.getInstance().create(ApiService.class);
    }

    /** The stored session plus the pairs given, as the app sends it. */
    static RequestBody body(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        m.put("loginId", SpUtil.getString("user_login_id", null));
        m.put("token", SpUtil.getString("token", null));
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return RetrofitClients.toRequestBody(m);
    }

    static String idOf(String phone) {
        return "1101" + phone + "123";
    }

    /** Card images and identity as ValidateActivity sends them; its success caches name and ID. */
    static void identity(String phone, String end) {
        for (String side : new String[]{"1", "2"}) {
            api().uploadIdCardImage(body("type", side, "basevalue", "AAAA")).toBlocking().first();
        }
        api().saveIdCardInfo(body("name", NAME, "idCard", idOf(phone), "idCardStartTime", "2010.01.01", "idCardEndTime", end)).toBlocking().first();
        SpUtil.commitString("user_name", NAME);
        SpUtil.commitString("user_idcard", idOf(phone));
    }

    static void identity(String phone) {
        identity(phone, "2035.01.01");
    }

    /** Zhima authorised (its page opened) and, with bind, certified (the cert page opened). */
    static void zhima(String phone, boolean bind) throws Exception {
        ZhimaAuthorModel auth = api().queryZhimaAuthor(body()).toBlocking().first();
        if (!auth.isAuthorized()) {
            follow(auth.getUrl());
        }
        if (bind) {
            ZhiMaLivingModel cert = api().zhimaCertInit(body("name", NAME, "idCard", idOf(phone))).toBlocking().first();
            follow(cert.getUrl());
            api().zhimaCertQuery(body("bizNo", cert.getBizNo())).toBlocking().first();
        }
    }

    static void personInfo(String detail) {
        api().savePersonInfo(body("liveAddress", "北京北京朝阳-" + detail, "position", "上班族", "salary", "2000元以下",
                "emergencyType", "父母", "emergencyContact", "李四", "emergencyContactPhone", "13912345678")).toBlocking().first();
    }

    /** The operator chain as BusinessActivity runs it, with the SMS code the phone got. */
    static void operator(String phone) {
        String flag = api().applyBase(body()).toBlocking().first().getApply_flag();
        Map<String, String> basic = new HashMap<>();
        basic.put("name", NAME);
        basic.put("id_card_num", idOf(phone));
        basic.put("cell_phone_num", phone);
        JuXinLiBaseInfoModel b = api().checkDataSource(body("username", "qbloan", "basic_info", basic, "uid", flag)).toBlocking().first();
        for (String code : new String[]{"", null}) {
            api().collectReq(body("token", b.data.token, "account", phone, "password", "123456", "type", "SUBMIT_CAPTCHA",
                    "website", b.data.datasource.website, "captcha", code == null ? server.lastSmsCode(phone) : code)).toBlocking().first();
        }
        api().submitApplyFlag(body("apply_flag", flag, "jxlState", "true")).toBlocking().first();
    }

    /** A new user with every step before the confirm screen done. */
    static String allDone() throws Exception {
        String phone = loggedIn();
        identity(phone);
        zhima(phone, true);
        personInfo("1号");
        operator(phone);
        return phone;
    }

    static void card(String phone) {
        api().saveBankInfo(body("accountNumber", "622202" + phone, "mobilePhone", phone)).toBlocking().first();
    }

    /** Opens a server page as a browser would; returns where it redirects. */
    static String follow(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        c.getResponseCode();
        return c.getHeaderField("Location");
    }

    /** Waits until no loading dialog shows (the last answer of a request chain is handled). */
    static void answered() {
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tick(Activity a) {
        ((CheckBox) a.findViewById(R.id.cb_bank_contract)).setChecked(true);
        idle();
    }

    /** The latest dialog's message (support or framework AlertDialog). */
    static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps a button of the latest (support) dialog. */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next screen started (by any activity), or null. */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Waits for a screen started on a server answer. */
    static Intent awaitNext(Activity a) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = next(a)) != null);
        return started[0];
    }

    /** The next screen's simple class name, or the data of an implicit intent. */
    static String nextName(Activity a) {
        Intent i = next(a);
        return i.getComponent() == null ? i.getDataString() : i.getComponent().getClassName().replaceAll(".*\\.", "");
    }
}
