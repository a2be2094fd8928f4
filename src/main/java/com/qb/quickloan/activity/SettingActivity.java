/*
 * Settings screen that opens the login password or gesture password screens, logs the user out,
 * and shows whether a gesture code exists. onResume rereads the code from SpUtil under the current
 * user_login_id key each time the screen comes to the front. That keeps the label current after a
 * code is set on a screen opened from here. Logging out calls SpUtil.clearPreservingToken and
 * replaces this screen with LoginActivity.
 */
package com.qb.quickloan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.widget.TopbarView;

public class SettingActivity extends MvpActivity {

    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.rl_login_pwd)
    RelativeLayout rlLoginPwd;
    @Bind(R.id.rl_gesturepwd)
    RelativeLayout rlGesturePwd;
    @Bind(R.id.btn_exit_login)
    Button btnExitLogin;
    @Bind(R.id.tv_gesPwd)
    TextView gesPwdLabel;

    /**
     * Set and read only in onResume; null means no code is stored for the current login id.
     */
    private String gesturePwd;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initTopbar();
    }


    private void initTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("设置");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.rl_login_pwd, R.id.rl_gesturepwd, R.id.btn_exit_login})
    public void click(View v) {
        Intent intent;
        // The three ids match those wired in the binder; any other view falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.rl_login_pwd:
                intent = new Intent(mActivity, UpdatePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_gesturepwd:
                intent = new Intent(mActivity, GesturePwdActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_exit_login:
                SpUtil.clearPreservingToken();
                intent = new Intent(mActivity, LoginActivity.class);
                startActivity(intent);
                // finish removes settings from the back stack, so Back from the login screen does
                // not return here.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The inner read gets the login id ("-1" if none); the outer read uses it as the key, with
        // null as the default when nothing is stored.
        gesturePwd = SpUtil.getString(SpUtil.getString("user_login_id", "-1"), null);
        if (gesturePwd != null)
            gesPwdLabel.setText("已设置");
        else
            gesPwdLabel.setText("未设置");
    }
}
