/*
 * Collects identity-card details for a loan applicant, either by scanning each side of the card or
 * by reusing details the server already holds, then submits them. onCreate asks the presenter for
 * existing details, answered in showIdCardInfo, and prepares a scan overlay. Clicking an upload or
 * re-scan view sets isFace and requests camera permission; a scan result arrives in a(Parcelable),
 * which fills that side's fields and uploads its image. The scan flags and the agreement checkbox
 * drive the next button through the handler, while the upload flags gate submission in click.
 * Submission calls queryBqsInfo; showBqsInfo or showResult completes the shared params map and
 * calls submitIdentityInfo, whose outcome reaches showData or showError.
 */
package com.qb.quickloan.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.creditx.xbehavior.sdk.ActionName;
import com.creditx.xbehavior.sdk.CreditXAgent;
import com.creditx.xbehavior.sdk.PageName;
import com.qb.quickloan.R;
import com.qb.quickloan.presenter.IdentityPresenter;
import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.util.ActivityStack;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.ImageUtil;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.PasswordToggleHelper;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.model.response.BqsInfoModel;
import com.qb.quickloan.model.response.IdCardInfoModel;
import com.qb.quickloan.view.BqsIdCardView;
import com.qb.quickloan.view.CustomView;
import com.qb.quickloan.widget.TopbarView;

import dalravex.state.a_2;
import dalravex.state.b_2;
import dalravex.exocrengine.EXIDCardResult;
import dalravex.idcard.i;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.PermissionRequest;

/**
 * Describe:身份验证界面
 */
