/*
 * Robolectric tests of the repayment tab. loggedInWithLoan prepares their data by calling the
 * "app/..." endpoints of the test server directly over OkHttp, without going through the screens.
 * post sends each call with the loginId and token that the earlier login left in SpUtil. Each test
 * may then move the loan along with server.setLoanState, start MainActivity, switch to the
 * repayment tab and wait for either the list or the empty view. The controller is kept in shell so
 * that stopMain can stop it after every test.
 */
package com.qb.quickloan.shell;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qb.quickloan.AppTestBase;
import com.qb.quickloan.R;
import com.qb.quickloan.activity.MainActivity;
import com.qb.quickloan.activity.RepaymentDetailsActivity;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RepaymentTabTest extends AppTestBase {

    /** A logged-in user whose loan application (under review, state 12) went through every step of the backend. */
    static String loggedInWithLoan() throws Exception {
        String phone = loggedIn();
        // 10 fixed digits, the 7 phone digits after index 3 and "X" make 18 characters. For
        // 13812345678 this gives 11010119902345678X, which is different for each phone.
        String idCard = "1101011990" + phone.substring(4) + "X";
        post("uploadIdCardImage", "type", "1", "basevalue", "AAAA");
        post("uploadIdCardImage", "type", "2", "basevalue", "AAAA");
        post("saveIdCardInfo", "name", "张三丰", "idCard", idCard);
        get(post("queryZhimaAuthor").get("url").getAsString());
        JsonObject cert = post("zhimaCertInit", "name", "张三丰", "idCard", idCard);
        get(cert.get("url").getAsString());
        post("zhimaCertQuery", "bizNo", cert.get("bizNo").getAsString());
        post("savePersonInfo", "liveAddress", "北京市北京市东城区-东长安街1号", "position", "职员", "salary", "5000",
                "emergencyType", "1", "emergencyContact", "李四", "emergencyContactPhone", "13900000000");
        // This map is sent as one nested field. uid "U" + phone has to match the apply_flag that
        // is sent later to submitApplyFlag.
        Map<String, String> basic = new HashMap<>();
        basic.put("name", "张三丰");
        basic.put("id_card_num", idCard);
        basic.put("cell_phone_num", phone);
        JsonObject data = post("checkDataSource", "username", post("getJuXinLiOrgAccount").get("username").getAsString(),
                "basic_info", basic, "uid", "U" + phone).getAsJsonObject("data");
        Object[] collect = {"token", data.get("token").getAsString(), "account", phone, "password", "123456",
                "type", "SUBMIT_CAPTCHA", "website", data.getAsJsonObject("datasource").get("website").getAsString(), "captcha", ""};
        // This first collectReq call carries an empty captcha, which is what gets a code sent to
        // the phone.
        post("collectReq", collect);
        // The captcha is the last value of collect, so replacing that slot with the code the
        // server last sent to the phone turns the retry into the confirming call.
        collect[collect.length - 1] = server.lastSmsCode(phone);
        post("collectReq", collect);
        post("submitApplyFlag", "apply_flag", "U" + phone);
        // The card number is "622202" followed by the phone, 17 digits in all. Its last four
        // digits therefore equal phone.substring(7), which the repayment test relies on.
        post("saveBankInfo", "accountNumber", "622202" + phone, "mobilePhone", phone);
        JsonObject loan = post("confirmLoan", "productType", "1");
        // The whole reply is the assertion message, so a refusal shows the server's reason.
        assertEquals(loan.toString(), "200", loan.get("code").getAsString());
        return phone;
    }

    private static JsonObject post(String api, Object... fields) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("loginId", SpUtil.getString("user_login_id", ""));
        body.put("token", SpUtil.getString("token", ""));
        // Fields come as key and value pairs, so their count must be even. A key equal to loginId
        // or token replaces the session value put above.
        for (int i = 0; i < fields.length; i += 2) {
            body.put((String) fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + "app/" + api).post(RetrofitClients.toRequestBody(body)).build();
        // getAsJsonObject throws when the reply body is not a JSON object.
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Opens a page of the backend's stand-in services (Zhima), as the web view would. */
    private static void get(String url) throws Exception {
        // Only the visit's effect on the server matters; closing the response releases the
        // connection.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().close();
    }

    private ActivityController<MainActivity> shell;

    @After
    public void stopMain() {
        MainShellTest.stop(shell);
    }

    /**
     * This starts the activity without logging in; the session comes from loggedInWithLoan, which
     * the tests call first.
     */
    private MainActivity repaymentTab() {
        MainActivity main = (shell = MainShellTest.startMain()).get();
        main.findViewById(R.id.rb_bottombar_repayment).performClick();
        return main;
    }

    @Test
    public void listsLoansToRepayAndOpensDetails() throws Exception {
        String phone = loggedInWithLoan();
        // Setting state "1" makes the newest loan of this phone one that is due for repayment, so
        // the list below expects it.
        server.setLoanState(phone, "1");
        MainActivity main = repaymentTab();
        final RecyclerView list = main.findViewById(R.id.recyclerView);
        // The list fills from a network answer, so the test waits for exactly one item instead of
        // asserting at once.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Advancing the main looper by 100 ms lets posted work run before the texts of the rows
        // are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(texts(list), texts(list).contains("500元\n") && texts(list).contains("待还款"));
        assertEquals(View.GONE, main.findViewById(R.id.ll_empty).getVisibility());

        list.getChildAt(0).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(RepaymentDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The card number ends with the phone, so its last four digits are phone.substring(7).
        assertEquals("中国工商银行 储蓄卡(" + phone.substring(7) + ")", details.getStringExtra("bankInfo"));
        // Product type 1 lends 500, which is expected here with two decimals.
        assertEquals("500.00", details.getStringExtra("loanMoney"));
        assertTrue(details.getBooleanExtra("isRepay", false) && details.getStringExtra("applyId").length() > 0);
    }

    @Test
    public void nothingToRepayOffersToBorrow() throws Exception {
        loggedInWithLoan(); // under review: nothing to repay yet
        MainActivity main = repaymentTab();
        final View empty = main.findViewById(R.id.ll_empty);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(texts(empty).contains("暂无借款"));
        // The repayment tab is page 1 of the main pager.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main_viewpager)).getCurrentItem());
        // btn_at_once must move the pager back to page 0 and check the loan button of the bottom
        // bar.
        main.findViewById(R.id.btn_at_once).performClick();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main_viewpager)).getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_bottombar_loan)).isChecked());
    }
}
