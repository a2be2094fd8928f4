/*
 * Shows a gesture lock that compares the drawn pattern with the one SpUtil stores under the
 * current user_login_id, and finishes on a match. A wrong pattern shows an error and clears the
 * drawing with a 1500 argument, against 0 on success. The forget link clears stored data, opens
 * LoginActivity with isForget set, and closes the lock. The back key only moves the task to the
 * background.
 */
package com.qb.quickloan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.widget.GestureContentView;
import com.qb.quickloan.widget.GestureDrawline;

/**
 * 手势解锁：回到前台时校验当前登录账号保存的手势，通过后关闭本页。
 */
public class LoginGesturePwdActivity extends MvpActivity {

    private TextView tvGesture;
    private GestureContentView gestureView;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; MvpActivity allows null and then skips detachView.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_gesture);
        tvGesture = findViewById(R.id.tv_gesture);
        // The gesture is saved under the login id.
        String gesturePassword = SpUtil.getString(SpUtil.getString("user_login_id", "-1"), null);
        // The gesture view is 90% of the first screen dimension. On a 1080-pixel-wide screen, 1080
        // * 9 / 10 gives 972. Multiplying before dividing keeps integer math from truncating to 0.
        int width = DeviceInfo.getScreenSize(this)[0] * 9 / 10;
        gestureView = new GestureContentView(this, width, true, gesturePassword, new GestureDrawline.GestureCallBack() {

            @Override
            public void onGestureCodeInput(String inputCode) {

            }

            @Override
            public void checkSuccess() {
                gestureView.clearDrawlineState(0);
                finish();
            }

            @Override
            public void checkFail() {
                tvGesture.setText("手势密码错误，请重新绘制");
                gestureView.clearDrawlineState(1500);
            }
        });
        gestureView.setParentView((FrameLayout) findViewById(R.id.container));
        findViewById(R.id.tv_forget_gesture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forgotten gesture: log out, log in again with the password, then set a new gesture.
                clearSpInfo();
                // mActivity comes from the base activity and is this screen.
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("isForget", true);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 解锁前返回键不进入应用，只退到后台
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
