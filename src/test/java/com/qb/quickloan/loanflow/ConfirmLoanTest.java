/*
 * Tests the confirm screen: the fee breakdown and amount received, the receiving card, the submit
 * answers, and that leaving the success screen closes the flow. Screens are built with Robolectric
 * from an intent carrying productType, either the one the hub queued or one made by hand, and
 * their server answers are awaited before checking.
 */
package com.qb.quickloan.loanflow;

import android.content.Intent;
import android.view.View;

import com.qb.quickloan.R;
import com.qb.quickloan.activity.ApplyLoanActivity;
import com.qb.quickloan.activity.ConfirmLoanActivity;
import com.qb.quickloan.activity.LoanSuccessActivity;
import com.qb.quickloan.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;

public class ConfirmLoanTest extends FlowBaseTest {

    /** Opens the confirm screen and waits for the product and the receiving card (or its absence). */
    private static ActivityController<ConfirmLoanActivity> confirm(Intent intent) {
        ActivityController<ConfirmLoanActivity> c = Robolectric.buildActivity(ConfirmLoanActivity.class, intent).setup();
        // A non-empty loan amount shows the product has loaded; answered then waits for the card
        // request as well.
        waitUntil(() -> text(c.get(), R.id.tv_loan_money).length() > 0);
        answered();
        return c;
    }

    private static String fees(ConfirmLoanActivity c) {
        // The second tip line is included only when visible, so a discounted first loan yields
        // both lines and a later loan only one.
        return text(c, R.id.tv_loan_money) + " " + text(c, R.id.tv_loan_time) + " " + text(c, R.id.tv_tip) + " "
                + (c.findViewById(R.id.tv_tip2).getVisibility() == View.VISIBLE ? text(c, R.id.tv_tip2) + " " : "")
                + text(c, R.id.tv_loan_belowmoney);
    }

    @Test
    public void showsFeesAndCardThenSubmitsTheLoan() throws Exception {
        String phone = allDone();
        ApplyLoanActivity a = open("已完成/更改个人信息/已授权/已授权");
        tick(a);
        click(a, R.id.btn_confirm);
        ActivityController<ConfirmLoanActivity> cc = confirm(awaitNext(a));
        ConfirmLoanActivity c = cc.get();
        // With the first-loan discount, 50 and 100 are halved to 25 and 50, both deducted up
        // front, so 1000 - 25 - 50 gives 925.00; the 7.0 interest is not deducted.
        assertEquals("1000 14天 费用:信审费50.0(预扣)+服务费100.0(预扣)+利息7.0 优惠后费用:信审费25.0(预扣)+服务费50.0(预扣)+利息7.0 ￥925.00", fees(c));
        assertEquals(View.VISIBLE, c.findViewById(R.id.iv_preferential).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.ll_bank_info).getVisibility());
        assertFalse(c.findViewById(R.id.btn_sumbit).isEnabled());
        // The tv_loan_belowmone view, not tv_loan_belowmoney, opens card selection.
        click(c, R.id.tv_loan_belowmone);
        assertEquals("SelectBankActivity", nextName(c));

        card(phone);
        // Pausing and resuming makes the screen request the card again after it is saved.
        cc.pause().resume();
        waitUntil(() -> c.findViewById(R.id.ll_bank_info).getVisibility() == View.VISIBLE);
        // The card number is 622202 followed by the phone, so the tail shown is the phone's digits
        // from index 7.
        String bank = "中国工商银行 储蓄卡(" + phone.substring(7) + ")";
        assertEquals(bank, text(c, R.id.tv_bank_info));
        click(c, R.id.btn_sumbit);
        Intent done = awaitNext(c);
        assertEquals("LoanSuccessActivity 1000 " + bank, done.getComponent().getShortClassName().substring(10) + " "
                + done.getStringExtra("money") + " " + done.getStringExtra("bankInfo"));
        assertEquals("12", api().queryOrderDetail(body("type", "all")).toBlocking().first().getReturnResult().get(0).getState());
    }

    @Test
    public void submitAnswers888OpenZhimaAuthorisationOthersToast() throws Exception {
        String phone = loggedIn();
        card(phone);
        identity(phone);
        // Card and identity only, no Zhima: submit turns on once loaded, and the tap opens a web
        // page.
        ConfirmLoanActivity c = confirm(new Intent().putExtra("productType", "2")).get();
        View submit = c.findViewById(R.id.btn_sumbit);
        waitUntil(submit::isEnabled);
        click(c, R.id.btn_sumbit);
        Intent page = awaitNext(c);
        assertTrue(page.getComponent().getClassName().endsWith("WebViewActivity"));

        // Authorised in that page (its result is not awaited; the user submits again): certification still missing
        follow(page.getStringExtra("url"));
        click(c, R.id.btn_sumbit);
        answered();
        // The second submit is refused while certification is missing, and the button is left on
        // for another try.
        assertEquals("请先进行芝麻授权", toast());
        assertTrue(c.findViewById(R.id.btn_sumbit).isEnabled());

        // After a first loan the fees are no longer halved
        zhima(phone, true);
        personInfo("2号");
        operator(phone);
        api().confirmLoan(body("productType", "2")).toBlocking().first();
        c = confirm(new Intent().putExtra("productType", "2")).get();
        // Without the discount the full 50 and 100 are deducted: 1000 - 50 - 100 gives 850.00, and
        // the second tip line is hidden.
        assertEquals("1000 14天 费用:信审费50.0(预扣)+服务费100.0(预扣)+利息7.0 ￥850.00", fees(c));
        assertEquals(View.GONE, c.findViewById(R.id.iv_preferential).getVisibility());
    }

    /** A product that fails to load leaves submit off, though a card is shown. */
    @Test
    public void noSubmitWithoutTheProduct() throws Exception {
        card(loggedIn());
        // An unknown product type gives an error toast while the card still loads, so both are
        // awaited together.
        ConfirmLoanActivity c = Robolectric.buildActivity(ConfirmLoanActivity.class, new Intent().putExtra("productType", "9")).setup().get();
        waitUntil(() -> "借款产品不存在".equals(toast()) && c.findViewById(R.id.ll_bank_info).getVisibility() == View.VISIBLE);
        assertFalse(c.findViewById(R.id.btn_sumbit).isEnabled());
    }

    @Test
    public void leavingTheSuccessScreenClosesTheWholeFlow() throws Exception {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApplyLoanActivity a = open("未填写/未填写/未授权/未授权");
        ConfirmLoanActivity c = confirm(new Intent().putExtra("productType", "2")).get();
        LoanSuccessActivity s = start(LoanSuccessActivity.class, new Intent().putExtra("money", "1000")
                .putExtra("bankInfo", "中国银行 储蓄卡(1234)").putExtra("bankIcon", server.baseUrl() + "static/bank/BOC.png"));
        assertEquals("1000元 中国银行 储蓄卡(1234)", text(s, R.id.tv_money) + " " + text(s, R.id.tv_bank_info));
        click(s, R.id.btn_complete);
        assertTrue(s.isFinishing() && c.isFinishing() && a.isFinishing());
        assertFalse(main.isFinishing());
    }
}
