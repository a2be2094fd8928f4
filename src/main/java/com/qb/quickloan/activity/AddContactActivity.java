/*
 * Lets the user set an emergency contact: a relationship picked from a list, plus a typed name and
 * mobile number, all prefilled from intent extras. The confirm button checks the fields in order
 * and shows a toast for the first one that fails. When all pass, it sends a three-key map to the
 * presenter's saveContactInfo. The reply arrives in showData, which closes the screen on code 200.
 * The static chooseItem dialog helper is also used by PersonInfoActivity for its own pickers.
 */
package com.qb.quickloan.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.presenter.ApplyPresenter;
import com.qb.quickloan.util.ActivityStack;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.BaseEntityLoadView;
import com.qb.quickloan.widget.TopbarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 紧急联系人：关系、姓名、手机号，保存后返回借款申请页（申请页 onResume 重新读取）
 */
public class AddContactActivity extends MvpActivity<ApplyPresenter> implements BaseEntityLoadView {

    /**
     * Filled only from the intent extra or the contact_types dialog; the user never types into it.
     */
    private TextView tvContactType;
    private EditText etContactName;
    private EditText etContactTel;

    @Override
    protected ApplyPresenter createPresenter() {
        return new ApplyPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        // Registered with the shared ActivityStack singleton, the same way PersonInfoActivity
        // registers itself.
        ActivityStack.getInstance().addActivity(this);
        TopbarView topbar = findViewById(R.id.topbar);
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("紧急联系人");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvContactType = findViewById(R.id.tv_contact_type);
        etContactName = findViewById(R.id.et_contact_name);
        etContactTel = findViewById(R.id.et_contact_tel);
        // The apply screen passes in the saved contact.
        tvContactType.setText(getIntent().getStringExtra("contact_type"));
        etContactName.setText(getIntent().getStringExtra("contact_name"));
        etContactTel.setText(getIntent().getStringExtra("contact_tel"));
        tvContactType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseItem(tvContactType, R.array.contact_types);
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = tvContactType.getText().toString();
                String name = etContactName.getText().toString().trim();
                String tel = etContactTel.getText().toString().trim();
                if (TextUtils.isEmpty(type)) {
                    ToastUtil.show("请选择联系人关系");
                } else if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("请填写联系人姓名");
                } else if (!tel.matches("^((13[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$")) {
                    ToastUtil.show("请填写正确的联系人手机号");
                } else {
                    // These three keys are the same ones PersonInfoActivity sends for its contact
                    // part.
                    Map<String, String> params = new HashMap<>();
                    params.put("emergencyType", type);
                    params.put("emergencyContact", name);
                    params.put("emergencyContactPhone", tel);
                    mvpPresenter.saveContactInfo(params);
                }
            }
        });
    }

    /**
     * 从列表中选一项填入 target
     */
    static void chooseItem(final TextView target, int arrayId) {
        // The array is final so the dialog callback can index it with which, the tapped row's
        // position.
        final String[] items = target.getResources().getStringArray(arrayId);
        new AlertDialog.Builder(target.getContext()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                target.setText(items[which]);
            }
        }).show();
    }

    @Override
    public void showData(BaseEntity result) {
        // Only code 200 counts as saved. Any other code keeps the form open with the server
        // message, so the user can correct it and submit again.
        if (Integer.parseInt(result.getCode()) == 200) {
            ToastUtil.show("保存成功");
            finish();
        } else {
            ToastUtil.show(result.getMsg());
        }
    }

    @Override
    public void showError(String msg) {
        // On a request failure the form stays open and keeps what was entered.
        ToastUtil.show(msg);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this, "请稍候...");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }
}
