/*
 * Drives the loan records list, loan detail, repayment details, extension and repayment screens
 * against the test server. Each test first builds a real loan through direct API calls.
 * loan(state) runs the whole application for a fresh logged-in user, then sets the requested loan
 * state on the server. openFromList taps a row by its state label and starts the screen that tap
 * launched. Screens are never launched automatically here, so every started intent is read from
 * the shadow activity and started by hand. submit and the two pay overloads drive the SMS
 * confirmation dialog and the success dialog that close a repayment.
 */
package com.qb.quickloan.records;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qb.quickloan.AppTestBase;
import com.qb.quickloan.R;
import com.qb.quickloan.activity.LoanDetailActivity;
import com.qb.quickloan.activity.LoanDetailsActivity;
import com.qb.quickloan.activity.LoanRecordActivity;
import com.qb.quickloan.activity.LoginActivity;
import com.qb.quickloan.activity.MyBankCardListActivity;
import com.qb.quickloan.activity.RepaymentActivity;
import com.qb.quickloan.activity.RepaymentDelayFeeActivity;
import com.qb.quickloan.activity.RepaymentDetailsActivity;
import com.qb.quickloan.model.response.JuXinLiBaseInfoModel;
import com.qb.quickloan.model.response.ZhiMaLivingModel;
import com.qb.quickloan.network.ApiService;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.widget.ConfirmPayDialog;
import com.qb.quickloan.widget.RepaySuccessDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import in.srain.cube.views.ptr.PtrFrameLayout;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Loan records, loan detail, repayment details, extension and repay, against the backend replacement. */
public class LoanRecordsTest extends AppTestBase {
    /**
     * Both are ARGB values compared with getCurrentTextColor. Only state 3 is expected in RED;
     * every other state is expected in BLACK.
     */
    private static final int RED = 0xffe96662;
    private static final int BLACK = 0xff333333;

    // ---------- 借款记录 ----------

    @Test
    public void recordsListShowsEachStateAndReloads() throws Exception {
        // A user with no loan sees the empty text and no apply button.
        loggedIn();
        Activity empty = start(LoanRecordActivity.class, null);
        waitUntil(() -> texts(empty.getWindow().getDecorView()).contains("暂无借款"));
        assertEquals(View.GONE, empty.findViewById(R.id.btn_at_once).getVisibility());

        // State 12 is what loan() leaves untouched, and the list shows it as 审核中.
        String phone = loan("12");
        ActivityController<LoanRecordActivity> c = Robolectric.buildActivity(LoanRecordActivity.class).setup();
        LoanRecordActivity a = c.get();
        waitUntil(() -> texts(a.findViewById(R.id.recyclerView)).contains("审核中"));
        String row = texts(a.findViewById(R.id.recyclerView));
        // The row text spans several lines, so (?s) lets the pattern match across them. The row
        // must start with the amount line and contain a yyyy-MM-dd HH:mm:ss timestamp.
        assertTrue(row, row.startsWith("500元\n") && row.contains("期限7天") && row.matches("(?s).*\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*"));

        // 后台改状态；返回本页（onResume）或下拉后列表重新加载，只有逾期未还款为红色
        String[][] states = {{"0", "放款中"}, {"1", "待还款"}, {"3", "逾期未还款"}, {"4", "逾期结清"}, {"5", "主动还款中"},
                {"7", "放款失败"}, {"8", "逾期结清"}, {"10", "借款失败"}, {"11", "批贷"}, {"2", "已还款"}, {"6", ""}};
        for (String[] s : states) {
            Thread.sleep(300); // the answers still on their way (create and resume both load) land first
            idle();
            server.setLoanState(phone, s[0]);
            // State 1 is reloaded by pulling the list down. Every other state is reloaded through
            // onResume by pausing and resuming. State 6 is expected to leave the label empty.
            if ("1".equals(s[0])) {
                pullDown(a);
            } else {
                c.pause().resume();
            }
            // The label view may not exist until the list binds a row, so the wait checks for null
            // before comparing.
            waitUntil(() -> a.findViewById(R.id.tv_loan_state) != null
                    && ((TextView) a.findViewById(R.id.tv_loan_state)).getText().toString().equals(s[1]));
            TextView shown = a.findViewById(R.id.tv_loan_state);
            assertEquals(s[1], shown.getText().toString());
            // The state code is the assertion message, so a failure names the state that failed.
            assertEquals(s[0], "3".equals(s[0]) ? RED : BLACK, shown.getCurrentTextColor());
        }
    }

