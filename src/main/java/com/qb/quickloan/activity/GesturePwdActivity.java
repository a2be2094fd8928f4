/*
 * Gesture-lock settings screen whose toggle reflects whether a gesture is stored in SpUtil under
 * the current login id. Turning it on with no stored gesture opens SetGesturePwdActivity, and
 * turning it off erases the stored gesture. Either way, the isOpenGesPwd flag records the new
 * state. onResume re-reads storage, so returning from the set-up screen settles the toggle on
 * whether a gesture was actually saved.
 */
package com.qb.quickloan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.widget.TopbarView;

// 手势密码
public class GesturePwdActivity extends MvpActivity{

	@Bind(R.id.topbar)
	TopbarView topbar;
	@Bind(R.id.tb_switch)
	ToggleButton tbSwitch;
	@Bind(R.id.tv_update_pwd)
	TextView tvUpdatePwd;


	private void initTopbar() {
		topbar.setRightButton(View.INVISIBLE);
		topbar.setCenterText("手势密码");
		topbar.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	/**
	 * tb_switch falls to the default branch; its state changes are handled by the checked-change
	 * listener set in onCreate.
	 */
	@OnClick({R.id.tb_switch, R.id.tv_update_pwd})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.tv_update_pwd:
				startActivity(new Intent(mActivity,
						UpdateGestureActivity.class));
				break;
			default:

				break;
		}
	}
	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_pwd);
		ButterKnife.bind(this);
		initTopbar();
		tbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// Without a stored login id, the key "-1" is used, so both the gesture lookup and
				// the erase work on that key.
				String loginId = SpUtil.getString("user_login_id", "-1");

				if(isChecked ) {
					String gestureContent = SpUtil.getString(loginId, null);
					if(gestureContent == null) {
						startActivity(new Intent(mActivity, SetGesturePwdActivity.class));

					} else {
						tvUpdatePwd.setVisibility(View.VISIBLE);
					}
				} else {
					tvUpdatePwd.setVisibility(View.GONE);
					SpUtil.commitString(loginId,null);

				}
				SpUtil.commitBoolean("isOpenGesPwd", isChecked);
			}
		});
	}

	/**
	 * setChecked fires the checked-change listener when the state changes. For example, if the
	 * user turns the toggle on, leaves the set-up screen without saving and returns, the gesture
	 * is still null. setChecked(false) then runs the off branch, which erases the key and stores
	 * isOpenGesPwd as false.
	 */
	@Override
	public void onResume() {
		super.onResume();
		String loginId = SpUtil.getString("user_login_id", "-1");
		String gestureContent = SpUtil.getString(loginId, null);

		if(gestureContent != null) {
			tbSwitch.setChecked(true);
			tvUpdatePwd.setVisibility(View.VISIBLE);

		} else {
			tbSwitch.setChecked(false);
			tvUpdatePwd.setVisibility(View.GONE);
		}
	}
}
