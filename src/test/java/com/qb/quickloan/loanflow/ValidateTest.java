/*
 * Exercises the ID-card verification screen: scanning both card sides, the camera and storage
 * permission flow, and submitting the identity to the backend. A scan supplies the card data
 * through handIn before the panel click, then closeScanner dismisses the scanner's success dialog.
 * answer feeds a permission result straight into onRequestPermissionsResult. The tests expect
 * btn_next to stay disabled until both sides are scanned and tick is called. They also expect a
 * stored identity to be filled back in when the screen opens again.
 */
package com.qb.quickloan.loanflow;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.qb.quickloan.R;
import com.qb.quickloan.activity.ApplyLoanActivity;
import com.qb.quickloan.activity.ValidateActivity;
import com.qb.quickloan.util.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import dalravex.idcard.i;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ValidateTest extends FlowBaseTest {
    /**
     * The order matches the screen's own request: the first test reads CAMERA at index 2, and
     * answer() sends one result for each entry.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private static ValidateActivity openValidate() {
        ValidateActivity v = start(ValidateActivity.class, new Intent());
        answered();
        return v;
    }

    /** Puts a card before the camera (the OCR stand-in): front with this ID number, back valid 2015-2035. */
    private static void handIn(String id) {
        // The arguments are a 40x25 ARGB bitmap, NAME, the given ID number, an address, an issuing
        // authority and a validity range. The tests later read the same authority and range back
        // from the back side. Back-side scans pass null as the ID.
        i.handIn(Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888), NAME, id, "北京市朝阳区某路1号", "北京市公安局朝阳分局", "2015.01.01-2035.01.01");
    }

    /** Scans the side the panel stands for; the scanned image goes up. */
    private static void scan(ValidateActivity v, int panel, String id) {
        // handIn runs before the panel click, so the card data is in place when the scanner opens.
        handIn(id);
        click(v, panel);
        closeScanner();
        answered();
    }

    /** The scanner's 识别成功 dialog: 确定 closes the scanner. */
    private static void closeScanner() {
        // This keeps the last shown dialog that is still showing and is an AlertDialog but not a
        // ProgressDialog. ProgressDialog extends AlertDialog, so a loading indicator would
        // otherwise match. If nothing matches, done stays null and the next line fails.
        AlertDialog done = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            done = d.isShowing() && d instanceof AlertDialog && !(d instanceof ProgressDialog) ? (AlertDialog) d : done;
        }
        assertEquals("识别成功，点击退出", shadowOf(done).getMessage().toString());
        done.getButton(BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The system's answer to the request, handed on as Activity.dispatchRequestPermissionsResult does. */
    private static void answer(ValidateActivity v, int result) {
        // The private flag is cleared because the callback is invoked directly. Otherwise a later
        // permission request from this activity would still find one pending.
        ReflectionHelpers.setField(v, "mHasCurrentPermissionsRequest", false);
        // Request code 1 is used, with the same result for all three permissions.
        v.onRequestPermissionsResult(1, PERMISSIONS, new int[]{result, result, result});
    }

    @Test
    public void scansBothSidesAndSubmitsTheIdentity() throws Exception {
        String phone = loggedIn();
        // Permissions are granted before the screen opens, so a panel click goes straight to the
        // scanner without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ValidateActivity v = openValidate();
        scan(v, R.id.rl_upload_info1, idOf(phone));
        // After the front scan, the front upload panel hides and the name and ID number appear.
        assertEquals(View.GONE, v.findViewById(R.id.rl_upload_info1).getVisibility());
        assertEquals(NAME + idOf(phone), text(v, R.id.tv_name) + text(v, R.id.tv_idcard));
        assertNotNull(((ImageView) v.findViewById(R.id.iv_front)).getDrawable());
        scan(v, R.id.rl_upload_info2, null);
        assertEquals("北京市公安局朝阳分局 2015.01.01-2035.01.01", text(v, R.id.tv_sign_organization) + " " + text(v, R.id.tv_validity));
        // Both sides are scanned here, but the button is still disabled until tick(v).
        assertFalse(v.findViewById(R.id.btn_next).isEnabled());
        tick(v);
        click(v, R.id.btn_next);
        waitUntil(v::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(NAME + idOf(phone), SpUtil.getString("user_name", "") + SpUtil.getString("user_idcard", ""));
        // The card address is not shown on this screen, so it is checked on the backend's identity
        // record.
        assertEquals("北京市朝阳区某路1号", api().queryIdCardInfo(body()).toBlocking().first().getAppUser().getIdCardAddress());

        // Opened again: the stored identity fills both sides and counts as uploaded
        v = openValidate();
        // The second card block is visible at once because the stored identity counts as both
        // sides uploaded.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_idcard2).getVisibility());
        assertEquals(NAME + " 北京市公安局朝阳分局 2015.01.01-2035.01.01",
                text(v, R.id.tv_name) + " " + text(v, R.id.tv_sign_organization) + " " + text(v, R.id.tv_validity));
        tick(v);
        assertTrue(v.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void cameraPermissionRationaleDenialAndNeverAsk() throws Exception {
        loggedIn();
        ValidateActivity v = openValidate();
        // Without granted permissions, the panel click requests all three of them.
        click(v, R.id.rl_upload_info1);
        ShadowActivity.PermissionsRequest asked = shadowOf(v).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[2]);
        // With the rationale flag set, a denial only shows a toast.
        shadowOf(v.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        answer(v, PackageManager.PERMISSION_DENIED);
        assertEquals("拒绝相机权限将无法使用身份证扫描", toast());

        // Asked again: the rationale first; 取消 is a denial, 设置 asks the system again
        ShadowToast.reset();
        for (int button : new int[]{BUTTON_NEGATIVE, BUTTON_POSITIVE}) {
            click(v, R.id.rl_upload_info2);
            assertEquals("需要您授权\"相机\"和\"存储\"权限，请在设置中开启", message());
            press(button);
            assertEquals(button == BUTTON_NEGATIVE ? "拒绝相机权限将无法使用身份证扫描" : null, toast());
            ShadowToast.reset();
        }
        assertNotSame(asked, shadowOf(v).getLastRequestedPermission());

        // Denied with "never ask again": the settings dialog
        shadowOf(v.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        answer(v, PackageManager.PERMISSION_DENIED);
        assertEquals("您已经禁止了相机权限,是否现在去开启", message());

        // Granted: the scanner opens for the back side chosen last
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        handIn(null);
        answer(v, PackageManager.PERMISSION_GRANTED);
        idle();
        closeScanner();
        assertEquals("2015.01.01-2035.01.01", text(v, R.id.tv_validity));
    }

    @Test
    public void submitAnswers888CloseTheFlowOthersToast() throws Exception {
        // An identity is registered for a first user before a second user logs in, so the second
        // submission can reuse that ID number.
        String other = loggedIn();
        identity(other);
        loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ApplyLoanActivity a = open("未填写/未填写/未授权/未授权");
        ValidateActivity v = openValidate();
        // This ID number has 17 digits. Its submission is expected to show 身份信息有误 and to re-enable
        // the button.
        scan(v, R.id.rl_upload_info1, "11010119900101123");
        scan(v, R.id.rl_upload_info2, null);
        tick(v);
        click(v, R.id.btn_next);
        waitUntil(() -> "身份信息有误".equals(toast()));
        assertTrue(v.findViewById(R.id.btn_next).isEnabled());

        // The front side is rescanned through the re-scan control with the other account's ID. The
        // rejection closes both this screen and the hub.
        scan(v, R.id.ll_re_scan1, idOf(other));
        click(v, R.id.btn_next);
        waitUntil(v::isFinishing);
        assertEquals("该身份证已被其他账号认证", toast());
        assertTrue(a.isFinishing());
    }
}
