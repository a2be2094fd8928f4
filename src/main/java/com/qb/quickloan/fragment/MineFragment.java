/*
 * Shows the profile tab. It inflates the layout, binds views through ButterKnife, and switches
 * between a logged-out panel and a name/phone panel as the UserInfoPresenter calls showUser or
 * showLoggedOut. Login state is read from the SpUtil keys "user_login_id" and "token". Several
 * rows open LoginActivity instead of their own screen when either key is empty. The WeChat row
 * opens a dialog that can copy an id or save a bundled QR image; storage permission requests and
 * results are handed to MineFragmentPermissions.
 */
package com.qb.quickloan.fragment;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qb.quickloan.R;
import com.qb.quickloan.activity.ContactUsActivity;
import com.qb.quickloan.activity.FeedbackActivity;
import com.qb.quickloan.activity.LoginActivity;
import com.qb.quickloan.activity.MyAccountActivity;
import com.qb.quickloan.activity.MyBankCardListActivity;
import com.qb.quickloan.activity.SettingActivity;
import com.qb.quickloan.activity.WebViewActivity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpFragment;
import com.qb.quickloan.presenter.UserInfoPresenter;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.ImageSaver;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.StringUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.UserInfoView;
import com.qb.quickloan.widget.CustomLayoutDialog;
import permissions.dispatcher.PermissionRequest;

/**
 * Implementing UserInfoView is what lets the presenter built in createPresenter push the user's
 * state into this fragment.
 */
public class MineFragment extends MvpFragment implements UserInfoView {

    /**
     * These fields are package-private because the generated binder writes them directly.
     */
    @Bind(R.id.iv_mine_avatar)
    SimpleDraweeView avatar;
    @Bind(R.id.tv_mine_me)
    TextView tvMineMe;
    @Bind(R.id.tv_mine_login)
    TextView tvMineLogin;
    @Bind(R.id.ll_mine_userStatus)
    LinearLayout llUserStatus;
    @Bind(R.id.tv_mine_username)
    TextView tvUsername;
    @Bind(R.id.tv_mine_phone)
    TextView tvPhone;
    @Bind(R.id.rl_mine_account)
    RelativeLayout rlAccount;
    @Bind(R.id.rl_mine_suggestions)
    RelativeLayout rlSuggestions;
    @Bind(R.id.rl_mine_settings)
    RelativeLayout rlSettings;
    @Bind(R.id.rl_mine_about)
    RelativeLayout rlAbout;
    @Bind(R.id.ll_mine_nameAndphone)
    LinearLayout llNameAndPhone;
    @Bind(R.id.tv_wechat_num)
    TextView tvWechatNum;
    @Bind(R.id.rl_mine_wechat)
    RelativeLayout rlWechat;
    @Bind(R.id.rl_mine_contact_us)
    RelativeLayout rlContactUs;