    // ---------- 借款详情（状态 0/7/10/12） ----------

    @Test
    public void loanDetailShowsOrderCardAndProgress() throws Exception {
        String phone = loan("12");
        // State 12 opens LoanDetailActivity. Its progress column lists three steps, ending with
        // the pending 放款中.
        Activity d = openFromList("审核中");
        assertEquals(LoanDetailActivity.class.getName(), d.getClass().getName());
        waitUntil(() -> text(d, R.id.tv_bank).equals("中国工商银行 储蓄卡(" + tail(phone) + ")"));
        assertEquals("500.00元", text(d, R.id.tv_money));
        assertEquals("7天", text(d, R.id.tv_loan_time));
        assertEquals("审核中", text(d, R.id.tv_loan_state));
        assertEquals("申请借款\n审核中\n放款中\n", titles(d));

        // 其余三种状态各有各的进度
        String[][] states = {{"0", "放款中", "申请借款\n审核通过\n放款中\n", "到期后自动从银行卡扣除"},
                {"7", "放款失败", "申请借款\n审核通过\n放款失败\n", "放款失败，请联系客服"}, {"10", "借款失败", "申请借款\n借款失败\n", "借款失败，请联系客服"}};
        for (String[] s : states) {
            Thread.sleep(300); // the answers still on their way (create and resume both load) land first
            idle();
            server.setLoanState(phone, s[0]);
            Activity x = openFromList(s[1]);
            assertEquals(s[1], text(x, R.id.tv_loan_state));
            assertEquals(s[2], titles(x));
            // The tip is looked up only inside the last progress item, so each state's message
            // must sit on its final step.
            ViewGroup progress = x.findViewById(R.id.ll_progress);
            TextView tip = progress.getChildAt(progress.getChildCount() - 1).findViewById(R.id.tv_loan_fail_tips);
            assertEquals(View.VISIBLE, tip.getVisibility());
            assertEquals(s[3], tip.getText().toString());
        }
    }

    // ---------- 还款详情 ----------

