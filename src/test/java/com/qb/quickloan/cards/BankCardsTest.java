/*
 * Exercises the bank card screens against the test server: the bound-card summary, the card list
 * in its default and switch modes, the add-card screen and the supported-bank list. bind saves
 * cards straight through ApiService.saveBankInfo using the session loggedIn leaves in SpUtil, so
 * the server already holds data when a screen starts. Screens load asynchronously, so tests wait
 * with waitUntil on visible state such as text, adapter item count or finishing before reading
 * views. The static seq counter gives each generated card number a different tail within a run.
 */
package com.qb.quickloan.cards;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qb.quickloan.AppTestBase;
import com.qb.quickloan.R;
import com.qb.quickloan.activity.MyBankActivity;
import com.qb.quickloan.activity.MyBankCardListActivity;
import com.qb.quickloan.activity.SelectBankActivity;
import com.qb.quickloan.activity.SupportBankListActivity;
import com.qb.quickloan.activity.WebViewActivity;
import com.qb.quickloan.model.response.BankModel;
import com.qb.quickloan.model.response.UserBankInfoEntity;
import com.qb.quickloan.network.ApiService;
import com.qb.quickloan.network.RetrofitClients;
import com.qb.quickloan.util.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bank cards against the backend replacement: my bank, the card list and its switch mode, adding a card, supported banks. */
public class BankCardsTest extends AppTestBase {
    /**
     * Starts between 0 and 999,999,999 from the nanoTime seed and is pre-incremented for each
     * generated card number.
     */
    private static long seq = System.nanoTime() % 1000000000L;

    /** Binds a fresh card of the bank with this BIN for the logged-in user through the app's API; returns its number. */
    private static String bind(String bin, String phone) {
        // Pads the counter to ten digits; for example BIN 622202 with seq moving to 124 gives
        // 6222020000000124, a 16-digit number.
        String number = bin + String.format("%010d", ++seq);
        Map<String, String> p = new HashMap<>();
        // The request carries the session's login id and token, the card number and the card's
        // phone.
        p.put("loginId", SpUtil.getString("user_login_id", null));
        p.put("token", SpUtil.getString("token", null));
        p.put("accountNumber", number);
        p.put("mobilePhone", phone);
        ApiService api = RetrofitClients.getInstance().create(ApiService.class);
        BankModel m = api.saveBankInfo(RetrofitClients.toRequestBody(p)).toBlocking().first();
        // The server's message becomes the failure text when the code is not "200".
        assertEquals(m.getMsg(), "200", m.getCode());
        return number;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity a) {
        // The view with the recyclerView id is a container whose first child is the actual
        // RecyclerView.
        return (RecyclerView) ((android.view.ViewGroup) a.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    /** As the repayment screens open the list (Navigator.openMyBankCards with "2"). */
    private static Intent switchMode() {
        return new Intent(RuntimeEnvironment.getApplication(), MyBankCardListActivity.class).putExtra("key_public", "2");
    }

    @Test
    public void myBankShowsBoundCardAndPhone() throws Exception {
        loggedIn();
        final String number = bind("622202", "13912345678");
        final MyBankActivity a = start(MyBankActivity.class, null);
        // Waits until the bank line has loaded before comparing.
        waitUntil(() -> text(a, R.id.tv_bank).length() > 0);
        // The line shows the bank name, a card-type label and, in parentheses, the last four
        // digits of the bound number.
        assertEquals("中国工商银行 储蓄卡(" + number.substring(number.length() - 4) + ")", text(a, R.id.tv_bank));
        assertEquals("13912345678", text(a, R.id.tv_phone));
    }

    @Test
    public void myBankShowsServerMessageWhenRefused() throws Exception {
        loggedIn();
        bind("622202", "13912345678");
        // Replacing the token makes the server refuse the request; the screen shows its message
        // and leaves the bank line empty.
        SpUtil.commitString("token", "stale");
        MyBankActivity a = start(MyBankActivity.class, null);
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(a, R.id.tv_bank));
    }

    @Test
    public void listShowsDefaultCardAndReloadsAfterAdding() throws Exception {
        loggedIn();
        String first = bind("621700", "13912345678");
        bind("622848", "13912345678");
        final MyBankCardListActivity a = start(MyBankCardListActivity.class, null);
        // Waits for the adapter to exist and hold both bound cards.
        waitUntil(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_bank_card_info).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_my_bank_card_list_empty).getVisibility());
        String info = texts(a.findViewById(R.id.rl_bank_card_info));
        // The default card block shows the first bound card, as bank name then number, joined with
        // newlines by texts.
        assertEquals("中国建设银行\n" + first + "\n", info);
        assertTrue(texts(list(a)).contains("中国农业银行"));

