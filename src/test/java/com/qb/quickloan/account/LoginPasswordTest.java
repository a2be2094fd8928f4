/*
 * Drives the login, registration, forgotten-password, change-password and reset-password screens
 * under Robolectric against the test server, checking both local input checks and the server's
 * answers. Each test starts screens with start and acts on them through the private helpers type,
 * fill, click and submitLogin; each helper calls idle after acting, before the next check. Results
 * are read from the latest toast, the screen's finishing state, the next started intent and the
 * session values in SpUtil (token, user_login_id, user_phone). Outcomes that need a server round
 * trip are awaited with waitToast or waitFinishing, both polling through waitUntil. Purely local
 * refusals are asserted right after the click.
 */
package com.qb.quickloan.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.qb.quickloan.AppTestBase;
import com.qb.quickloan.R;
import com.qb.quickloan.activity.ForgetPWDActivity;
import com.qb.quickloan.activity.LoginActivity;
import com.qb.quickloan.activity.RegisterActivity;
import com.qb.quickloan.activity.ResetPWDActivity;
import com.qb.quickloan.activity.SettingActivity;
import com.qb.quickloan.activity.UpdatePwdActivity;
import com.qb.quickloan.activity.WebViewActivity;
import com.qb.quickloan.model.request.ReqLogin;
import com.qb.quickloan.network.ApiService;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.util.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, register and the password screens, each from the screen that opens it, against the backend replacement. */
public class LoginPasswordTest extends AppTestBase {

    @Test
    public void loginStoresSessionAndReturns() throws Exception {
        // loggedIn returns the phone of an account whose password is abc123; the later successful
        // logins with that password depend on it.
        String phone = loggedIn();
        SpUtil.clearPreservingToken();
        // Started with isBackCurrent set to 1, and the test then expects this screen to finish
        // after a successful login.
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("isBackCurrent", 1));
        click(login, R.id.tv_login_register);
        // next pops the next started intent, so each click here is checked against its own intent
        // and not an earlier one.
        assertEquals(RegisterActivity.class.getName(), next(login).getComponent().getClassName());
        click(login, R.id.tv_login_forget);
        assertEquals(ForgetPWDActivity.class.getName(), next(login).getComponent().getClassName());

        // A wrong password must leave the screen open and store no token.
        submitLogin(login, phone, "abc999");
        waitToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(SpUtil.getString("token", null));

