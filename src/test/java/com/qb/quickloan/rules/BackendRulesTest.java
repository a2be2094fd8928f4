package com.qb.quickloan.rules;

import android.app.Activity;
import android.widget.EditText;

import com.qb.quickloan.AppTestBase;
import com.qb.quickloan.R;
import com.qb.quickloan.activity.LoginActivity;
import com.qb.quickloan.activity.ResetPWDActivity;
import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.model.request.ReqLogin;
import com.qb.quickloan.model.request.ReqSendMsg;
import com.qb.quickloan.network.ApiService;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.presenter.RegisterPresenter;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.view.BaseEntityStringView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The server's refusals, as the app receives and shows them. */
public class BackendRulesTest extends AppTestBase {

    @Test
    public void loginWithWrongPasswordIsRefused() throws Exception {
        String phone = loggedIn();
        SpUtil.clearPreservingToken();
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, "abc124");
        login.findViewById(R.id.btn_login_submit).performClick();
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(SpUtil.getString("token", null));
    }

    /** Logging in again elsewhere makes the stored token stale: changing the password is refused with -4 and logs out. */
    @Test
    public void staleTokenIsRefusedWithMinus4() throws Exception {
        String phone = loggedIn();
        ApiService api = RetrofitClients.getInstance().create(ApiService.class);
        api.login(RetrofitClients.toRequestBody(new ReqLogin(phone, "abc123"))).toBlocking().first();
        ResetPWDActivity reset = start(ResetPWDActivity.class, null);
        type(reset, R.id.et_resetpwd_oldpwd, "abc123");
        type(reset, R.id.et_resetpwd_newpwd, "abc456");
        type(reset, R.id.et_resetpwd_confirm, "abc456");
        reset.findViewById(R.id.btn_reset_sumbit).performClick();
        waitUntil(reset::isFinishing);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtil.getString("token", null));
        assertEquals("200", api.login(RetrofitClients.toRequestBody(new ReqLogin(phone, "abc123"))).toBlocking().first().getCode());
    }

    /** A reset code works once, and only for the phone it was sent to. */
    @Test
    public void smsCodeIsAcceptedOnceAndOnlyForItsPhone() throws Exception {
        String phone = loggedIn(), other = loggedIn();
        List<String> seen = new ArrayList<>();
        RegisterPresenter presenter = new RegisterPresenter((BaseEntityStringView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{BaseEntityStringView.class}, (p, m, args) -> {
                    if (args != null && args[0] instanceof BaseEntity) {
                        seen.add(((BaseEntity) args[0]).getCode() + " " + ((BaseEntity) args[0]).getMsg());
                    }
                    return null;
                }));
        presenter.sendSms(new ReqSendMsg("2", phone));
        waitUntil(() -> seen.size() == 1);
        String code = server.lastSmsCode(phone);
        presenter.register(code, other, "new456");
        waitUntil(() -> seen.size() == 2);
        presenter.register(code, phone, "new456");
        waitUntil(() -> seen.size() == 3);
        presenter.register(code, phone, "new789");
        waitUntil(() -> seen.size() == 4);
        assertEquals("[200 短信发送成功, -1 短信验证码错误, 200 密码重置成功, -1 短信验证码错误]", seen.toString());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        idle();
    }
}