        a.findViewById(R.id.rl_add_bank_card).performClick();
        idle();
        // In the default mode the add row starts SelectBankActivity for a result, with request
        // code 1, and the list stays open.
        ShadowActivity.IntentForResult add = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectBankActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(1, add.requestCode);
        assertFalse(a.isFinishing());
        // A third card is bound on the server before the result comes back, so the reload has
        // something new to show.
        bind("622588", "13912345678");
        // Delivering RESULT_OK to the list makes it reload, and the item count becomes 3.
        shadowOf(a).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        waitUntil(() -> list(a).getAdapter().getItemCount() == 3);
        assertTrue(texts(list(a)).contains("招商银行"));
    }

    @Test
    public void emptyListOpensAddCardAndCloses() throws Exception {
        loggedIn();
        final MyBankCardListActivity a = start(MyBankCardListActivity.class, null);
        waitUntil(() -> list(a).getAdapter() != null);
        assertEquals(View.GONE, a.findViewById(R.id.rl_bank_card_info).getVisibility());
        // With no cards, the empty view replaces the default card block.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_my_bank_card_list_empty).getVisibility());
        a.findViewById(R.id.rl_add_bank_card).performClick();
        idle(); // lets ButterKnife's click debounce reset
        assertEquals(SelectBankActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // From the empty state the add row starts SelectBankActivity without waiting for a result
        // and closes the list.
        assertTrue(a.isFinishing());
    }

    @Test
    public void switchModeSwitchesTappedCardAndReturnsIt() throws Exception {
        loggedIn();
        bind("621661", "13912345678");
        // The second card uses a different phone and becomes the expected switch target.
        final String second = bind("622260", "13712345678");
        final MyBankCardListActivity a = start(MyBankCardListActivity.class, switchMode());
        waitUntil(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == 2);
        // The switch mode hides the rl_gathering view.
        assertEquals(View.GONE, a.findViewById(R.id.rl_gathering).getVisibility());
        // Tapping the second row switches to that card and finishes the list.
        list(a).getChildAt(1).performClick();
        waitUntil(a::isFinishing);
        assertEquals("切换银行卡成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        UserBankInfoEntity.UserBankInfoBean chosen = (UserBankInfoEntity.UserBankInfoBean)
                shadowOf(a).getResultIntent().getSerializableExtra("key_public_result");
        assertEquals(second, chosen.getAccountNumber());
        // the quick-pay card the repayment screens read is now the chosen one
        Map<String, String> p = new HashMap<>();
        p.put("loginId", SpUtil.getString("user_login_id", null));
        p.put("token", SpUtil.getString("token", null));
        // cardType "2" asks the server for the card used for repayment, which must now be the
        // chosen one.
        p.put("cardType", "2");
        BankModel repay = RetrofitClients.getInstance().create(ApiService.class)
                .getBankInfo(RetrofitClients.toRequestBody(p)).toBlocking().first();
        assertEquals(second, repay.getAccountNumber());
    }

    @Test
    public void failedSwitchToastsAndStays() throws Exception {
        loggedIn();
        bind("621661", "13912345678");
        final MyBankCardListActivity a = start(MyBankCardListActivity.class, switchMode());
        waitUntil(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == 1);
        // The stale token is set after the list has loaded, so only the switch request is refused.
        SpUtil.commitString("token", "stale");
        list(a).getChildAt(0).performClick();
        waitUntil(() -> "切换银行卡失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // A failed switch keeps the screen open and the list unchanged at one item.
        assertEquals(1, list(a).getAdapter().getItemCount());
    }

    /** The drawee's request, which names the image address it loads. */
    private static String logo(View drawee) {
        // String.valueOf turns a null controller into the text "null" instead of throwing.
        return String.valueOf(((SimpleDraweeView) drawee).getController());
    }

    /** Types as a user does, one character at a time. */
    private static void type(EditText field, String s) {
        // Clearing first and then appending each character fires text watchers once per keystroke,
        // as the grouping checked in addCardLooksUpBankAndSavesIt needs.
        field.setText("");
        for (char c : s.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** Types a card number and leaves the field, which looks the bank up. */
    private static void enterCard(SelectBankActivity a, String number) {
        EditText card = a.findViewById(R.id.et_bankcard);
        // The card field must hold focus first, so moving focus to the phone field afterwards is a
        // real focus change.
        card.requestFocus();
        type(card, number);
        a.findViewById(R.id.et_phone).requestFocus();
    }

    @Test
    public void addCardLooksUpBankAndSavesIt() throws Exception {
        loggedIn();
        final SelectBankActivity a = start(SelectBankActivity.class, null);
        // Six BIN digits plus thirteen counter digits give a 19-digit number.
        String number = "622588" + String.format("%013d", ++seq);
        enterCard(a, number);
        // The regex adds a space after every four digits that are followed by another digit, so
        // 6225880000000000125 shows as 6225 8800 0000 0000 125 with no trailing space.
        assertEquals(number.replaceAll("(\\d{4})(?=\\d)", "$1 "), text(a, R.id.et_bankcard));
        waitUntil(() -> "招商银行".equals(text(a, R.id.tv_bank)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.dv_bank_icon).getVisibility());
        assertTrue(logo(a.findViewById(R.id.dv_bank_icon)).contains("static/bank/CMB.png"));
        View submit = a.findViewById(R.id.btn_sumbit);
        type((EditText) a.findViewById(R.id.et_phone), "13912345678");
        // Bank and phone are set, yet submit stays disabled until the contract box is ticked.
        assertFalse(submit.isEnabled());
        a.findViewById(R.id.cb_bank_contract).performClick();
        assertTrue(submit.isEnabled());

        a.findViewById(R.id.tv_protocol).performClick();
        idle();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The agreement link opens the debit agreement page at a fixed address.
        assertEquals("http://loan-portal.example/agreement/debit.html", web.getStringExtra("url"));

        submit.performClick();
        idle();
        waitUntil(a::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("招商银行", result.getStringExtra("bankName"));
        // The result holds the number without the display spaces.
        assertEquals(number, result.getStringExtra("bankNum"));
        // The image extra is the server's base URL joined to the logo path the lookup returned.
        assertEquals(server.baseUrl() + "static/bank/CMB.png", result.getStringExtra("bankImg"));
    }

    @Test
    public void unknownCardClearsBankAndDisablesSubmit() throws Exception {
        loggedIn();
        final SelectBankActivity a = start(SelectBankActivity.class, null);
        a.findViewById(R.id.et_bankcard).requestFocus();
        a.findViewById(R.id.et_phone).requestFocus();
        // Leaving an empty card field shows a prompt instead of looking anything up.
        assertEquals("请先输入银行卡号", ShadowToast.getTextOfLatestToast());
        enterCard(a, "621226" + String.format("%013d", ++seq));
        waitUntil(() -> "中国工商银行".equals(text(a, R.id.tv_bank)));
        type((EditText) a.findViewById(R.id.et_phone), "13912345678");
        a.findViewById(R.id.cb_bank_contract).performClick();
        assertTrue(a.findViewById(R.id.btn_sumbit).isEnabled());
        // A BIN the server does not know clears the bank name, hides the logo and disables submit,
        // although phone and contract are still set.
        enterCard(a, "6000000000000000001");
        waitUntil(() -> "暂不支持该银行卡".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(a, R.id.tv_bank));
        assertEquals(View.GONE, a.findViewById(R.id.dv_bank_icon).getVisibility());
        assertFalse(a.findViewById(R.id.btn_sumbit).isEnabled());
    }

    @Test
    public void submitRefusesBadPhoneAndCardBoundBefore() throws Exception {
        loggedIn();
        String bound = bind("622700", "13912345678");
        final SelectBankActivity a = start(SelectBankActivity.class, null);
        enterCard(a, bound);
        waitUntil(() -> "中国建设银行".equals(text(a, R.id.tv_bank)));
        a.findViewById(R.id.cb_bank_contract).performClick();
        EditText phone = a.findViewById(R.id.et_phone);
        // 14612345678 is refused locally before anything is sent.
        type(phone, "14612345678");
        a.findViewById(R.id.btn_sumbit).performClick();
        idle();
        assertEquals("开户手机号为空或格式不正确", ShadowToast.getTextOfLatestToast());
        type(phone, "13912345678");
        a.findViewById(R.id.btn_sumbit).performClick();
        idle();
        // With a valid phone the request reaches the server, which refuses a card it has already
        // bound, and the screen stays open.
        waitUntil(() -> "该银行卡已绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void supportedBanksListLogoAndName() throws Exception {
        loggedIn();
        SelectBankActivity select = start(SelectBankActivity.class, null);
        // The top bar's right button opens the supported-bank list.
        select.findViewById(R.id.iv_topbar_right).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(SupportBankListActivity.class.getName(), next.getComponent().getClassName());
        final SupportBankListActivity a = start(SupportBankListActivity.class, next);
        // Waits until the list has laid out six rows.
        waitUntil(() -> list(a).getChildCount() == 6);
        View row = list(a).getChildAt(4);
        // Each row's text is only the bank name; the fifth row is the one whose logo path is
        // checked.
        assertEquals("招商银行\n", texts(row));
        assertTrue(logo(row.findViewById(R.id.dv_bank_icon)).contains("static/bank/CMB.png"));
        // The order of the first two rows is fixed by the server's list.
        assertTrue(texts(list(a)).startsWith("中国工商银行\n中国建设银行\n"));
    }
}