public class ValidateActivity extends MvpActivity implements BqsIdCardView, b_2 {
    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.iv_card_face)
    ImageView ivCardFace;
    @Bind(R.id.rl_upload_info1)
    RelativeLayout rlUploadInfo1;
    @Bind(R.id.iv_card_side)
    ImageView ivCardSide;
    @Bind(R.id.rl_upload_info2)
    RelativeLayout rlUploadInfo2;
    /**
     * tvName and tvSignOrganization are editable, so click reads whatever the user has typed over
     * the scanned or loaded values.
     */
    @Bind(R.id.tv_name)
    EditText tvName;
    @Bind(R.id.tv_idcard)
    TextView tvIdcard;
    @Bind(R.id.iv_front)
    ImageView ivFront;
    @Bind(R.id.ll_re_scan1)
    LinearLayout llReScan1;
    @Bind(R.id.ll_idcard1)
    LinearLayout llIdcard1;
    @Bind(R.id.tv_sign_organization)
    EditText tvSignOrganization;//发证机关
    @Bind(R.id.tv_validity)
    TextView tvValidity;//有效期限
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ll_re_scan2)
    LinearLayout llReScan2;
    @Bind(R.id.ll_idcard2)
    LinearLayout llIdcard2;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.cb_bank_contract)
    CheckBox cbBankContract;
    @Bind(R.id.tv_chaxun_url)
    TextView tvChaxunUrl;

    /**
     * Captured from the views when next is clicked, and written to preferences only after a 200
     * response in showData.
     */
    private String userName;
    private String idCardNumber;
    /**
     * Has no view of its own; it is set by a front-side scan or by showIdCardInfo and sent as
     * idCardAddress.
     */
    private String idCardAddress;
    private boolean isContract = false;//默认不同签合同
    private boolean isFrontScan = false;//true：正面扫描结束；false：正面没有扫描或者在扫描中
    private boolean isBackScan = false;//false：反面扫描没结束或者还没扫描；true：反面已经扫描结束
    /**
     * Turn true only on a 200 code in showItem or when the server already holds a card. click
     * refuses to submit without them, whatever the scan flags say.
     */
    private boolean isFrontUpload = false;
    private boolean isBackUpload = false;

    /**
     * Overlay inflated without a parent in onCreate and handed to i.b() in startScan; the views
     * below are looked up inside it, not in the activity layout.
     */
    private View mInflate;
    private ImageView mLeftButton;
    private CheckBox mCheckBoxFlash;
    private CustomView mCustomView;
    private ImageView mbtnTakePhoto;

    private EXIDCardResult exidCardResult;
    private int productType = 1;
    private String applyFlag;
    /**
     * Built in two stages: click puts the identity fields, then showBqsInfo or showResult adds the
     * device fields before submitting. It is never cleared, so a second attempt overwrites the
     * same keys.
     */
    private Map<String, String> params = new HashMap<>();
    private TextView mTvHint;
    /**
     * Side for the next scan, true for the front. click sets it before requesting permission, and
     * startScan passes it on.
     */
    private boolean isFace = true;

    /**
     * Message 1 recomputes whether next is enabled. Senders post it after changing isFrontScan,
     * isBackScan or isContract, so the check runs on the main looper with current values. For
     * example, both sides scanned with the box unchecked gives false. Other message codes are
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint({"NewApi", "ResourceAsColor"})
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (isFrontScan && isBackScan && isContract) {
                        btnNext.setEnabled(true);
                    } else {
                        btnNext.setEnabled(false);
                    }
                    break;
            }
        }
    };

    /**
     * Hides the right topbar button and makes back simply finish the activity.
     */
    private void initTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("验证个人信息");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * createPresenter delegates here; the casts of mvpPresenter to IdentityPresenter throughout
     * this class need the presenter to be this type.
     */
    protected IdentityPresenter buildPresenter() {
        return new IdentityPresenter(this);
    }

    /**
     * Order matters: setContentView must come before ButterKnife.bind so the ids resolve, and bind
     * before initTopbar and the checkbox listener, which use bound fields. The a_2.a().a(this)
     * call is paired with a_2.a().b() in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initTopbar();
        // Missing extras fall back to productType 1 and a null applyFlag.
        productType = getIntent().getIntExtra("productType", 1);
        applyFlag = getIntent().getStringExtra("apply_flag");
        //初始化SDK
        a_2.a().a(this);
        //自定义扫描界面
        mInflate = getLayoutInflater().inflate(R.layout.customview, null);
        //自定义界面按钮
        mLeftButton = mInflate.findViewById(R.id.btn_back_id);
        mCheckBoxFlash = mInflate.findViewById(R.id.cb_flash_id);
        mCustomView = mInflate.findViewById(R.id.customFrame);
        mbtnTakePhoto = mInflate.findViewById(R.id.btn_photo_id);
        mTvHint = mInflate.findViewById(R.id.tv_hint);
        //点击拍照事件
        mbtnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i.b().K();
            }
        });
        //左上角返回事件
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i.b().L();
            }
        });
        //灯光控制
        mCheckBoxFlash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                i.b().c(isChecked);
            }
        });
        //同签同意书选择
        cbBankContract.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Posts to the handler instead of enabling directly, so checkbox and scan changes
                // all go through the one rule in handleMessage.
                isContract = isChecked;
                handler.sendEmptyMessage(1);
            }
        });

        // The button starts disabled. The handler enables it once both sides are scanned and the
        // box is checked, and showData or showError turn it back on after a submission.
        PasswordToggleHelper.setButtonEnabled(btnNext, false);

        ((IdentityPresenter) mvpPresenter).loadIdCardInfo();
    }

    /**
     * One handler for six views, told apart by id. For each side, the upload and re-scan views act
     * alike apart from the analytics event: they set isFace, swap the overlay hint and request
     * camera permission. btn_next checks the front, then the back, then the agreement. The
     * identity fields are written into params before the agreement check, so a refusal there still
     * leaves them in the map.
     */
    @OnClick({R.id.rl_upload_info1, R.id.tv_chaxun_url,
            R.id.rl_upload_info2, R.id.ll_re_scan1, R.id.ll_re_scan2,
            R.id.btn_next})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_chaxun_url:
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", "http://agreement.example/agreement/authorization.html");
                startActivity(intent);
                break;
            case R.id.rl_upload_info1:
                isFace = true;
                mTvHint.setText(getResources().getString(R.string.scan_font_txt));
                CreditXAgent.onClick(ActionName.Click.VERIFY_ID_PIC_FRNT);
                //请求相机权限
                ValidatePermissions.requestPermissions(this);
                break;
            case R.id.rl_upload_info2:
                isFace = false;
                mTvHint.setText(getResources().getString(R.string.scan_back_txt));
                CreditXAgent.onClick(ActionName.Click.VERIFY_ID_PIC_BAK);
                ValidatePermissions.requestPermissions(this);
                break;
            case R.id.ll_re_scan1:
                isFace = true;
                mTvHint.setText(getResources().getString(R.string.scan_font_txt));
                ValidatePermissions.requestPermissions(this);
                break;
            case R.id.ll_re_scan2:
                isFace = false;
                mTvHint.setText(getResources().getString(R.string.scan_back_txt));
                ValidatePermissions.requestPermissions(this);
                break;
            case R.id.btn_next:
                userName = tvName.getText().toString();
                idCardNumber = tvIdcard.getText().toString();
                String validitytime = tvValidity.getText().toString();
                String signOrganization = tvSignOrganization.getText().toString();
                // Uses isFrontUpload, not isFrontScan, so a scanned side whose upload never got a
                // 200 blocks submission here.
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(idCardNumber) || !isFrontUpload) {
                    ToastUtil.show("请先上传身份证人像面信息");
                    return;
                }
                if (TextUtils.isEmpty(validitytime) || TextUtils.isEmpty(signOrganization) || !isBackUpload) {
                    ToastUtil.show("请先上传身份证国徽面信息");
                    return;
                }
                // loginId falls back to null when 'user_login_id' was never stored.
                params.put("loginId", SpUtil.getString("user_login_id", null));
                params.put("name", userName);
                params.put("idCard", idCardNumber);
                if (!TextUtils.isEmpty(validitytime)) {
                    // The validity text is split on '-' into start and end: 'X-Y' gives
                    // idCardStartTime X and idCardEndTime Y. showIdCardInfo builds the text in
                    // that same start-end form.
                    String[] split = validitytime.split("-");
                    String start = split[0];
                    String end = split[1];
                    params.put("idCardStartTime", start);
                    params.put("idCardEndTime", end);
                }
                params.put("idCardPoliceStation", signOrganization);
                params.put("idCardAddress", idCardAddress);
                if (!cbBankContract.isChecked()) {
                    ToastUtil.show("请先勾选协议");
                    return;
                }
                //查询白骑士信息
                PasswordToggleHelper.setButtonEnabled(btnNext, false);
                ((IdentityPresenter) mvpPresenter).queryBqsInfo();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The b_2 callbacks d through h and a(float) have empty bodies here; among the b_2 methods
     * only a(Parcelable) does work.
     */
    @Override
    public void d() {

    }

    @Override
    public void e() {

    }

    @Override
    public void f() {

    }

    @Override
    public void g() {

    }

    @Override
    public void h() {

    }

    @Override
    public void a(float v) {

    }

    /**
     * Upload result for one side, 1 for the front and 2 for the back, as passed to
     * uploadIdentityImage. Only code 200 sets a flag; any other code leaves it unchanged without a
     * message. A non-numeric code makes parseInt throw.
     */
    @Override
    public void showItem(int side, BaseEntity baseEntity) {
        if (Integer.parseInt(baseEntity.getCode()) == 200) {
            switch (side) {
                case 1:
                    //正面上传成功
                    isFrontUpload = true;
                    break;
                case 2:
                    //反面上传成功
                    isBackUpload = true;
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Handles a recognised card. The confirmation dialog is built on the context from i.b().J()
     * and cannot be cancelled. Field c picks the side: 1 fills the front views, 2 the back, and
     * any other value only shows the dialog.
     */
    @Override
    public void a(Parcelable parcelable) {
        i.b().b(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(i.b().J());
        builder.setMessage("识别成功，点击退出");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                i.b().L();
            }
        });
        builder.create().show();
        exidCardResult = (EXIDCardResult) parcelable;
        if (exidCardResult.c == 1) {
            // When the bitmap cannot be saved, a toast appears and the method returns before any
            // view or flag changes, so the side stays unscanned.
            File file = ImageUtil.saveBitmap(exidCardResult.n);
            if (file == null) {
                ToastUtil.show("照片模糊或者非正面信息，请重新上传");
                return;
            }
            rlUploadInfo1.setVisibility(View.GONE);
            llIdcard1.setVisibility(View.VISIBLE);
            tvName.setText(exidCardResult.e);
            // Puts the cursor after the name, since the field stays editable.
            tvName.setSelection(exidCardResult.e.length());
            tvIdcard.setText(exidCardResult.d);
            idCardAddress = exidCardResult.g;
            ivFront.setImageBitmap(exidCardResult.n);
            // When l equals 1, only a warning toast is shown; the side is still accepted and
            // uploaded.
            if (exidCardResult.l == 1) {
                ToastUtil.show("检测到身份证正面图像四周有遮挡");
            }
            ((IdentityPresenter) mvpPresenter).uploadIdentityImage(1, file);
            if (!TextUtils.isEmpty(tvName.getText().toString()) && !TextUtils.isEmpty(tvIdcard.getText().toString())) {
                isFrontScan = true;
                handler.sendEmptyMessage(1);
            }
        } else if (exidCardResult.c == 2) {
            File file = ImageUtil.saveBitmap(exidCardResult.n);
            if (file == null) {
                ToastUtil.show("照片模糊或者非反面信息，请重新上传");
                return;
            }
            rlUploadInfo2.setVisibility(View.GONE);
            llIdcard2.setVisibility(View.VISIBLE);
            tvSignOrganization.setText(exidCardResult.j);
            tvSignOrganization.setSelection(tvSignOrganization.getText().toString().length());
            tvValidity.setText(exidCardResult.k);
            ivBack.setImageBitmap(exidCardResult.n);
            if (exidCardResult.l == 1) {
                ToastUtil.show("检测到身份证背面图像四周有遮挡");
            }
            ((IdentityPresenter) mvpPresenter).uploadIdentityImage(2, file);
            if (!TextUtils.isEmpty(tvSignOrganization.getText().toString()) && !TextUtils.isEmpty(tvValidity.getText().toString())) {
                isBackScan = true;
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Outcome of submitIdentityInfo. The button is re-enabled first, whatever the code. 200 saves
     * the name and ID number, reports success and finishes. 888 shows the message and calls
     * ActivityStack.finishActivities, which holds this activity since onCreate added it. Any other
     * code shows the message and leaves the form for another try.
     */
    @Override
    public void showData(BaseEntity baseEntity) {
        PasswordToggleHelper.setButtonEnabled(btnNext, true);
        switch (Integer.parseInt(baseEntity.getCode())) {
            case 200:
                ToastUtil.show("提交成功");

                SpUtil.putString("user_name", userName);
                SpUtil.putString("user_idcard", idCardNumber);

                CreditXAgent.onSubmit(ActionName.Submit.VERIFY_ID, CreditXAgent.ActionStatus.SUCCESS, "verify success");

                finish();
                break;
            case 888:
                ToastUtil.show(baseEntity.getMsg());
                ActivityStack.getInstance().finishActivities();
                break;
            default:
                ToastUtil.show(baseEntity.getMsg());
                break;
        }
    }

    /**
     * Copies the device details from the result into params, turning the numeric coordinates into
     * strings by concatenation, then submits the combined map.
     */
    @Override
    public void showBqsInfo(BqsInfoModel bqsInfoModel) {
        BqsInfoModel.ResultDataBean resultData = bqsInfoModel.getResultData();
        params.put("tokenKey", resultData.getTokenKey());
        params.put("mac", resultData.getWifiMac());
        params.put("imei", resultData.getImei());
        params.put("ip", resultData.getIp());
        params.put("longitude", resultData.getLongitude() + "");
        params.put("latitude", resultData.getLatitude() + "");
        params.put("versionCode", DeviceInfo.getVersionCode(this));
        params.put("appType", "android");

        ((IdentityPresenter) mvpPresenter).submitIdentityInfo(params);
    }

    /**
     * When the server holds no ID number, both upload prompts show and no flag changes. Otherwise
     * both sides appear as done and both upload flags are set, so the user can submit without
     * rescanning. Images load with memory and disk caching off, so each visit fetches them again.
     * Validity is rebuilt as start-end, the form click splits.
     */
    @Override
    public void showIdCardInfo(IdCardInfoModel idCardInfoModel) {
        if (TextUtils.isEmpty(idCardInfoModel.getAppUser().getIdcard())) {
            rlUploadInfo1.setVisibility(View.VISIBLE);
            rlUploadInfo2.setVisibility(View.VISIBLE);
            llIdcard1.setVisibility(View.GONE);
            llIdcard2.setVisibility(View.GONE);
        } else {
            rlUploadInfo1.setVisibility(View.GONE);
            rlUploadInfo2.setVisibility(View.GONE);
            llIdcard1.setVisibility(View.VISIBLE);
            llIdcard2.setVisibility(View.VISIBLE);

            isFrontUpload = true;
            isBackUpload = true;

            tvName.setText(idCardInfoModel.getAppUser().getName());
            tvIdcard.setText(idCardInfoModel.getAppUser().getIdcard());
            System.out.println("正面：：" + idCardInfoModel.getAppUser().getIdCardFrontSide());
            Glide.with(this)
                    .load(idCardInfoModel.getAppUser().getIdCardFrontSide())
                    .placeholder(R.mipmap.idcard_face)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivFront);
            // The scan flags follow the same non-empty-text rule as a(Parcelable), so the button
            // state matches what a fresh scan would give.
            if (!TextUtils.isEmpty(tvName.getText().toString()) && !TextUtils.isEmpty(tvIdcard.getText().toString())) {
                isFrontScan = true;
                handler.sendEmptyMessage(1);
            }
            tvSignOrganization.setText(idCardInfoModel.getAppUser().getIdCardPoliceStation());
            tvValidity.setText(idCardInfoModel.getIdCardStartTime() + "-" + idCardInfoModel.getIdCardEndTime());
            Glide.with(this)
                    .load(idCardInfoModel.getAppUser().getIdCardBackSide())
                    .placeholder(R.mipmap.idcard_face)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivBack);
            idCardAddress = idCardInfoModel.getAppUser().getIdCardAddress();
            if (!TextUtils.isEmpty(tvSignOrganization.getText().toString()) && !TextUtils.isEmpty(tvValidity.getText().toString())) {
                isBackScan = true;
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Re-enables the button so the user can retry, shows the error and records a failed verify
     * submission.
     */
    @Override
    public void showError(String s) {
        PasswordToggleHelper.setButtonEnabled(btnNext, true);

        ToastUtil.show(s);

        CreditXAgent.onSubmit(ActionName.Submit.VERIFY_ID, CreditXAgent.ActionStatus.FAILED, "verify Failed");
    }

    /**
     * Takes the place of showBqsInfo: keeps the returned tokenKey and sends versionCode and
     * appType just as showBqsInfo does.
     */
    @Override
    public void showResult(String tokenKey, String message) {
        Log.d("validateTag", "调用白骑士失败-->>" + message);
        params.put("tokenKey", tokenKey);
        // On this path the device fields go out as empty strings; the message argument only
        // reaches the log.
        params.put("mac", "");
        params.put("imei", "");
        params.put("ip", "");
        params.put("longitude", "");
        params.put("latitude", "");
        params.put("versionCode", DeviceInfo.getVersionCode(this));
        params.put("appType", "android");

        ((IdentityPresenter) mvpPresenter).submitIdentityInfo(params);
    }

    /**
     * Permission rationale dialog; it cannot be dismissed by back or an outside tap. 设置 continues
     * the pending request and 取消 cancels it.
     */
    void showCameraRationale(final PermissionRequest request) {
        new android.support.v7.app.AlertDialog.Builder(this)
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
                })
                .setCancelable(false)
                .setMessage("需要您授权\"相机\"和\"存储\"权限，请在设置中开启")
                .show();
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(mActivity, "请稍候...");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    /**
     * Paired with the a_2.a().a(this) call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        a_2.a().b();
    }

    /**
     * Passes the overlay, the package name and isFace to i.b(), then starts with this activity as
     * both context and b_2 callback, so the result lands in a(Parcelable). isFace must already be
     * set, as click does.
     */
    public void startScan() {
        i.b().a(mInflate);
        i.b().b(1);

        i.b().a(getPackageName());

        i.b().a(ValidateActivity.this, ValidateActivity.this, isFace);
    }

    /**
     * onPause and onResume bracket page tracking, so each visit reports one enter and one leave.
     */
    @Override
    public void onPause() {
        super.onPause();

        CreditXAgent.onLeavingPage(PageName.ID_VERIFY);
    }

    @Override
    public void onResume() {
        super.onResume();

        CreditXAgent.onEnteringPage(PageName.ID_VERIFY);
    }

    /**
     * 相机权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the grant results to the ValidatePermissions dispatcher, which calls this
        // activity's permission callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ValidatePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shows a toast only; no scan starts and no view or flag changes.
     */
    void onCameraDenied() {
        ToastUtil.show("拒绝相机权限将无法使用身份证扫描");
    }

    /**
     * Shown when the camera permission is turned off, as its message says. The dialog cannot be
     * dismissed without a choice: 好的 opens the settings page and 取消 just closes it.
     */
    void showCameraSettingsDialog() {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The app's settings page, where the camera permission can be turned on.
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("您已经禁止了相机权限,是否现在去开启")
                .show();
    }
}
