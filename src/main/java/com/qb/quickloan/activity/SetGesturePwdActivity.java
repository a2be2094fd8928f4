/*
 * Runs a two-step gesture password setup. The first drawing must have a code of at least 4
 * characters and is held in gestureCode, and the second drawing must match it. On a match, the
 * code is stored through SpUtil under the current user_login_id as key, and the screen is left.
 * isFirstStep selects which step onGestureCodeInput handles, and it is cleared only after a long
 * enough first drawing. The "flag" intent extra decides whether the top bar back button opens
 * MainActivity before finishing.
 */
package com.qb.quickloan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.widget.GestureContentView;
import com.qb.quickloan.widget.GestureDrawline;
import com.qb.quickloan.widget.TopbarView;

public class SetGesturePwdActivity extends MvpActivity {

    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.tv_gesture)
    TextView tvGesture;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.tv_forget_gesture)
    TextView tvForgetGesture;

    GestureContentView gestureView;
    //用来记录第一次输入密码
    String gestureCode;
    //默认是第一步,第一步是设置密码
    boolean isFirstStep = true;

    /**
     * Set from the boolean intent extra "flag" in onCreate, false when absent; it only changes
     * what the top bar back button does.
     */
    private boolean flagFromIntent = false;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_gesture_pwd);
        ButterKnife.bind(this);
        initTopbar();
        flagFromIntent = getIntent().getBooleanExtra("flag", false);
        initGestureView();
    }

    private void initGestureView() {
        // The gesture area is 90% of the first value from DeviceInfo.getScreenSize with integer
        // truncation, e.g. 1080 gives 1080 * 9 / 10 = 972.
        int mScreenWidth = DeviceInfo.getScreenSize(SetGesturePwdActivity.this)[0] * 9 / 10;
        gestureView = new GestureContentView(SetGesturePwdActivity.this, mScreenWidth, false, "", new GestureDrawline.GestureCallBack() {

            @Override
            public void onGestureCodeInput(String inputCode) {

                if (isFirstStep) {
                    // A code shorter than 4 characters is rejected and the step stays first. The
                    // drawing is cleared with 1500 rather than the 0 used on acceptance.
                    if (inputCode.length() < 4) {
                        gestureView.clearDrawlineState(1500);
                        tvGesture.setText("不得少于4位数，请重新绘制");
                    } else {
                        gestureCode = inputCode;
                        gestureView.clearDrawlineState(0);
                        tvGesture.setText("请再次绘制解锁图案");
                        tvGesture.setTextColor(Color.WHITE);
                        isFirstStep = false;
                    }
                } else {
                    // Compares with the code kept from the first step. On a mismatch isFirstStep
                    // stays false, so only the confirmation is redrawn, not the first pattern.
                    if (inputCode.equals(gestureCode)) {
                        ToastUtil.show("设置手势密码成功");
                        gestureView.clearDrawlineState(0);
                        //设置手势密码
                        String currLoginId = SpUtil.getString("user_login_id", "-1");
                        // The login id itself is the key ("-1" when none is stored), so each login
                        // id keeps its own gesture code.
                        SpUtil.commitString(currLoginId, inputCode);
                        // Leaves through onBackPressed, not the top bar listener, so MainActivity
                        // is not started here even when flag was true.
                        SetGesturePwdActivity.this.onBackPressed();
                    } else {
                        gestureView.clearDrawlineState(1500);
                        tvGesture.setText("与上次绘制不一致，请重新绘制");
                    }
                }
            }

            @Override
            public void checkSuccess() {

            }

            @Override
            public void checkFail() {

            }
        });

        // Places the gesture view inside the container FrameLayout bound from the layout.
        gestureView.setParentView(container);
    }

    private void initTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("设置手势密码");
        topbar.setLineVisibility(false);
        topbar.setCenterTextColor(getResources().getColor(R.color.white));
        topbar.setTopBarBg(R.color.mineNotification);
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //flag 为 true 时先回到主界面
                if (flagFromIntent) {
                    startActivity(new Intent(SetGesturePwdActivity.this, MainActivity.class));
                }
                finish();
            }
        });
    }
}
