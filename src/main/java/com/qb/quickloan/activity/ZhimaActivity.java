package com.qb.quickloan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.model.response.ZhiMaLivingModel;
import com.qb.quickloan.model.response.ZhimaAuthorModel;
import com.qb.quickloan.presenter.ZhimaPresenter;
import com.qb.quickloan.util.ActivityStack;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.ZhimaView;
import com.qb.quickloan.widget.TopbarView;

import java.net.URLEncoder;
import java.util.List;

public class ZhimaActivity extends MvpActivity implements ZhimaView{


    /**
     * bizNo and isBinding come from server responses in showLiving and showAuthor; several places
     * compare isBinding with "1".
     */
    private String bizNo, name, idCardNum, applyFlag, isBinding;
    @Bind(R.id.topbar)
    TopbarView topbar;
    /**
     * Taken from the productType extra; it is 1 when the extra is absent.
     */
    private int productType = 1;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhima);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);
        setupTopbar();
        name = getIntent().getStringExtra("name");
        idCardNum = getIntent().getStringExtra("idcardNum");
        applyFlag = getIntent().getStringExtra("apply_flag");
        productType = getIntent().getIntExtra("productType", 1);
        // A missing name or ID number in the intent falls back to the saved values, and to "" when
        // nothing has been saved.
        if (TextUtils.isEmpty(name)) {
            name = SpUtil.getString("user_name", "");
        }
        if (TextUtils.isEmpty(idCardNum)) {
            idCardNum = SpUtil.getString("user_idcard", "");
        }
    }

    protected ZhimaPresenter newPresenter() {
        return new ZhimaPresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null && uri.toString().startsWith("sudai://")) {
            if (!isBinding.equals("1"))
                ((ZhimaPresenter) mvpPresenter).queryZhimaLiving(bizNo);
        }
    }

    private void launchAlipayAuth(String url) {
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url="
                    + URLEncoder.encode(url)));
            startActivity(intent);
        } else {
            new AlertDialog.Builder(ZhimaActivity.this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(intent);
                        }})
                    .setNegativeButton("算了",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    private void setupTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("芝麻信用");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private boolean isAlipayInstalled() {
        PackageManager pManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = pManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (null != list && list.size() > 0)
            return true;
        else
            return false;
    }

    /**
     * The generated binder calls this through its debouncing listener, and the id check keeps the
     * action to the submit button.
     */
    @OnClick(R.id.btn_register_sumbit)
    public void click(View view) {
        if (view.getId() == R.id.btn_register_sumbit) {
            ((ZhimaPresenter) mvpPresenter).queryZhimaAuthor();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the WebViewActivity started in showAuthor, which returns RESULT_OK
        // with isSuc true once its page reaches zhima.html.
        if (requestCode == 0 && resultCode == RESULT_OK && data.getBooleanExtra("isSuc",false)){
            ((ZhimaPresenter) mvpPresenter).checkZhimaStatus();
        }
    }

    @Override
    public void showData(BaseEntity data) {
        // The response code is parsed as a number, and 200 means success. A code that is not
        // numeric makes parseInt throw NumberFormatException.
        if (Integer.parseInt(data.getCode()) == 200) {
            // After a good status check, an account that is not yet bound goes on to submit the
            // certification with name and idCardNum; a bound one is done.
            if (!isBinding.equals("1")) {
                ((ZhimaPresenter) mvpPresenter).submitZhimaCert(name, idCardNum);
            } else {
                ToastUtil.show("认证成功");
                finish();
            }
        } else {
            ToastUtil.show(data.getMsg());
        }
    }

    @Override
    public void showLiving(ZhiMaLivingModel data) {
        // Saved so that onNewIntent can query the outcome of this authorization later.
        this.bizNo = data.getBizNo();
        launchAlipayAuth(data.getUrl());
    }

    @Override
    public void showAuthor(ZhimaAuthorModel data) {
        if (Integer.parseInt(data.getCode()) == 200) {
            // Stored here, before the later steps, because showData and onNewIntent read it.
            isBinding = data.getIsBinding();
            // An account that is already authorized skips the web step and checks its status
            // straight away.
            if (data.isAuthorized()) {
                ((ZhimaPresenter) mvpPresenter).checkZhimaStatus();
            } else {
                String url = data.getUrl();
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("url", url);
                // Request code 0 matches the check in onActivityResult.
                startActivityForResult(intent,0);
            }
        } else {
            ToastUtil.show(data.getMsg());
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(mActivity,"请稍候...");
    }

    @Override
    public void showLivingResult(ZhiMaLivingModel data) {
        // On failure the screen stays open so the user can try again.
        if (data.isPassed()) {
            ToastUtil.show("认证成功");
            finish();
        }else {
            ToastUtil.show("认证失败,请重新认证!");
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }



}