    @Test
    public void repaymentDetailsShowLoanAndSwitchCard() throws Exception {
        String phone = loan("1");
        // A second card is saved with a different account prefix. It is the one later picked in
        // the card list.
        api().saveBankInfo(body("accountNumber", "621700" + phone, "mobilePhone", phone)).toBlocking().first();
        Activity d = openFromList("待还款");
        assertEquals(RepaymentDetailsActivity.class.getName(), d.getClass().getName());
        String shown = texts(d.getWindow().getDecorView());
        // The total is 500 plus 7 days at 0.25 a day, which is 501.75, and the last repayment day
        // is today plus 7. The name and ID number are masked. The card number ends with the
        // phone's last four digits because the account number ends with the phone. Each value must
        // end its line.
        for (String s : new String[]{"501.75", "最后还款日" + LocalDate.now().plusDays(7), "500元", "7天", "0.25元/天", "12.50元", "25.00元",
                "0.00元", "**丰", " **************" + tail(phone), "中国工商银行 储蓄卡(" + tail(phone) + ")"}) {
            assertTrue(s + " in " + shown, shown.contains(s + "\n"));
        }
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_bottom_delaydetail).getVisibility());
        // The reduction text stays INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.tv_reduction_money).getVisibility());

        // 切换：银行卡列表（模式 2）里选第二张卡，结果回到本页
        d.findViewById(R.id.tv_repay_bank_switch).performClick();
        Intent open = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(MyBankCardListActivity.class.getName(), open.getComponent().getClassName());
        // Extra key_public "2" opens the card list in the mode that returns the chosen card as a
        // result.
        assertEquals("2", open.getStringExtra("key_public"));
        Activity list = start(MyBankCardListActivity.class, open);
        waitUntil(() -> texts(list.findViewById(R.id.recyclerView)).contains("中国建设银行"));
        clickText(list.findViewById(R.id.recyclerView), "中国建设银行");
        waitUntil(list::isFinishing);
        // The list's result is delivered by hand, because results do not travel between activities
        // here.
        shadowOf(d).receiveResult(open, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("中国建设银行 储蓄卡(" + tail(phone) + ")", text(d, R.id.tv_repay_bank_account));
        // Reopening from the list shows the new card, so the switch was stored on the server, not
        // only on this screen.
        Activity again = openFromList("待还款"); // the loan is now repaid from that card
        assertEquals("中国建设银行 储蓄卡(" + tail(phone) + ")", text(again, R.id.tv_repay_bank_account));
    }

    @Test
    public void repaymentDetailsActionsFollowState() {
        // {state, isExtention, 还款栏, 展期栏, 切换, 状态字}
        Object[][] cases = {{"1", false, View.VISIBLE, View.GONE, View.VISIBLE, null}, {"3", false, View.VISIBLE, View.GONE, View.VISIBLE, "逾期"},
                {"3", true, View.GONE, View.VISIBLE, View.VISIBLE, "逾期"}, {"4", true, View.GONE, View.GONE, View.GONE, null},
                {"8", true, View.GONE, View.GONE, View.GONE, "已展期"}, {"2", false, View.GONE, View.GONE, View.GONE, null}};
        for (Object[] k : cases) {
            // The intent is built directly with no server call, so only the state and isExtention
            // extras decide which bars show. The table's columns give the expected visibility of
            // the repay bar, the extension bar and the card switch, and the expected state text.
            Intent i = new Intent().putExtra("state", (String) k[0]).putExtra("isExtention", (boolean) k[1]).putExtra("money", "501.75")
                    .putExtra("reduce_amount", "5").putExtra("idcard", "110101199001011234");
            Activity d = start(RepaymentDetailsActivity.class, i.setClass(RuntimeEnvironment.getApplication(), RepaymentDetailsActivity.class));
            String what = k[0] + "/" + k[1];
            assertEquals(what, k[2], d.findViewById(R.id.ll_bottom).getVisibility());
            assertEquals(what, k[3], d.findViewById(R.id.ll_bottom_delaydetail).getVisibility());
            assertEquals(what, k[4], d.findViewById(R.id.tv_repay_bank_switch).getVisibility());
            TextView state = d.findViewById(R.id.tv_repay_state);
            assertEquals(what, k[5] == null ? "" : k[5], state.getVisibility() == View.VISIBLE ? state.getText().toString() : "");
            // reduce_amount "5" is shown with two decimals in every case, whatever the state.
            assertEquals("(已减免5.00元)", text(d, R.id.tv_reduction_money));
        }
    }

    // ---------- 展期 ----------

    @Test
    public void extensionShowsNewTermsAndPaysAsExtension() throws Exception {
        String phone = loan("3");
        Activity d = openFromList("逾期未还款");
        assertEquals("逾期", text(d, R.id.tv_repay_state));
        // State 3 puts the due day at yesterday. The total is 501.75 plus one overdue day at 5.00,
        // which is 506.75.
        String due = texts(d.getWindow().getDecorView()); // a day past due: 1% of 500 a day overdue
        for (String s : new String[]{"506.75", "最后还款日" + LocalDate.now().minusDays(1), "5.00元"}) {
            assertTrue(s + " in " + due, due.contains(s + "\n"));
        }
        d.findViewById(R.id.btn_me_delay_delaydetail).performClick();
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals(RepaymentDelayFeeActivity.class.getName(), open.getComponent().getClassName());
        Activity e = start(RepaymentDelayFeeActivity.class, open);
        // The wait runs until the fee has loaded, because the other figures come with it.
        waitUntil(() -> text(e, R.id.tv_repay_total_money).equals("56.75"));
        String shown = texts(e.getWindow().getDecorView());
        // The extended loan starts today, falls due today plus 7, and again totals 501.75. The
        // borrower is shown masked, as on the details screen.
        for (String s : new String[]{"展期后计息日期\n" + LocalDate.now(), "展期后还款日期\n" + LocalDate.now().plusDays(7), "展期后还款金额\n501.75元",
                "借款人姓名\n**丰", "借款人身份证\n **************" + tail(phone), "中国工商银行 储蓄卡(" + tail(phone) + ")"}) {
            assertTrue(s + " in " + shown, shown.contains(s + "\n"));
        }
        e.findViewById(R.id.tv_repay_bank_switch).performClick();
        idle();
        Intent cards = shadowOf(e).getNextStartedActivity();
        assertEquals(MyBankCardListActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("2", cards.getStringExtra("key_public"));

        e.findViewById(R.id.btn_submit).performClick();
        Intent pay = shadowOf(e).getNextStartedActivity();
        assertEquals(RepaymentActivity.class.getName(), pay.getComponent().getClassName());
        // payType 1 marks the payment as an extension fee rather than a repayment.
        assertEquals(1, pay.getIntExtra("payType", 0));
        assertEquals("56.75", pay.getStringExtra("repayMoney"));

        // 付展期费：原借款已展期（列表标“逾期结清”），新借款待还款
        pay(start(RepaymentActivity.class, pay), phone);
        Activity list = start(LoanRecordActivity.class, null);
        waitUntil(() -> texts(list.findViewById(R.id.recyclerView)).contains("待还款\n"));
        assertTrue(texts(list.findViewById(R.id.recyclerView)).contains("逾期结清\n"));
    }

    // ---------- 还款 ----------

    @Test
    public void repayWithSmsCodeSettlesLoan() throws Exception {
        String phone = loan("1");
        Activity d = openFromList("待还款");
        d.findViewById(R.id.btn_me_repay).performClick();
        RepaymentActivity r = start(RepaymentActivity.class, shadowOf(d).getNextStartedActivity());
        waitUntil(() -> text(r, R.id.tv_bank_info).equals("中国工商银行 储蓄卡(" + tail(phone) + ")"));
        assertEquals("501.75元", text(r, R.id.tv_repay_money));
        // The card's phone is shown as its first three digits, four asterisks and its last four
        // digits.
        assertEquals(phone.substring(0, 3) + "****" + tail(phone), text(r, R.id.tv_bank_phone));

        ConfirmPayDialog sms = submit(r);
        assertTrue(((TextView) sms.findViewById(R.id.tv_send_tips)).getText().toString().endsWith(phone.substring(0, 3) + "****" + tail(phone)));
        TextView time = sms.findViewById(R.id.tv_sms_time);
        // One second into the countdown, the label reads a number in the fifties followed by S.
        // After sixty more seconds it reads 重新获取 and becomes clickable again, and a click resends
        // the code and locks it once more.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(time.getText().toString().trim().matches("5\\dS"));
        assertFalse(time.isClickable());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取", time.getText().toString().trim());
        assertTrue(time.isClickable());
        time.performClick();
        waitUntil(() -> "验证码已重新发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(time.isClickable());

        pay(r, phone, sms);
        Activity list = start(LoanRecordActivity.class, null);
        waitUntil(() -> texts(list.findViewById(R.id.recyclerView)).contains("已还款\n"));
    }

    @Test
    public void repayRejectsWrongCodeAndAsksLoggedOutUserToLogin() throws Exception {
        String phone = loan("1");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RepaymentActivity.class)
                .putExtra("repayMoney", "501.75").putExtra("id", loanId());
        RepaymentActivity r = start(RepaymentActivity.class, i);
        waitUntil(() -> text(r, R.id.tv_bank_info).length() > 0);
        ConfirmPayDialog sms = submit(r);
        // Whichever of 000000 and 111111 differs from the real code is typed, so the entry is
        // always wrong. The loan stays waiting for repayment.
        String code = server.lastSmsCode(phone);
        ((EditText) sms.findViewById(R.id.et_smscode)).setText(code.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(r.isFinishing());
        Activity list = start(LoanRecordActivity.class, null);
        waitUntil(() -> texts(list.findViewById(R.id.recyclerView)).contains("待还款\n"));

        // With the token cleared, submit shows a login toast and starts LoginActivity at once,
        // before any dialog appears.
        SpUtil.commitString("token", null);
        r.findViewById(R.id.btn_submit).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------- LoanDetailsActivity ----------

    @Test
    public void loanDetailsTitleScreenOpens() {
        Activity a = start(LoanDetailsActivity.class, null);
        assertTrue(texts(a.findViewById(R.id.topbar)).contains("借款详情"));
    }

    // ---------- helpers ----------

    /** A logged-in user whose loan (first product, 500 元 for 7 days, to the ICBC card) the back office set to state. */
    private static String loan(String state) throws Exception {
        // loggedIn() creates a fresh user, so every call builds a separate loan. The ID number is
        // derived from the phone.
        String phone = loggedIn(), id = "1101123" + phone;
        ApiService api = api();
        // Types 1 and 2 upload the two card sides before the identity is saved.
        api.uploadIdCardImage(body("type", "1", "basevalue", "AAAA")).toBlocking().first();
        api.uploadIdCardImage(body("type", "2", "basevalue", "AAAA")).toBlocking().first();
        api.saveIdCardInfo(body("name", "张三丰", "idCard", id)).toBlocking().first();
        // Both Zhima steps are completed by requesting the backend's URLs, then the certification
        // is queried by its bizNo.
        follow(api.queryZhimaAuthor(body()).toBlocking().first().getUrl());
        ZhiMaLivingModel cert = api.zhimaCertInit(body("name", "张三丰", "idCard", id)).toBlocking().first();
        follow(cert.getUrl());
        api.zhimaCertQuery(body("bizNo", cert.getBizNo())).toBlocking().first();
        api.savePersonInfo(body("liveAddress", "北京北京朝阳-1号", "position", "上班族", "salary", "2000元以下",
                "emergencyType", "父母", "emergencyContact", "李四", "emergencyContactPhone", "13912345678")).toBlocking().first();
        // The apply flag is reused as the data-source uid and then submitted to close the
        // application.
        String flag = api.applyBase(body()).toBlocking().first().getApply_flag();
        Map<String, String> basic = new HashMap<>();
        basic.put("name", "张三丰");
        basic.put("id_card_num", id);
        basic.put("cell_phone_num", phone);
        JuXinLiBaseInfoModel b = api.checkDataSource(body("username", "qbloan", "basic_info", basic, "uid", flag)).toBlocking().first();
        // Two submissions go out: first with an empty captcha, then with the last SMS code the
        // server holds for the phone. The code is read only on the second pass, after the first
        // submission has run.
        for (String code : new String[]{"", null}) {
            api.collectReq(body("token", b.data.token, "account", phone, "password", "123456", "type", "SUBMIT_CAPTCHA",
                    "website", b.data.datasource.website, "captcha", code == null ? server.lastSmsCode(phone) : code)).toBlocking().first();
        }
        api.submitApplyFlag(body("apply_flag", flag)).toBlocking().first();
        api.saveBankInfo(body("accountNumber", "622202" + phone, "mobilePhone", phone)).toBlocking().first();
        // confirmLoan must return code "200", or the loan is not there for the caller's test.
        String code = api.confirmLoan(body("productType", "1")).toBlocking().first().getCode();
        assertEquals("200", code);
        // State 12 is the state confirmLoan already leaves, so the server is changed only for
        // other states.
        if (!"12".equals(state)) {
            server.setLoanState(phone, state);
        }
        return phone;
    }

    private static String loanId() {
        // The first order of type all is taken, and each test's user has a single loan.
        return api().queryOrderDetail(body("type", "all")).toBlocking().first().getReturnResult().get(0).getId();
    }

    private static ApiService api() {
        return RetrofitClients.getInstance().create(ApiService.class);
    }

    private static RequestBody body(Object... kv) {
        // loginId and token are put first, so a pair with the same key in kv replaces them. kv
        // alternates String keys and values. An odd count throws ArrayIndexOutOfBoundsException.
        Map<String, Object> m = new HashMap<>();
        m.put("loginId", SpUtil.getString("user_login_id", null));
        m.put("token", SpUtil.getString("token", null));
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return RetrofitClients.toRequestBody(m);
    }

    private static void follow(String url) throws Exception {
        // getResponseCode sends exactly one request, and redirects are not followed. A URL that
        // answers with a redirect is hit only once, and the body is never read.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        c.getResponseCode();
    }

    private static String tail(String phone) {
        // Returns the last four characters. For a string shorter than four this throws
        // StringIndexOutOfBoundsException.
        return phone.substring(phone.length() - 4);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the records list, taps the row with this state label and opens the screen the tap starts. */
    private static Activity openFromList(String label) {
        // Only the first visible row whose label matches exactly is tapped. The next started
        // intent decides which class is started, so it may be a detail or a repayment screen.
        Activity list = start(LoanRecordActivity.class, null);
        waitUntil(() -> texts(list.findViewById(R.id.recyclerView)).contains(label + "\n"));
        clickText(list.findViewById(R.id.recyclerView), label);
        Intent next = shadowOf(list).getNextStartedActivity();
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String titles(Activity a) {
        // One line per progress child, taken from its tv_title, each followed by a newline. For
        // example, three steps give "申请借款\n审核中\n放款中\n".
        ViewGroup progress = a.findViewById(R.id.ll_progress);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < progress.getChildCount(); i++) {
            sb.append(((TextView) progress.getChildAt(i).findViewById(R.id.tv_title)).getText()).append('\n');
        }
        return sb.toString();
    }

    /** Clicks the nearest clickable view around the text. */
    private static boolean clickText(View v, String text) {
        // Invisible or gone subtrees are skipped entirely. Children are searched depth-first in
        // order, and the search stops at the first match.
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            View c = v;
            // The climb goes up from the matching text to the first clickable ancestor, such as a
            // row container, which receives the click.
            while (!c.isClickable()) {
                c = (View) c.getParent();
            }
            c.performClick();
            idle();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Drags the list down by a finger, as far as the header needs to start refreshing. The header's scroll animations
     * are set to take no time: they repost themselves until the clock moves, which it doesn't while the looper idles.
     */
    private static void pullDown(Activity a) {
        PtrFrameLayout refresh = a.findViewById(R.id.refresh);
        refresh.setDurationToClose(0);
        refresh.setDurationToCloseHeader(0);
        refresh.setLoadingMinTime(0);
        // Every event shares the down time t, and each event time is t plus its y.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // The finger goes down at y 10 and moves in 20-pixel steps from 30 to 590. It lifts at
        // 600, past the distance the header needs to start refreshing.
        for (int y = 30; y <= 600; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        idle();
    }

    /** Taps submit and returns the SMS dialog it brings up. */
    private static ConfirmPayDialog submit(RepaymentActivity r) {
        r.findViewById(R.id.btn_submit).performClick();
        // A one-element array lets the lambda store the dialog it finds.
        ConfirmPayDialog[] d = new ConfirmPayDialog[1];
        waitUntil(() -> {
            for (Dialog x : ShadowDialog.getShownDialogs()) {
                // Only a ConfirmPayDialog that is still showing counts, and the last one shown
                // wins.
                d[0] = x instanceof ConfirmPayDialog && x.isShowing() ? (ConfirmPayDialog) x : d[0];
            }
            return d[0] != null;
        });
        return d[0];
    }

    private static void pay(RepaymentActivity r, String phone) {
        // The wait for the bank info makes sure the screen has loaded before submit is tapped.
        waitUntil(() -> text(r, R.id.tv_bank_info).length() > 0);
        pay(r, phone, submit(r));
    }

    /** Enters the code the card's phone got, confirms, and leaves through the success dialog. */
    private static void pay(RepaymentActivity r, String phone, ConfirmPayDialog sms) {
        ((EditText) sms.findViewById(R.id.et_smscode)).setText(server.lastSmsCode(phone));
        sms.findViewById(R.id.tv_confirm).performClick();
        RepaySuccessDialog[] ok = new RepaySuccessDialog[1];
        waitUntil(() -> {
            for (Dialog x : ShadowDialog.getShownDialogs()) {
                // Unlike submit, this does not check isShowing: any RepaySuccessDialog shown so
                // far counts. Its back button must finish the repayment screen.
                ok[0] = x instanceof RepaySuccessDialog ? (RepaySuccessDialog) x : ok[0];
            }
            return ok[0] != null;
        });
        ok[0].findViewById(R.id.tv_back_repay).performClick();
        assertTrue(r.isFinishing());
    }
}
