/*
 * Chooses the first screen at start. When the stored isFirstInstall flag reads false, it opens
 * WelcomeGuideActivity and finishes at once. Otherwise it writes the flag as true, shows the
 * splash layout, and after 1000 ms opens MainActivity.
 */
package com.qb.quickloan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.util.SpUtil;

public class SplashActivity extends MvpActivity {

    @Bind(R.id.iv_splash)
    ImageView ivSplash;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断 sharedpreference中是否存在 标记是否第一次安装
        //如果不存在，进入引导页
        //存在，跳转到主界面
        boolean isFirstInstall = SpUtil.getBoolean("isFirstInstall");
        if (!isFirstInstall) {
            startActivity(new Intent(SplashActivity.this, WelcomeGuideActivity.class));
            finish();
        } else {
            SpUtil.commitBoolean("isFirstInstall", true);
            // Layout and view binding happen only in this branch; the guide branch finishes
            // without setting any content.
            setContentView(R.layout.activity_splash);
            ButterKnife.bind(this);

            //delay jump
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToMain();
                }
            }, 1000);
        }
    }


    private void goToMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return to it.
        finish();
    }
}