        submitLogin(login, phone, "abc123");
        waitFinishing(login);
        // After success, both the login id and the phone keys hold the phone number that was
        // typed.
        assertEquals(phone, SpUtil.getString("user_login_id", ""));
        assertEquals(phone, SpUtil.getString("user_phone", ""));
        assertFalse(SpUtil.getString("token", "").isEmpty());
    }

    @Test
    public void registerThenLogin() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_login_register);
        // The register screen is started with the intent the login screen fired, so it gets the
        // same extras the app would pass.
        RegisterActivity reg = start(RegisterActivity.class, next(login));
        String phone = newPhone();
        type(reg, R.id.et_register_phone, phone);
        click(reg, R.id.tv_register_sendMsg);
        TextView send = reg.findViewById(R.id.tv_register_sendMsg);
        // Checked before the server's answer arrives: the send button turns into a countdown and
        // stops taking clicks.
        assertTrue(send.getText().toString().contains("秒"));
        assertFalse(send.isClickable());
        waitToast("短信发送成功");
        // Advancing the main looper clock by 60 seconds runs the countdown to its end, after which
        // the button offers a resend and is clickable again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(send.getText().toString().contains("重新获取"));
        assertTrue(send.isClickable());
        // The code is read from the test server, which records the last SMS code it issued for
        // each phone.
        type(reg, R.id.et_register_msg, server.lastSmsCode(phone));
        type(reg, R.id.et_register_pwd, "pass_01");
        // All fields are filled, yet submit stays disabled until the contract box is ticked.
        assertFalse(reg.findViewById(R.id.btn_register_sumbit).isEnabled());
        click(reg, R.id.cb_bank_contract);
        assertTrue(reg.findViewById(R.id.btn_register_sumbit).isEnabled());
        click(reg, R.id.tv_protocol);
        Intent web = next(reg);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The protocol link opens the web view on the registration agreement page.
        assertTrue(web.getStringExtra("url").endsWith("register.html"));
        click(reg, R.id.btn_register_sumbit);
        waitFinishing(reg);
        // The toast can be read directly because waitFinishing has already waited for the request
        // to complete.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // A new login screen proves the registered account and password are known to the server.
        LoginActivity again = start(LoginActivity.class, null);
        submitLogin(again, phone, "pass_01");
        waitFinishing(again);
        assertEquals(phone, SpUtil.getString("user_login_id", ""));
    }

    @Test
    public void forgottenPasswordThenOnlyNewOneLogsIn() throws Exception {
        String phone = loggedIn();
        SpUtil.clearPreservingToken();
        // Only the forgotten-password screen is used here; the stored login session was cleared
        // just before.
        ForgetPWDActivity forget = start(ForgetPWDActivity.class, null);
        type(forget, R.id.et_register_phone, phone);
        click(forget, R.id.tv_register_sendMsg);
        waitToast("短信发送成功");
        type(forget, R.id.et_register_msg, server.lastSmsCode(phone));
        type(forget, R.id.et_register_pwd, "newpass9");
        click(forget, R.id.btn_sumbit);
        waitFinishing(forget);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = start(LoginActivity.class, null);
        // The same login screen first refuses the old password and then accepts the new one, so
        // the server replaced the password rather than adding one.
        submitLogin(login, phone, "abc123");
        waitToast("手机号或密码错误");
        submitLogin(login, phone, "newpass9");
        waitFinishing(login);
    }

    /** Local phone and password checks: nothing is sent while they fail. */
    @Test
    public void phoneAndPasswordChecks() {
        LoginActivity login = start(LoginActivity.class, null);
        // Each refusal below is local, shows its toast synchronously and is asserted without
        // waiting.
        submitLogin(login, "", "abc123");
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        // 14812345678 has 11 digits yet is refused, so the phone check looks at more than the
        // length.
        submitLogin(login, "14812345678", "abc123");
        assertEquals("请先输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // abc12 has five characters, one below the six-character minimum.
        submitLogin(login, "13812345678", "abc12");
        assertEquals("请输入6-20位字符的密码", ShadowToast.getTextOfLatestToast());
        // No dialog appeared during any of the three attempts.
        assertNull(ShadowDialog.getLatestDialog());

        RegisterActivity reg = start(RegisterActivity.class, null);
        // Ten digits: refused before any countdown starts.
        type(reg, R.id.et_register_phone, "1381234567");
        click(reg, R.id.tv_register_sendMsg);
        assertEquals("请先输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(((TextView) reg.findViewById(R.id.tv_register_sendMsg)).getText().toString().contains("秒"));
        type(reg, R.id.et_register_phone, "13812345678");
        type(reg, R.id.et_register_msg, "123456");
        // Twenty-one characters, one over the 20-character maximum.
        type(reg, R.id.et_register_pwd, "abcdefghijklmnopqrstu");
        click(reg, R.id.cb_bank_contract);
        click(reg, R.id.btn_register_sumbit);
        assertEquals("请输入6-20位字符的密码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_register_pwd, "abc123");
        // A five-digit recommendation code is refused after the password passes, showing that the
        // password is checked first.
        type(reg, R.id.et_register_recommend, "12345");
        click(reg, R.id.btn_register_sumbit);
        assertEquals("推荐码为手机后6位", ShadowToast.getTextOfLatestToast());
        // Unticking the contract disables submit again.
        click(reg, R.id.cb_bank_contract);
        assertFalse(reg.findViewById(R.id.btn_register_sumbit).isEnabled());

        ForgetPWDActivity forget = start(ForgetPWDActivity.class, null);
        type(forget, R.id.et_register_phone, "13812345678");
        type(forget, R.id.et_register_msg, "123456");
        // The forgotten-password screen applies the same length rule and stays open.
        type(forget, R.id.et_register_pwd, "abc12");
        click(forget, R.id.btn_sumbit);
        assertEquals("请输入6-20位字符的密码", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());
    }

    /** The server's refusals reach the user: wrong or spent SMS code, code for an already registered phone. */
    @Test
    public void wrongSmsCodeAndServerRefusals() throws Exception {
        RegisterActivity reg = start(RegisterActivity.class, null);
        String phone = newPhone();
        type(reg, R.id.et_register_phone, phone);
        click(reg, R.id.tv_register_sendMsg);
        waitToast("短信发送成功");
        String code = server.lastSmsCode(phone);
        // Picks a code that surely differs from the issued one: 111111 if the server sent 000000,
        // otherwise 000000.
        type(reg, R.id.et_register_msg, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.et_register_pwd, "abc123");
        click(reg, R.id.cb_bank_contract);
        click(reg, R.id.btn_register_sumbit);
        waitToast("短信验证码错误");
        // A wrong code leaves the register screen open.
        assertFalse(reg.isFinishing());

        String known = loggedIn();
        RegisterActivity reg2 = start(RegisterActivity.class, null);
        type(reg2, R.id.et_register_phone, known);
        click(reg2, R.id.tv_register_sendMsg);
        // Asking for a registration code for an already registered phone is refused by the server.
        waitToast("该手机号已注册");

        // only a code sent to this phone for a reset is taken
        ForgetPWDActivity forget = start(ForgetPWDActivity.class, null);
        // This phone never completed registration, so the forgotten-password screen refuses to
        // send it a code.
        type(forget, R.id.et_register_phone, phone);
        click(forget, R.id.tv_register_sendMsg);
        waitToast("该手机号未注册");
        type(forget, R.id.et_register_phone, known);
        // The code was issued to another phone during registration, so the server refuses it for
        // this reset.
        type(forget, R.id.et_register_msg, code);
        type(forget, R.id.et_register_pwd, "abc456");
        click(forget, R.id.btn_sumbit);
        waitToast("短信验证码错误");
        assertFalse(forget.isFinishing());
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        String phone = loggedIn();
        SettingActivity settings = start(SettingActivity.class, null);
        click(settings, R.id.rl_login_pwd);
        // UpdatePwdActivity is started from the intent the settings row fired.
        UpdatePwdActivity update = start(UpdatePwdActivity.class, next(settings));
        // The three fields are old password, new password and confirmation, in that order.
        fill(update, new int[]{R.id.et_old_pwd, R.id.et_new_pwd, R.id.et_renew_pwd}, "abc123", "abc456", "abc456");
        click(update, R.id.btn_sumbit);
        waitFinishing(update);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = start(LoginActivity.class, null);
        // The old password stops working and the new one logs in, on the same login screen.
        submitLogin(login, phone, "abc123");
        waitToast("手机号或密码错误");
        submitLogin(login, phone, "abc456");
        waitFinishing(login);
    }

    /** Old, new and confirmation are checked in this order; a wrong old password is the server's refusal. */
    @Test
    public void changePasswordChecks() throws Exception {
        loggedIn();
        UpdatePwdActivity update = start(UpdatePwdActivity.class, null);
        int[] ids = {R.id.et_old_pwd, R.id.et_new_pwd, R.id.et_renew_pwd};
        // An empty old password is refused before the other fields are looked at.
        fill(update, ids, "", "abc456", "abc456");
        click(update, R.id.btn_sumbit);
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        // abc12 is too short for the old password field.
        fill(update, ids, "abc12", "abc456", "abc456");
        click(update, R.id.btn_sumbit);
        assertEquals("密码为6-20位字符", ShadowToast.getTextOfLatestToast());
        // An equal new and old password is refused even with an empty confirmation, so equality is
        // checked before confirmation.
        fill(update, ids, "abc123", "abc123", "");
        click(update, R.id.btn_sumbit);
        assertEquals("新密码不能与原密码相同", ShadowToast.getTextOfLatestToast());
        fill(update, ids, "abc123", "abc456", "abc457");
        click(update, R.id.btn_sumbit);
        assertEquals("确认密码与新密码不一致", ShadowToast.getTextOfLatestToast());
        // All local checks pass here; only the server refuses the wrong old password, and the
        // screen stays open.
        fill(update, ids, "abc999", "abc456", "abc456");
        click(update, R.id.btn_sumbit);
        waitToast("原密码错误");
        assertFalse(update.isFinishing());
    }

    @Test
    public void resetPasswordClearsSession() throws Exception {
        String phone = loggedIn();
        ResetPWDActivity reset = start(ResetPWDActivity.class, null);
        int[] ids = {R.id.et_resetpwd_oldpwd, R.id.et_resetpwd_newpwd, R.id.et_resetpwd_confirm};
        // With the confirmation empty, the reset button stays disabled.
        fill(reset, ids, "abc123", "abc123", "");
        assertFalse(reset.findViewById(R.id.btn_reset_sumbit).isEnabled());
        fill(reset, ids, "abc123", "abc123", "abc123");
        click(reset, R.id.btn_reset_sumbit);
        // Equality with the old password is checked before the confirmation match.
        assertEquals("新密码不能与旧密码相同", ShadowToast.getTextOfLatestToast());
        // abc-456 and abc-45 differ, which is reported before the character rule.
        fill(reset, ids, "abc123", "abc-456", "abc-45");
        click(reset, R.id.btn_reset_sumbit);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // A matching pair containing a hyphen breaks the rule of digits, letters and underscores
        // only.
        fill(reset, ids, "abc123", "abc-456", "abc-456");
        click(reset, R.id.btn_reset_sumbit);
        assertEquals("密码只能由6-20位的数字、英文或下划线构成", ShadowToast.getTextOfLatestToast());
        // The underscore is allowed, so this pair passes every local check and is sent.
        fill(reset, ids, "abc123", "abc_456", "abc_456");
        click(reset, R.id.btn_reset_sumbit);
        waitFinishing(reset);
        // The screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // Token and login id are set to empty strings rather than removed, since a null default
        // would otherwise come back.
        assertEquals("", SpUtil.getString("token", null));
        assertEquals("", SpUtil.getString("user_login_id", null));

        // The reset password is accepted by the server for the next login.
        LoginActivity login = start(LoginActivity.class, null);
        submitLogin(login, phone, "abc_456");
        waitFinishing(login);
    }

    /** A session replaced by a later login: the password screens get -4 and show it; reset also logs out. */
    @Test
    public void staleSession() throws Exception {
        String phone = loggedIn();
        // A second login made directly through the API, whose response is discarded, so the token
        // in SpUtil is the earlier one the server no longer honours.
        ApiService api = RetrofitClients.getInstance().create(ApiService.class);
        api.login(RetrofitClients.toRequestBody(new ReqLogin(phone, "abc123"))).toBlocking().first();

        UpdatePwdActivity update = start(UpdatePwdActivity.class, null);
        fill(update, new int[]{R.id.et_old_pwd, R.id.et_new_pwd, R.id.et_renew_pwd}, "abc123", "abc456", "abc456");
        click(update, R.id.btn_sumbit);
        waitToast("登录已失效，请重新登录");
        // The change-password screen shows the server's refusal and stays open.
        assertFalse(update.isFinishing());

        // Clears the toast left by the change-password screen, so the assertion after the reset
        // screen can only pass on a toast that screen shows.
        ShadowToast.reset();
        ResetPWDActivity reset = start(ResetPWDActivity.class, null);
        fill(reset, new int[]{R.id.et_resetpwd_oldpwd, R.id.et_resetpwd_newpwd, R.id.et_resetpwd_confirm}, "abc123", "abc456", "abc456");
        click(reset, R.id.btn_reset_sumbit);
        // Unlike the change screen, the reset screen finishes on a stale session, returns
        // RESULT_OK and empties the stored token.
        waitFinishing(reset);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertEquals("", SpUtil.getString("token", null));
    }

    /**
     * Types texts[i] into ids[i] for each id; texts needs at least as many entries as ids, or the
     * loop throws ArrayIndexOutOfBoundsException, and extra texts are ignored.
     */
    private static void fill(Activity a, int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++) {
            type(a, ids[i], texts[i]);
        }
    }

    /**
     * Fills phone then password and presses submit, each step followed by idle.
     */
    private static void submitLogin(LoginActivity login, String phone, String pwd) {
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, pwd);
        click(login, R.id.btn_login_submit);
    }

    /**
     * Replaces the whole field content in one setText call rather than key by key.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        idle();
    }

    /**
     * Clicks the view and then calls idle, so click handlers that post work get to run before the
     * caller checks anything.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Returns null when no activity was started since the last call.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Compares the latest toast exactly; an earlier toast with the same text satisfies it at once,
     * which is why staleSession resets toasts between screens.
     */
    private static void waitToast(final String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void waitFinishing(final Activity a) {
        waitUntil(a::isFinishing);
    }
}
