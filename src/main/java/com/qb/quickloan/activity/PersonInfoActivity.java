/*
 * Collects living address, job, monthly income and one emergency contact on a single form,
 * prefilled from intent extras. The address region comes from a CityDataLoader picker. Job, income
 * and relationship come from AddContactActivity.chooseItem dialogs over string arrays. All clicks
 * go through onClick, which switches on the view id. Confirm checks the fields in a fixed order,
 * stops at the first empty or invalid one with a toast, and otherwise sends a six-key map to
 * savePersonInfo. showData closes the screen when the code is 200.
 */
package com.qb.quickloan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.qb.quickloan.R;
import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.MvpActivity;
import com.qb.quickloan.presenter.ApplyPresenter;
import com.qb.quickloan.util.ActivityStack;
import com.qb.quickloan.util.CityDataLoader;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.BaseEntityLoadView;
import com.qb.quickloan.widget.TopbarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息：居住地址、职业、月收入和紧急联系人，一次保存；借款申请页 onResume 时读回并据此判断是否完成。
 */
public class PersonInfoActivity extends MvpActivity<ApplyPresenter> implements BaseEntityLoadView, View.OnClickListener {

    /**
     * Region text from the picker: province, city and county names joined with no separator.
     */
    private TextView tvSelectAddress;
    /**
     * Free-text detail part; it is joined with the region only when saving.
     */
    private EditText etAddressInfo;
    private TextView tvJobType;
    private TextView tvSalaryType;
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
        setContentView(R.layout.activity_person_info);
        // Registered with the shared ActivityStack singleton, like AddContactActivity.
        ActivityStack.getInstance().addActivity(this);
        TopbarView topbar = findViewById(R.id.topbar);
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("个人信息");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSelectAddress = findViewById(R.id.tv_select_address);
        etAddressInfo = findViewById(R.id.et_address_info);
        tvJobType = findViewById(R.id.tv_job_type);
        tvSalaryType = findViewById(R.id.tv_salary_type);
        tvContactType = findViewById(R.id.tv_contact_type);
        etContactName = findViewById(R.id.et_contact_name);
        etContactTel = findViewById(R.id.et_contact_tel);
        // The apply screen passes in the saved details, the address already split into region and detail.
        tvSelectAddress.setText(getIntent().getStringExtra("selectAddress"));
        etAddressInfo.setText(getIntent().getStringExtra("addressInfo"));
        tvJobType.setText(getIntent().getStringExtra("job_type"));
        tvSalaryType.setText(getIntent().getStringExtra("salary_type"));
        tvContactType.setText(getIntent().getStringExtra("contact_type"));
        etContactName.setText(getIntent().getStringExtra("contact_name"));
        etContactTel.setText(getIntent().getStringExtra("contact_tel"));
        // The four pickers and the confirm button share this class's onClick.
        tvSelectAddress.setOnClickListener(this);
        tvJobType.setOnClickListener(this);
        tvSalaryType.setOnClickListener(this);
        tvContactType.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_address:
                showAddressPicker();
                break;
            case R.id.tv_job_type:
                AddContactActivity.chooseItem(tvJobType, R.array.job_types);
                break;
            case R.id.tv_salary_type:
                AddContactActivity.chooseItem(tvSalaryType, R.array.salary_types);
                break;
            case R.id.tv_contact_type:
                AddContactActivity.chooseItem(tvContactType, R.array.contact_types);
                break;
            case R.id.btn_confirm:
                // The two address fields are trimmed. Job, income and relationship are not, since
                // they come only from arrays or the intent.
                String selectAddress = tvSelectAddress.getText().toString().trim();
                String addressInfo = etAddressInfo.getText().toString().trim();
                String job = tvJobType.getText().toString();
                String salary = tvSalaryType.getText().toString();
                String type = tvContactType.getText().toString();
                String name = etContactName.getText().toString().trim();
                String tel = etContactTel.getText().toString().trim();
                // The order of checks decides which single toast appears. If both address and job
                // are empty, only the address prompt is shown.
                if (TextUtils.isEmpty(selectAddress)) {
                    ToastUtil.show("请选择地址");
                } else if (TextUtils.isEmpty(addressInfo)) {
                    ToastUtil.show("请填写详细地址");
                } else if (TextUtils.isEmpty(job)) {
                    ToastUtil.show("请选择职业");
                } else if (TextUtils.isEmpty(salary)) {
                    ToastUtil.show("请选择月收入");
                } else if (TextUtils.isEmpty(type)) {
                    ToastUtil.show("请选择联系人关系");
                } else if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("请填写联系人姓名");
                } else if (!tel.matches("^((13[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$")) {
                    ToastUtil.show("请填写正确的联系人手机号");
                } else {
                    Map<String, String> params = new HashMap<>();
                    // Same "region-detail" form as on the address screen. The apply screen splits it at "-".
                    params.put("liveAddress", selectAddress + "-" + addressInfo);
                    params.put("position", job);
                    params.put("salary", salary);
                    params.put("emergencyType", type);
                    params.put("emergencyContact", name);
                    params.put("emergencyContactPhone", tel);
                    mvpPresenter.savePersonInfo(params);
                }
                break;
            default:
                break;
        }
    }

    private void showAddressPicker() {
        // A new loader is created on every tap of the address field.
        CityDataLoader picker = new CityDataLoader(this);
        // Province and county columns both stay visible, so the user picks three levels.
        picker.setHideProvince(false);
        picker.setHideCounty(false);
        picker.setListener(new CityDataLoader.AddressPickerListener() {
            @Override
            public void onSelected(Province province, City city, County county) {
                // County may be null, and then only province and city are joined, for example "北京"
                // + "北京" gives "北京北京".
                tvSelectAddress.setText(province.getAreaName() + city.getAreaName() + (county == null ? "" : county.getAreaName()));
            }

            @Override
            public void onNoData() {
                // The listener's no-data case; the address field keeps its previous text.
                ToastUtil.show("数据初始化失败");
            }
        });
        picker.execute("北京", "北京", "朝阳");
    }

    @Override
    public void showData(BaseEntity result) {
        // Only code 200 closes the form. Any other code shows the server message and keeps the
        // entries for another try.
        if (Integer.parseInt(result.getCode()) == 200) {
            ToastUtil.show("保存成功");
            finish();
        } else {
            ToastUtil.show(result.getMsg());
        }
    }

    @Override
    public void showError(String msg) {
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
