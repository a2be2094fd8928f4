/*
 * Drives the personal-info, contact and address screens that the loan hub opens, then checks what
 * the hub and those screens show once the data is saved. Both tests start from a logged-in user on
 * the hub. Each sub-screen is started from the intent that the hub's row click produced. Fields
 * are filled through helpers for list dialogs and for the three-column region picker, the screen
 * is confirmed, and the hub is reloaded with a slash-joined string of four labels. The helpers
 * read whichever dialog is latest, so each one must run right after the click that opens its
 * dialog.
 */
package com.qb.quickloan.loanflow;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.qb.quickloan.R;
import com.qb.quickloan.activity.AddContactActivity;
import com.qb.quickloan.activity.AddressInfoActivity;
import com.qb.quickloan.activity.ApplyLoanActivity;
import com.qb.quickloan.activity.PersonInfoActivity;
import com.qb.quickloan.util.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class ProfileTest extends FlowBaseTest {

    /**
     * A ClassCastException here means the latest dialog is not a support AlertDialog, so the last
     * click opened some other kind of dialog.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks item i of the list a selector opens. */
    private static void choose(Activity a, int selector, int i) {
        // The list is read through dialog(), so this click must be the one that opens it. Position
        // and id are both passed as i. idle() then lets the item listener write the choice into
        // the field before the caller reads it.
        click(a, selector);
        dialog().getListView().performItemClick(null, i, i);
        idle();
    }

    /** Opens the region picker (preset 北京/北京/朝阳), turns the county column to the index given and confirms. */
    private static void pickRegion(Activity a, int county) {
        click(a, R.id.tv_select_address);
        // The custom view's first child holds the NumberPicker columns in the order province,
        // city, county.
        ViewGroup columns = (ViewGroup) ((ViewGroup) dialog().findViewById(R.id.custom)).getChildAt(0);
        String preset = "";
        // This joins each column's displayed value at its current index. That checks the default
        // selection before the county column is turned.
        for (int i = 0; i < 3; i++) {
            NumberPicker p = (NumberPicker) columns.getChildAt(i);
            preset += p.getDisplayedValues()[p.getValue()];
        }
        assertEquals("北京北京朝阳", preset);
        ((NumberPicker) columns.getChildAt(2)).setValue(county);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    private static String texts(Activity a, int... ids) {
        // Values are joined with single spaces and trim() drops the trailing one. No ids gives "",
        // and an empty field leaves two spaces inside the string.
        String s = "";
        for (int id : ids) {
            s += text(a, id) + " ";
        }
        return s.trim();
    }

    @Test
    public void personInfoAndContactAreSavedAndShownDoneOnTheHub() throws Exception {
        loggedIn();
        ApplyLoanActivity hubScreen = open("未填写/未填写/未授权/未授权");
        click(hubScreen, R.id.rl_id_person_info);
        PersonInfoActivity p = start(PersonInfoActivity.class, next(hubScreen));
        pickRegion(p, 3);
        type(p, R.id.et_address_info, "3-2-101室");
        // Job index 0, salary index 1 and contact index 4 read back later as 上班族, 2000-5000元 and
        // 朋友.
        choose(p, R.id.tv_job_type, 0);
        choose(p, R.id.tv_salary_type, 1);
        choose(p, R.id.tv_contact_type, 4);
        type(p, R.id.et_contact_name, "李四");
        type(p, R.id.et_contact_tel, "13912345678");
        click(p, R.id.btn_confirm);
        // The toast is read only after the screen starts finishing, so the save has completed
        // first.
        waitUntil(p::isFinishing);
        assertEquals("保存成功", toast());

        // After the save, only the hub's second label changes.
        reload("未填写/更改个人信息/未授权/未授权");
        click(hubScreen, R.id.rl_id_person_info);
        p = start(PersonInfoActivity.class, next(hubScreen));
        assertEquals("北京北京海淀 3-2-101室 上班族 2000-5000元 朋友 李四 13912345678", texts(p, R.id.tv_select_address,
                R.id.et_address_info, R.id.tv_job_type, R.id.tv_salary_type, R.id.tv_contact_type, R.id.et_contact_name, R.id.et_contact_tel));

        click(hubScreen, R.id.rl_contact);
        // The contact screen opens prefilled with the contact entered on the person-info screen,
        // so both screens show the same stored contact.
        AddContactActivity c = start(AddContactActivity.class, next(hubScreen));
        assertEquals("朋友 李四", texts(c, R.id.tv_contact_type, R.id.et_contact_name));
        choose(c, R.id.tv_contact_type, 1);
        type(c, R.id.et_contact_name, "王五");
        click(c, R.id.btn_confirm);
        waitUntil(c::isFinishing);
        reload("未填写/更改个人信息/未授权/未授权");
        click(hubScreen, R.id.rl_contact);
        // The next intent's extras are read instead of starting the screen again, because they
        // carry contact_type and contact_name. Index 1 chosen above shows up as 配偶.
        Intent again = next(hubScreen);
        assertEquals("配偶王五", again.getStringExtra("contact_type") + again.getStringExtra("contact_name"));
    }

    @Test
    public void addressIsCheckedThenSavedAsRegionDashDetail() throws Exception {
        loggedIn();
        ApplyLoanActivity hubScreen = open("未填写/未填写/未授权/未授权");
        click(hubScreen, R.id.rl_live_address);
        AddressInfoActivity a = start(AddressInfoActivity.class, next(hubScreen));
        // The checks run in a fixed order: region first, then the detail text, then login. Each
        // confirm below clears exactly one of them.
        click(a, R.id.btn_confirm);
        assertEquals("请选择地址", toast());
        pickRegion(a, 1);
        click(a, R.id.btn_confirm);
        assertEquals("请填写详细地址", toast());
        type(a, R.id.et_address_info, "5-1-202室");
        // Clearing user_login_id reaches the login check. The old value is restored so the next
        // confirm can succeed.
        String login = SpUtil.getString("user_login_id", null);
        SpUtil.commitString("user_login_id", null);
        click(a, R.id.btn_confirm);
        assertEquals("请先登录", toast());
        SpUtil.commitString("user_login_id", login);
        click(a, R.id.btn_confirm);
        waitUntil(a::isFinishing);
        assertEquals("添加成功", toast());

        // Saving the address leaves all four hub labels as they were.
        reload("未填写/未填写/未授权/未授权");
        click(hubScreen, R.id.rl_live_address);
        a = start(AddressInfoActivity.class, next(hubScreen));
        // The region and the detail come back in two separate fields.
        assertEquals("北京北京西城 5-1-202室", texts(a, R.id.tv_select_address, R.id.et_address_info));
    }
}
