/*
 * Drives the loan-application hub against the test server. Each test readies a user through the
 * API, then opens or reloads the hub until its four step labels read the states given. It then
 * taps rows and the confirm button, judging each tap by the screen it queues (popped with next or
 * nextName) and by the latest toast.
 */
package com.qb.quickloan.loanflow;

import android.content.Intent;

import com.qb.quickloan.R;
import com.qb.quickloan.activity.ApplyLoanActivity;

import org.junit.Test;

import static org.junit.Assert.*;

public class ApplyLoanTest extends FlowBaseTest {

    @Test
    public void hubShowsProductAndStepsOpensEachStepAndSubmitsOnceAllDone() throws Exception {
        String phone = loggedIn();
        ApplyLoanActivity a = open("未填写/未填写/未授权/未授权");
        // The repayment of 1007.0 is the 1000 lent plus the 7.0 interest that the confirm screen
        // also lists.
        assertEquals("14天 1000元 1007.0元", text(a, R.id.tv_time) + " " + text(a, R.id.tv_loan_money) + " " + text(a, R.id.tv_repay_money));
        assertFalse(a.findViewById(R.id.btn_confirm).isEnabled());
        // rows and screens are parallel arrays, and each click's screen is popped at once, so each
        // assertion sees only that row's screen.
        int[] rows = {R.id.rl_id_card_info, R.id.rl_id_person_info, R.id.rl_live_address, R.id.rl_contact};
        String[] screens = {"ValidateActivity", "PersonInfoActivity", "AddressInfoActivity", "AddContactActivity"};
        for (int i = 0; i < rows.length; i++) {
            click(a, rows[i]);
            assertEquals(screens[i], nextName(a));
        }
        click(a, R.id.rl_zhima);
        click(a, R.id.rl_operator);
        // With identity not done, neither the Zhima nor the operator row opens anything, and the
        // latest toast asks for personal details first.
        assertNull(next(a));
        assertEquals("请先完成个人资料", toast());
        click(a, R.id.tv_loan_protocol);
        click(a, R.id.tv_loan_service_protocol);
        // The two agreement pages come back latest first: the service agreement, tapped second, is
        // popped before the loan agreement.
        assertTrue(next(a).getStringExtra("url").endsWith("/loanServiceAgreement.html"));
        assertTrue(next(a).getStringExtra("url").endsWith("/loanAgreement.html"));

        identity(phone);
        zhima(phone, true);
        personInfo("1号");
        operator(phone);
        reload("已完成/更改个人信息/已授权/已授权");
        for (int row : new int[]{R.id.rl_id_card_info, R.id.rl_zhima, R.id.rl_operator}) {
            click(a, row);
        }
        // Rows for finished steps open nothing, unlike the identity row while it reads 点击修改 or
        // 已过期.
        assertNull(next(a));
        assertFalse(a.findViewById(R.id.btn_confirm).isEnabled());
        tick(a);
        assertTrue(a.findViewById(R.id.btn_confirm).isEnabled());
        click(a, R.id.btn_confirm);
        Intent confirm = awaitNext(a);
        assertTrue(confirm.getComponent().getClassName().endsWith("ConfirmLoanActivity"));
        assertEquals("2", confirm.getStringExtra("productType"));
    }

    @Test
    public void rowsOpenOnlyInStepOrder() throws Exception {
        String phone = loggedIn();
        identity(phone);
        // An identity saved with an end date still ahead reads 点击修改, and its row still reopens the
        // scan.
        ApplyLoanActivity a = open("点击修改/未填写/未授权/未授权");
        click(a, R.id.rl_id_card_info);
        assertEquals("ValidateActivity", nextName(a));
        click(a, R.id.rl_operator);
        assertEquals("请先进行芝麻授权", toast());
        click(a, R.id.rl_zhima);
        Intent z = next(a);
        assertEquals(NAME + idOf(phone), z.getStringExtra("name") + z.getStringExtra("idcardNum"));

        zhima(phone, true);
        reload("已完成/未填写/已授权/未授权");
        click(a, R.id.rl_id_card_info);
        click(a, R.id.rl_zhima);
        assertNull(next(a));
        click(a, R.id.rl_operator);
        // Operator needs an emergency contact first; saving only a contact leaves the person-info
        // label at 未填写, as the next reload shows.
        assertEquals("请添加紧急联系人", toast());
        api().saveContactInfo(body("emergencyType", "朋友", "emergencyContact", "王五", "emergencyContactPhone", "13712345678")).toBlocking().first();
        reload("已完成/未填写/已授权/未授权");
        click(a, R.id.rl_operator);
        Intent b = next(a);
        // getShortClassName gives ".activity.BusinessActivity", and dropping its first 10
        // characters leaves the class name; the contact extras come from the contact just saved.
        assertEquals("BusinessActivity 王五13712345678", b.getComponent().getShortClassName().substring(10) + " "
                + b.getStringExtra("contact_name") + b.getStringExtra("contact_tel"));
    }

    @Test
    public void confirmFollowsTheStepsAndRechecksTheRawStates() throws Exception {
        // Zhima not done while the identity row reads 点击修改: the button turns on, but the tap stops at Zhima
        String phone = loggedIn();
        identity(phone);
        personInfo("2号");
        operator(phone);
        ApplyLoanActivity a = open("点击修改/更改个人信息/未授权/已授权");
        tick(a);
        assertTrue(a.findViewById(R.id.btn_confirm).isEnabled());
        click(a, R.id.btn_confirm);
        assertEquals("请先进行芝麻授权", toast());
        assertNull(next(a));

        // An expired identity counts for the button, but the tap stops at it; its row opens the scan again
        phone = loggedIn();
        identity(phone, "2020.01.01");
        zhima(phone, true);
        personInfo("3号");
        operator(phone);
        a = open("已过期/更改个人信息/已授权/已授权");
        tick(a);
        assertTrue(a.findViewById(R.id.btn_confirm).isEnabled());
        click(a, R.id.btn_confirm);
        assertEquals("请先完成个人资料", toast());
        click(a, R.id.rl_id_card_info);
        assertEquals("ValidateActivity", nextName(a));
        assertNull(next(a));

        // All done but a loan still pending: the server's answer shows and nothing opens
        phone = allDone();
        // The card and a first confirmLoan leave a loan pending for this user before the hub
        // opens.
        card(phone);
        api().confirmLoan(body("productType", "2")).toBlocking().first();
        a = open("已完成/更改个人信息/已授权/已授权");
        tick(a);
        click(a, R.id.btn_confirm);
        waitUntil(() -> "您有未完成的借款，请先处理".equals(toast()));
        assertNull(next(a));
    }
}
