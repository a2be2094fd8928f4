/*
 * Three text watchers record whether the phone, code and password fields are empty and post
 * message 1 to validationHandler, which enables submit only when all three hold text. Tapping the
 * send-code view checks the phone, asks the presenter for an SMS and starts a 60-second
 * SendCodeTimer. The timer keeps the view unclickable and shows the seconds left until it ends.
 * Tapping submit re-checks each field and the password length before calling the presenter.
 * showResult toasts the SMS outcome, and showData toasts a reply and closes the screen on code
 * 200.
 */
package com.qb.quickloan.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.model.request.ReqSendMsg;
import com.qb.quickloan.presenter.ForgetPasswordPresenter;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.BaseEntityStringView;
import com.qb.quickloan.widget.ClearEditText;
import com.qb.quickloan.widget.TopbarView;

/**
 * Password reset. It sends an SMS code request with type "2", then submits the code, phone and new
 * password through ForgetPasswordPresenter.forgetPassword.
 */
public class ForgetPWDActivity extends MvpActivity implements BaseEntityStringView{

	@Bind(R.id.topbar)
	TopbarView topbar;
	@Bind(R.id.et_register_phone)
	ClearEditText etRegisterPhone;
	@Bind(R.id.et_register_msg)
	ClearEditText etRegisterMsg;
	@Bind(R.id.tv_register_sendMsg)
	TextView tvSendMsg;
	@Bind(R.id.et_register_pwd)
	ClearEditText etRegisterPwd;
	@Bind(R.id.iv_register_passwordStatus)
	ImageView ivPasswordStatus;
	@Bind(R.id.btn_sumbit)
	Button btnSubmit;
	private SendCodeTimer sendCodeTimer; // 发送验证码的定时器
	/**
	 * Each flag is set only by its own field's afterTextChanged and read only by
	 * validationHandler. All three start false, matching the initially disabled button.
	 */
	private boolean phoneFilled = false;// 是否输入手机号
	private boolean msgFilled = false;// 是否输入验证码
	private boolean pwdFilled = false;// 是否输入密码

	private void initTopbar() {
		topbar.setRightButton(View.INVISIBLE);
		topbar.setCenterText("忘记密码");
		topbar.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	/**
	 * 添加输入监视器
	 */

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void addInputWatchers() {
		btnSubmit.setEnabled(false);
		etRegisterPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(s)) {
					phoneFilled = true;
				} else {
					phoneFilled = false;
				}
				// Posts to validationHandler instead of toggling the button here. The handler
				// recomputes from all three flags, so the order of edits across fields does not
				// matter.
				validationHandler.sendEmptyMessage(1);
			}
		});
		etRegisterMsg.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(s)) {
					msgFilled = true;
				} else {
					msgFilled = false;
				}
				validationHandler.sendEmptyMessage(1);
			}
		});
		etRegisterPwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(s)) {
					pwdFilled = true;
				} else {
					pwdFilled = false;
				}
				validationHandler.sendEmptyMessage(1);
			}
		});

	}

	@SuppressLint("HandlerLeak")
	private Handler validationHandler = new Handler() {
		@SuppressLint({"NewApi", "ResourceAsColor"})
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// For example, if the phone and code are filled but the password has been
					// cleared, pwdFilled is false and the button turns off again.
					if (phoneFilled && msgFilled && pwdFilled) {
						btnSubmit.setEnabled(true);
					} else {
						btnSubmit.setEnabled(false);
					}
					break;

				default:
					break;
			}
		}

	};

	protected ForgetPasswordPresenter buildPresenter() {
		return new ForgetPasswordPresenter(this);
	}

	@Override
	public void showData(BaseEntity data) {
		ToastUtil.show(data.getMsg());
		// The code string must parse as an integer. Only 200 closes the screen; any other code
		// leaves it open after the toast.
		if (Integer.parseInt(data.getCode()) == 200) {
			ForgetPWDActivity.this.finish();
		}
	}

	@Override
	public void showError(String msg) {
		ToastUtil.show(msg);
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showMessage(String data) {
		ToastUtil.show(data);
	}

	@Override
	public void showResult(BaseEntity result) {
		// Only a 200 code gets the fixed success toast; any other code shows the server's message
		// instead.
		if (Integer.parseInt(result.getCode()) == 200) {
			ToastUtil.show("短信发送成功");
		} else {
			ToastUtil.show(result.getMsg());
		}

	}

	@OnClick({R.id.tv_register_sendMsg, R.id.btn_sumbit})
	public void click(View view) {
		// Read once for both branches, since each one validates the phone before doing anything
		// else.
		String phone = etRegisterPhone.getText().toString();
		switch (view.getId()) {
			case R.id.tv_register_sendMsg:
				if (TextUtils.isEmpty(phone)) {
					ToastUtil.show("请先输入手机号");
					return;
				}
				// Same 11-digit pattern as the feedback screen: 13, 15, 17 or 18 followed by eight
				// digits.
				if (!phone.matches("^((13[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$")) {
					ToastUtil.show("请先输入正确的手机号");
					return;
				}
				((ForgetPasswordPresenter) mvpPresenter).sendSms(new ReqSendMsg(
						"2", phone));
				tvSendMsg.setTextColor(getResources().getColor(
						R.color.redtext));
				// 60000 ms counted in 1000 ms steps gives about 60 ticks. A new timer replaces the
				// field on each request, and onDestroy cancels whichever timer the field holds.
				sendCodeTimer = new SendCodeTimer(60000, 1000);
				sendCodeTimer.start();
				break;

			case R.id.btn_sumbit:
				if (TextUtils.isEmpty(phone)) {
					ToastUtil.show("请先输入手机号");
					break;
				}
				if (!phone.matches("^((13[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$")) {
					ToastUtil.show("请先正确的手机号");
					break;
				}
				// The code is only checked for emptiness here; its value is passed to the
				// presenter exactly as typed.
				String msgCode = etRegisterMsg.getText().toString();
				if (TextUtils.isEmpty(msgCode)) {
					ToastUtil.show("请先短信验证码");
					break;
				}
				String pwd = etRegisterPwd.getText().toString();
				if (TextUtils.isEmpty(pwd)) {
					ToastUtil.show("请先输入密码");
				} else if (pwd.length() < 6 | pwd.length() > 20) {
					ToastUtil.show("请输入6-20位字符的密码");
				} else {
					((ForgetPasswordPresenter) mvpPresenter).forgetPassword(msgCode, phone, pwd);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Countdown that drives the send-code view. onTick keeps it unclickable and shows the seconds
	 * left, and onFinish relabels it for a resend and makes it clickable again.
	 */
	class SendCodeTimer extends CountDownTimer {
		public SendCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			tvSendMsg.setText("   重新获取  ");
			tvSendMsg.setClickable(true);
			tvSendMsg.setTextColor(getResources().getColor(R.color.redtext));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			tvSendMsg.setClickable(false); // 发送信息按钮不可点击
			// Integer division truncates, so 59999 ms left shows 59 seconds.
			tvSendMsg.setText("      " + millisUntilFinished / 1000 + "秒       ");
			tvSendMsg.setTextColor(getResources().getColor(R.color.redtext));
		}
	}

	@Override
	protected BasePresenter createPresenter() {
		return buildPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpwd);
		ButterKnife.bind(this);
		initTopbar();
		addInputWatchers();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks from updating tvSendMsg after the activity is destroyed.
		// The null check covers the case where no code was ever requested.
		super.onDestroy();
		if (sendCodeTimer != null) {
			sendCodeTimer.cancel();
		}
	}
}
