/*
 * Feedback form: the user types a message, with a counter showing its length out of 500, and a
 * contact phone, and the submit button stays disabled until both fields hold text. On tap, click
 * checks the phone against a mobile-number pattern. It then builds a parameter map from stored
 * login data, device details and the two fields, and passes it to the FormPresenter that
 * createPresenter supplies. The reply comes back through showData, which toasts its message and
 * closes the screen when the code is 200.
 */
package com.qb.quickloan.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.presenter.FormPresenter;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.BaseEntityStatusView;
import com.qb.quickloan.widget.TopbarView;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends MvpActivity implements BaseEntityStatusView{
	
	@Bind(R.id.topbar)
	TopbarView topbar;
	@Bind(R.id.et_content)
    EditText etContent;
	@Bind(R.id.btn_submit)
	Button btnSubmit;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.et_phone)
    EditText etPhone;

    /**
     * Enables submit only when neither field is empty. Both text watchers call this after every
     * edit, so the button follows the current text. TextUtils.isEmpty only rejects empty text, so
     * a field holding just spaces counts as filled.
     */
    private void updateSubmitState() {
        String content = etContent.getText().toString();
        String phone = etPhone.getText().toString();
        if(!TextUtils.isEmpty(content) && !TextUtils.isEmpty(phone)) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }
	private void initTopbar() {
		topbar.setRightButton(View.INVISIBLE);
		topbar.setCenterText("意见反馈");
		topbar.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	protected FormPresenter buildPresenter() {
		return new FormPresenter(this);
	}

	/**
	 * The code string must parse as an integer. Any code other than 200 leaves the screen open
	 * after the toast.
	 */
	@Override
	public void showData(BaseEntity data) {
		ToastUtil.show(data.getMsg());
		if (Integer.parseInt(data.getCode()) == 200) {
			this.finish();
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

    /**
     * Only btn_submit is wired to this method by the binder, so the default branch is not reached
     * from there.
     */
    @OnClick({R.id.btn_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String contactNo = etPhone.getText().toString();
                // Accepts exactly 11 digits starting with 13, 15, 17 or 18. For example,
                // 13812345678 passes, while 14012345678 and the 10-digit 1381234567 fail, and a
                // failed check stops before any request is built.
                if(!contactNo.matches("^((13[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$")) {
                    ToastUtil.show("输入的手机格式不正确");
                    break;
                }
                Map<String, String> params = new HashMap<String, String>();
                // Either value is null when nothing has been stored under its key, and that null
                // goes into the map unchanged.
                String loginId = SpUtil.getString("user_login_id", null);
                String token = SpUtil.getString("token", null);
                params.put("loginId", loginId);
                params.put("token", token);
                params.put("content", etContent.getText().toString());
                params.put("contactNo", contactNo);
                params.put("clientType", "ANDRIOD");
                params.put("appVersion", DeviceInfo.getVersionName(mActivity));
                params.put("osVersion", Build.VERSION.RELEASE);
                params.put("osModel", Build.MODEL);
                params.put("appId", DeviceInfo.getDeviceId(mActivity));
                ((FormPresenter)mvpPresenter).submitForm(params);
                break;
            default:

                break;
        	}
    }
    @Override
	protected BasePresenter createPresenter() {
		// click casts mvpPresenter to FormPresenter, which works only because this returns
		// buildPresenter's FormPresenter.
		return buildPresenter();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ButterKnife.bind(this);
		initTopbar();
        btnSubmit.setEnabled(false);
        // A stored phone is filled in and made unfocusable. This happens before the phone watcher
        // is attached, so it does not call updateSubmitState. The button turns on once content is
        // typed and the content watcher sees the prefilled phone.
        String phone = SpUtil.getString("user_phone", "");
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setFocusable(false);
            etPhone.setText(phone);
        }
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length out of 500. For example, typing "hello"
                // shows 5/500, and clearing the field shows 0/500.
                if (!TextUtils.isEmpty(s)) {
                    String content = etContent.getText().toString();
                    tvNum.setText(content.length() + "/500");
                } else {
                    tvNum.setText("0" + "/500");
                }
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
	}
}
