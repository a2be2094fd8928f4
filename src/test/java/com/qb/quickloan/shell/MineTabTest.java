/*
 * Robolectric tests of the main screen's mine tab. mineTab starts MainActivity through
 * MainShellTest.startMain with LOCATION already granted, then switches to the tab. tap then clicks
 * a row and reads the intent it started. The first test checks that while logged out the account
 * rows lead to LoginActivity, and that the free rows open their own screens. It then logs in,
 * stores a name and an avatar in SpUtil and cycles the activity to see the filled header. The
 * second test drives the dialog of the rl_mine_wechat row through the clipboard copy and every
 * branch of the storage-permission flow.
 */
package com.qb.quickloan.shell;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.qb.quickloan.AppTestBase;
import com.qb.quickloan.R;
import com.qb.quickloan.activity.ContactUsActivity;
import com.qb.quickloan.activity.FeedbackActivity;
import com.qb.quickloan.activity.LoginActivity;
import com.qb.quickloan.activity.MainActivity;
import com.qb.quickloan.activity.MyAccountActivity;
import com.qb.quickloan.activity.MyBankCardListActivity;
import com.qb.quickloan.activity.SettingActivity;
import com.qb.quickloan.activity.WebViewActivity;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.qb.quickloan.shell.MainShellTest.LOCATION;
import static com.qb.quickloan.shell.MainShellTest.answer;
import static com.qb.quickloan.shell.MainShellTest.dialogText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MineTabTest extends AppTestBase {
    /**
     * The permission the rl_mine_wechat dialog's save button needs; the second test grants or
     * refuses it through answer, the shadow package manager and the application shadow.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Set only by mineTab, so a test must call mineTab before it uses main; stopMain hands this
     * controller to MainShellTest.stop after each test.
     */
    private ActivityController<MainActivity> shell;
    private MainActivity main;

    /**
     * Runs after every test, including one whose assertion failed, so no MainActivity stays
     * running into the next test.
     */
    @After
    public void stopMain() {
        MainShellTest.stop(shell);
    }

    private void mineTab() {
        // The permission is granted before the activity is created, so start-up already finds
        // LOCATION held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        main = (shell = MainShellTest.startMain()).get();
        // Clicking the bottom-bar button switches the shown page to the mine tab; every view id
        // used later is looked up on main.
        main.findViewById(R.id.rb_bottombar_mine).performClick();
    }

    /** Taps a row and returns the screen it opened, or null. */
    private Intent tap(int id) {
        idle(); // the rows take one tap per main-loop turn
        main.findViewById(id).performClick();
        // The shadow's getNextStartedActivity takes the oldest intent that has not yet been read,
        // so each tap normally sees only what its own click started, or null when the click opened
        // nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The intent must not be null; a row that opened no screen makes this throw
     * NullPointerException instead of failing an assertion.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * The id must name a TextView, or the cast throws ClassCastException.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutAsksToLogInAndLoggedInShowsMaskedUser() throws Exception {
        mineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_mine_userStatus).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_mine_nameAndphone).getVisibility());
        // While logged out, each of these five rows must open LoginActivity. Only tv_mine_login
        // does so silently; the other four must also show exactly one toast. ShadowToast.reset
        // clears the count so that each row is judged alone.
        for (int row : new int[]{R.id.tv_mine_login, R.id.iv_mine_avatar, R.id.rl_mine_account, R.id.rl_my_bank_card, R.id.rl_mine_settings}) {
            Intent login = tap(row);
            assertEquals(LoginActivity.class.getName(), screen(login));
            // getIntExtra falls back to 0, so a missing isBackCurrent extra fails the check just
            // as a wrong value would.
            assertEquals(1, login.getIntExtra("isBackCurrent", 0));
            assertEquals(row == R.id.tv_mine_login ? 0 : 1, ShadowToast.shownToastCount());
            ShadowToast.reset();
        }
        assertEquals(FeedbackActivity.class.getName(), screen(tap(R.id.rl_mine_suggestions)));
        assertEquals(ContactUsActivity.class.getName(), screen(tap(R.id.rl_mine_contact_us)));
        Intent about = tap(R.id.rl_mine_about);
        assertEquals(WebViewActivity.class.getName(), screen(about));
        // The expected url is a fixed page plus the version that DeviceInfo.getVersion reports for
        // main.
        assertEquals("http://agreement-host.example/agreement/protot.html?version=" + DeviceInfo.getVersion(main), about.getStringExtra("url"));

        // logs in on the login screen, which stores the session, and comes back
        String phone = loggedIn();
        // These values are written after the tab has already drawn its header, so they only show
        // once the activity is cycled below.
        SpUtil.commitString("user_name", "张三丰");
        SpUtil.commitString("user_avatar", server.baseUrl() + "avatar.png");
        // Pausing, stopping, restarting and resuming the activity is what makes the tab reread the
        // login state and these SpUtil values; the header asserts that follow depend on it.
        shell.pause().stop().restart().resume();
        assertEquals(View.GONE, main.findViewById(R.id.ll_mine_userStatus).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_mine_nameAndphone).getVisibility());
        // A three-character name is expected with all but its last character replaced by
        // asterisks.
        assertEquals("**丰", text(R.id.tv_mine_username));
        // For an 11-digit phone such as 13812345678, substring(0, 3) gives "138" and substring(7)
        // gives "5678", so the expected text is "138****5678".
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(R.id.tv_mine_phone));
        // The check is loose: it only asks that the image view's controller, printed as a string,
        // mentions the avatar file stored above.
        assertTrue(String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) main.findViewById(R.id.iv_mine_avatar)).getController()).contains("avatar.png"));
        assertEquals(MyAccountActivity.class.getName(), screen(tap(R.id.iv_mine_avatar)));
        assertEquals(MyAccountActivity.class.getName(), screen(tap(R.id.rl_mine_account)));
        assertEquals(MyBankCardListActivity.class.getName(), screen(tap(R.id.rl_my_bank_card)));
        assertEquals(SettingActivity.class.getName(), screen(tap(R.id.rl_mine_settings)));
        // The count has grown since the last reset inside the loop, so the three open rows and all
        // four logged-in taps together must have shown no toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void wechatRowCopiesIdAndSavesQrCode() {
        mineTab();
        // The returned intent is ignored because this row opens a dialog rather than a screen.
        tap(R.id.rl_mine_wechat);
        Dialog wechat = ShadowDialog.getLatestDialog();
        wechat.findViewById(R.id.tv_copy).performClick();
        assertEquals("example_wechat_id", main.getSystemService(ClipboardManager.class).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // no storage permission yet: asked, and allowed
        wechat.findViewById(R.id.tv_keep).performClick();
        // tv_keep asked for the permission, and answer replies to that pending request with a
        // grant; the save then succeeds without a second click.
        answer(main, PackageManager.PERMISSION_GRANTED, STORAGE);
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
        // refused, may be asked again
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        wechat.findViewById(R.id.tv_keep).performClick();
        AlertDialog why = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogText().contains("保存图片需要读取sd卡的权限"));
        // The negative button turns the request down without asking the system; idle lets the
        // refusal toast appear.
        why.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("拒绝sd卡权限将无法保存", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts here means the same refusal text checked next must come from the
        // positive-button path, not from the toast left by the negative one.
        ShadowToast.reset();
        wechat.findViewById(R.id.tv_keep).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button led to a real permission request, which is answered here as refused.
        answer(main, PackageManager.PERMISSION_DENIED, STORAGE);
        assertEquals("拒绝sd卡权限将无法保存", ShadowToast.getTextOfLatestToast());
        // refused for good: the dialog pointing to the settings
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
        wechat.findViewById(R.id.tv_keep).performClick();
        answer(main, PackageManager.PERMISSION_DENIED, STORAGE);
        assertTrue(dialogText().contains("您已经禁止了sd卡权限,是否现在去开启"));

        // allowed, but the gallery takes no picture
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // FullGallery replaces the provider for MediaStore.AUTHORITY, so inserting the picture
        // gets no row back and the failure toast is expected.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new FullGallery());
        wechat.findViewById(R.id.tv_keep).performClick();
        assertEquals("保存图片失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /** A gallery that takes no picture. */
    public static class FullGallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * A null Uri from insert is how a ContentProvider reports that no row was stored.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }
}
