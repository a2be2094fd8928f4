/*
 * Changes the gesture password in stages, all handled by one callback. First, the drawing must
 * equal the code stored through SpUtil under the current user_login_id, which sets isNewStep. Then
 * the first new drawing is kept in firstGesture, and a later drawing that matches it is stored
 * under the same key before the screen is left. Whether firstGesture is empty tells the two
 * new-code stages apart. The forgot text opens LoginActivity with isForget set.
 */
package com.qb.quickloan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.widget.GestureContentView;
import com.qb.quickloan.widget.GestureDrawline;
import com.qb.quickloan.widget.TopbarView;

public class UpdateGestureActivity extends MvpActivity {
    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.tv_gesture)
    TextView tvGesture;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.tv_forget_gesture)
    TextView tvForgetGesture;

    private GestureContentView gestureView;
    private int minPointCount = 3;
    /**
     * 第一次输入的新手势密码
     */
    private String firstGesture = "";

    /**
     * Becomes true once the old code is confirmed and never returns to false here, so later wrong
     * drawings never ask for the old code again.
     */
    boolean isNewStep = false; // 第二步

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_gesture);
        ButterKnife.bind(this);
        initTopbar();
        initGestureView();
    }

    private void initTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("修改手势密码");
        topbar.setLineVisibility(false);
        topbar.setCenterTextColor(getResources().getColor(R.color.white));
        topbar.setTopBarBg(R.color.mineNotification);
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateGestureActivity.this.finish();
            }
        });
    }

    private void initGestureView() {
        // 设置显示忘记手势密码
        tvForgetGesture.setVisibility(View.VISIBLE);
        //设置标题
        tvGesture.setText("请绘制原手势密码");
        // 读取已保存的手势密码
        final String gesturePassword = SpUtil.getString(SpUtil.getString("user_login_id", "-1"), null);
        // Same 90% width as the setup screen, e.g. 1080 * 9 / 10 = 972.
        int mScreenWidth = DeviceInfo.getScreenSize(UpdateGestureActivity.this)[0] * 9 / 10;

        gestureView = new GestureContentView(UpdateGestureActivity.this, mScreenWidth, false, "", new GestureDrawline.GestureCallBack() {

            @Override
            public void onGestureCodeInput(String inputCode) {
                if (isNewStep) {
                    // An empty firstGesture means this drawing is the first new one; that branch
                    // stores it without any length check.
                    if (!TextUtils.isEmpty(firstGesture)) {
                        // The length rule is applied when the second new drawing arrives. A kept
                        // code under 4 characters is dropped and the current drawing ignored, e.g.
                        // a 3-character first code makes the user start the new code over.
                        if (firstGesture.length() < 4) {
                            ToastUtil.show("手势密码最少连接4个点");
                            gestureView.clearDrawlineState(0);
                            // 过短的新手势作废，重新绘制
                            firstGesture = "";
                            tvGesture.setText("请绘制新手势密码");
                            return;
                        }
                        // A match stores inputCode under the current login id ("-1" if none) and
                        // leaves through onBackPressed.
                        if (inputCode.equals(firstGesture)) {
                            ToastUtil.show("设置修改密码成功");
                            gestureView.clearDrawlineState(0);
                            //设置手势密码
                            String currLoginId = SpUtil.getString("user_login_id", "-1");
                            SpUtil.commitString(currLoginId, inputCode);
                            UpdateGestureActivity.this.onBackPressed();
                        } else {
                            // firstGesture is kept on a mismatch, so only the confirmation is
                            // redrawn.
                            gestureView.clearDrawlineState(0);
                            tvGesture.setText("与上次绘制不一致，请重新绘制");
                        }
                    } else {
                        firstGesture = inputCode;
                        tvGesture.setText("请再次绘制新手势密码");
                        gestureView.clearDrawlineState(0);
                    }
                } else {
                    //进入修改界面，第一次输入原始密码,进行确认
                    if (inputCode.equals(gesturePassword)) {
                        tvGesture.setText("请绘制新手势密码");
                        gestureView.clearDrawlineState(0);
                        isNewStep = true;
                    } else {
                        // A wrong old code only shows a toast; the prompt and step stay, with no
                        // limit on tries.
                        ToastUtil.show("手势密码不正确");
                        gestureView.clearDrawlineState(0);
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
        gestureView.setParentView(container);
    }


    @OnClick({R.id.tv_forget_gesture})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_gesture:
                Intent intent = new Intent(this, LoginActivity.class);
                // LoginActivity is started with the boolean extra isForget set to true; this
                // screen does not finish and stays on the back stack.
                intent.putExtra("isForget", true);
                startActivity(intent);
                break;
        }
    }
}