    /**
     * Left empty: the login check and avatar load happen in onActivityCreated and onStart instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Routed through the protected createMinePresenter so a subclass can supply its own
        // instance; the casts in onActivityCreated and onStart require the result to be a
        // UserInfoPresenter.
        return createMinePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_ attributes on the root of fragment_mine
        // are not resolved against container.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Binding has to come first, because applyStatusBarPadding reads tvMineMe.
        ButterKnife.bind(this, view);
        applyStatusBarPadding();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // After super, the presenter checks login state, and the avatar is loaded from the stored
        // "user_avatar" URI, with an empty string as the fallback when none is saved.
        super.onActivityCreated(savedInstanceState);
        ((UserInfoPresenter)mvpPresenter).checkLogin();
        avatar.setImageURI(Uri.parse(SpUtil.getString("user_avatar", "")));
    }

    @Override
    public void onStart() {
        // Repeating the check here refreshes the panel when the user comes back from LoginActivity
        // or MyAccountActivity; on first display both this and onActivityCreated run, so
        // checkLogin is called twice.
        super.onStart();
        ((UserInfoPresenter)mvpPresenter).checkLogin();
        avatar.setImageURI(Uri.parse(SpUtil.getString("user_avatar", "")));
    }

    /**
     * Unbinding sets every bound view to null, so showUser and showLoggedOut must not run after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes to MineFragmentPermissions, the same helper the dialog's save button
        // uses to request storage access.
        MineFragmentPermissions.onStoragePermissionResult(this, requestCode, grantResults);
    }

    /**
     *设置沉浸式
     */
    private void applyStatusBarPadding() {
        // On API 18 and above, tvMineMe's top padding is set to the status bar height so the
        // header starts below the bar; this call also sets left, right and bottom padding to zero.
        // Older versions keep the layout's padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //这里的padding填充的高度是状态栏高度
            tvMineMe.setPadding(0, DeviceInfo.getStatusBarHeight(getActivity()), 0, 0);
        }
    }

    @OnClick({R.id.iv_mine_avatar, R.id.tv_mine_login, R.id.rl_my_bank_card,
            R.id.rl_mine_account, R.id.rl_mine_suggestions, R.id.rl_mine_contact_us,
            R.id.rl_mine_wechat, R.id.rl_mine_settings, R.id.rl_mine_about})
    public void handleClick(View view) {
        // The avatar, bank card, account and settings cases each need both login keys to be
        // non-empty; the login button always opens LoginActivity with isBackCurrent set to 1.
        switch (view.getId()) {
            case R.id.iv_mine_avatar:
                // Return, not break, skips the target screen; for example, a saved token with an
                // empty "user_login_id" still shows the toast and goes to login.
                if (TextUtils.isEmpty(SpUtil.getString("user_login_id",""))||TextUtils.isEmpty(SpUtil.getString("token",""))){
                    ToastUtil.show("请登录");
                    Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                    loginIntent.putExtra("isBackCurrent", 1);
                    startActivity(loginIntent);
                    return;
                }
                startActivity(new Intent(mActivity, MyAccountActivity.class));
                break;
            case R.id.tv_mine_login:
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("isBackCurrent", 1);
                startActivity(intent);
                break;
            case R.id.rl_my_bank_card:
                if (TextUtils.isEmpty(SpUtil.getString("user_login_id",""))||TextUtils.isEmpty(SpUtil.getString("token",""))){
                    ToastUtil.show("请登录");
                    Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                    loginIntent.putExtra("isBackCurrent", 1);
                    startActivity(loginIntent);
                    return;
                }
                startActivity(new Intent(mActivity, MyBankCardListActivity.class));
                break;
            case R.id.rl_mine_account:
                if (TextUtils.isEmpty(SpUtil.getString("user_login_id",""))||TextUtils.isEmpty(SpUtil.getString("token",""))){
                    ToastUtil.show("请登录");
                    Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                    loginIntent.putExtra("isBackCurrent", 1);
                    startActivity(loginIntent);
                    return;
                }
                startActivity(new Intent(mActivity, MyAccountActivity.class));
                break;
            case R.id.rl_mine_suggestions:
                startActivity(new Intent(mActivity, FeedbackActivity.class));
                break;
            case R.id.rl_mine_contact_us:
                startActivity(new Intent(mActivity, ContactUsActivity.class));
                break;
            case R.id.rl_mine_wechat:
                showWechatDialog();
                break;
            case R.id.rl_mine_settings:
                if (TextUtils.isEmpty(SpUtil.getString("user_login_id",""))||TextUtils.isEmpty(SpUtil.getString("token",""))){
                    ToastUtil.show("请登录");
                    Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                    loginIntent.putExtra("isBackCurrent", 1);
                    startActivity(loginIntent);
                    return;
                }
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.rl_mine_about:
                Intent webIntent = new Intent(mActivity, WebViewActivity.class);
                // The page URL carries the app version from DeviceInfo.getVersion as a query
                // parameter.
                webIntent.putExtra("url", "http://agreement-host.example/agreement/protot.html?version="+DeviceInfo.getVersion(mActivity));
                startActivity(webIntent);
                break;
        }
    }

    /**
     * Decodes the bundled QR mipmap on every call and hands it to ImageSaver; the toast reports
     * the boolean it returns. Nothing in this class calls it.
     */
    void saveWechatQrCode() {
        Bitmap qRCode = BitmapFactory.decodeResource(getResources(), R.mipmap.wechat_two_code);
        if (ImageSaver.saveImageToGallery(mActivity, qRCode)) {
            ToastUtil.show("保存图片成功");
        } else {
            ToastUtil.show("保存图片失败，请稍后重试");
        }
    }

    private void showWechatDialog() {
        // The dialog is shown before its children are looked up; dialog_wechat must contain
        // tv_copy and tv_keep, or the setOnClickListener calls below fail.
        final CustomLayoutDialog dialog = new CustomLayoutDialog(mActivity, R.style.dialog, R.layout.dialog_wechat);
        dialog.show();
        TextView copy = dialog.findViewById(R.id.tv_copy);
        TextView keep = dialog.findViewById(R.id.tv_keep);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies a fixed id through the text-based ClipboardManager.setText; the dialog
                // stays open afterwards.
                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(mActivity.CLIPBOARD_SERVICE);
                clipboard.setText("example_wechat_id");

                ToastUtil.show("复制成功");
            }
        });
        keep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does not save directly: it asks the permission helper first, so
                // saving depends on storage access.
                MineFragmentPermissions.requestStoragePermissions(MineFragment.this);
            }
        });
    }

    /**
     * Protected factory whose result becomes mvpPresenter; it passes this fragment in as the
     * UserInfoView.
     */
    protected UserInfoPresenter createMinePresenter() {
        return new UserInfoPresenter(this);
    }

    /**
     * Package-private and not called inside this class, so same-package code can reach it.
     */
    void showSdPermissionDeniedToast() {
        ToastUtil.show("拒绝sd卡权限将无法保存");
    }

    void showSdPermissionSettingsDialog() {
        // Because it is not cancelable, back or an outside tap cannot dismiss it; each button only
        // cancels the dialog and takes no other action.
        new AlertDialog.Builder(mActivity)
                .setCancelable(false)
                .setMessage("您已经禁止了sd卡权限,是否现在去开启")
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }

    void showStoragePermissionRationale(final PermissionRequest request){
        // The rationale dialog is not cancelable, so the pending request always ends in either
        // proceed, which continues the permission prompt, or cancel, which abandons it.
        new AlertDialog.Builder(mActivity)
                .setCancelable(false)
                .setMessage("保存图片需要读取sd卡的权限")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                }).show();
    }

    @Override
    public void showUser(String name, String phone, String avatar) {
        // Hides the logged-out panel and shows the name and phone panel; the avatar parameter
        // shadows the field, which is why this.avatar is used.
        llUserStatus.setVisibility(View.GONE);
        llNameAndPhone.setVisibility(View.VISIBLE);
        this.avatar.setImageURI(Uri.parse(avatar));
        // Phone and name are formatted through StringUtil before display and are never shown raw.
        String phoneNum = StringUtil.formatPhone(phone);
        String uName = StringUtil.formatName(name);
        tvUsername.setText(uName);
        tvPhone.setText(phoneNum);
    }

    @Override
    public void showLoggedOut() {
        // Only the panels swap; the previous username, phone and avatar stay set in the hidden
        // views.
        llUserStatus.setVisibility(View.VISIBLE);
        llNameAndPhone.setVisibility(View.GONE);
    }
}
