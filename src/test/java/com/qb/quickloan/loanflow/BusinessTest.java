/*
 * Tests the operator-authorisation screen: the service-password checks, the SMS-code step with its
 * 60-second resend countdown, the dialogs an operator may ask for, and the finish once authorised.
 * Submits go through submit, which waits for every loading dialog to close, so the toast or dialog
 * read next belongs to the finished request chain.
 */
package com.qb.quickloan.loanflow;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.qb.quickloan.R;
import com.qb.quickloan.activity.ApplyLoanActivity;
import com.qb.quickloan.activity.BusinessActivity;
import com.qb.quickloan.model.request.ReqLogin;
import com.qb.quickloan.model.request.ReqRegister;
import com.qb.quickloan.model.request.ReqSendMsg;
import com.qb.quickloan.model.response.LoginEntity;
import com.qb.quickloan.util.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

import static com.qb.quickloan.network.RetrofitClients.toRequestBody;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BusinessTest extends FlowBaseTest {

    private static void submit(BusinessActivity b) {
        click(b, R.id.btn_sumbit);
        answered();
    }

    /** Lets the 60 s countdown (its label not clickable meanwhile) run out and taps 重新获取. */
    private static void resend(BusinessActivity b) {
        View label = b.findViewById(R.id.tv_register_sendMsg);
        assertFalse(label.isClickable());
        // idleMainLooper moves Robolectric's clock 60 seconds on, running every countdown tick due
        // in that span at once.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取", text(b, R.id.tv_register_sendMsg).trim());
        assertTrue(label.isClickable());
        click(b, R.id.tv_register_sendMsg);
        answered();
    }

    /** Dismisses the CXXD dialog, returning its message. */
    private static String cxxd() {
        String m = message();
        press(AlertDialog.BUTTON_NEGATIVE);
        return m;
    }

    @Test
    public void operatorCheckWithSmsCodeMarksTheStepDone() throws Exception {
        String phone = loggedIn();
        identity(phone);
        zhima(phone, true);
        personInfo("1号");
        ApplyLoanActivity a = open("已完成/更改个人信息/已授权/未授权");
        click(a, R.id.rl_operator);
        // The hub's queued intent starts the screen, so it gets the same extras the app passes.
        BusinessActivity b = start(BusinessActivity.class, next(a));
        assertEquals(phone, text(b, R.id.tv_phone));
        assertFalse(b.findViewById(R.id.btn_sumbit).isEnabled());
        type(b, R.id.et_pwd, "123456");
        click(b, R.id.btn_sumbit);
        assertEquals("请先勾选协议", toast());
        tick(b);
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured only around the submit and restored in finally, so a failing
        // submit cannot leave it redirected.
        System.setOut(new PrintStream(printed, true));
        try {
            submit(b);
        } finally {
            System.setOut(console);
        }
        assertFalse(printed.toString().contains(idOf(phone))); // the identity stays out of the device log
        assertEquals("请输入短信验证码", toast());
        assertEquals(View.VISIBLE, b.findViewById(R.id.ll_sms_code).getVisibility());
        // Either value may show, depending on whether one countdown tick has already run.
        assertTrue(text(b, R.id.tv_register_sendMsg).trim().matches("(59|60)秒"));
        assertFalse(b.findViewById(R.id.btn_sumbit).isEnabled());
        resend(b);
        assertEquals("请再次输入短信验证码", toast());

        type(b, R.id.et_msg, server.lastSmsCode(phone));
        // performClick is called directly, not through click, so no main-loop tasks run yet and
        // the loop below can step through them.
        b.findViewById(R.id.btn_sumbit).performClick();
        // one main-loop task at a time: the apply flag, sent once authorised, shows a loading dialog of its own
        Dialog authorising = ShadowDialog.getLatestDialog();
        boolean flagUnderDialog = false;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs one queued task at a time for up to 10 seconds, sleeping 20 ms while idle, and
        // notes any moment another ProgressDialog shows; running all tasks at once could skip it.
        for (long end = System.currentTimeMillis() + 10000; !b.isFinishing() && System.currentTimeMillis() < end; ) {
            if (main.isIdle()) {
                Thread.sleep(20);
            } else {
                main.runOneTask();
                Dialog d = ShadowDialog.getLatestDialog();
                flagUnderDialog |= d != authorising && d instanceof ProgressDialog && d.isShowing();
            }
        }
        assertTrue(b.isFinishing() && flagUnderDialog);
        assertEquals("授权成功", toast());
        reload("已完成/更改个人信息/已授权/已授权");
    }

    @Test
    public void passwordChecksAndTheProcessCodes() throws Exception {
        // A China Telecom number: its operator asks for the CXXD text to 10001
        String phone = "189" + newPhone().substring(3);
        api().sendMsg(toRequestBody(new ReqSendMsg("1", phone))).toBlocking().first();
        api().register(toRequestBody(new ReqRegister(phone, server.lastSmsCode(phone), "abc123", ""))).toBlocking().first();
        LoginEntity login = api().login(toRequestBody(new ReqLogin(phone, "abc123"))).toBlocking().first();
        SpUtil.commitString("token", login.getToken());
        SpUtil.commitString("user_login_id", login.getLoginId());
        SpUtil.commitString("user_phone", phone);
        BusinessActivity b = start(BusinessActivity.class, new Intent().putExtra("name", NAME).putExtra("idcardNum", idOf(phone)));
        tick(b);
        for (String tooShortOrLong : new String[]{"12345", "123456789"}) {
            type(b, R.id.et_pwd, tooShortOrLong);
            click(b, R.id.btn_sumbit);
            assertEquals("服务密码为6-8位", toast());
        }
        // Seven characters pass the length check, so this one reaches the password check and is
        // refused.
        type(b, R.id.et_pwd, "abcdefg");
        submit(b);
        assertEquals("密码错误", toast());

        type(b, R.id.et_pwd, "123456");
        submit(b);
        assertEquals("请用本机发送CXXD至10001获取查询详单的验证码", cxxd());
        assertEquals(View.VISIBLE, b.findViewById(R.id.ll_sms_code).getVisibility());
        resend(b);
        // After a resend the dialog text gains the 短信码失效 prefix.
        assertEquals("短信码失效请用本机发送CXXD至10001获取查询详单的验证码", cxxd());

        String code = server.lastSmsCode(phone);
        // Raising the first digit by one modulo 10 keeps the code's length but makes it wrong: 4
        // becomes 5 and 9 becomes 0.
        type(b, R.id.et_msg, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        submit(b);
        assertEquals("短信验证码错误", toast());
        assertFalse(b.isFinishing());
    }
}
