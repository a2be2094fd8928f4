/*
 * Screen where a logged-in user picks a province, city and optional county, types a detailed
 * address, and submits both as one live-address value through ApplyPresenter. onCreate binds the
 * views and may prefill both fields from intent extras. click either opens the region picker,
 * whose callback writes into the selector text, or validates the inputs and submits them. The
 * presenter answers through showData or showError, and both dismiss the loading dialog; a success
 * code also finishes the screen.
 */
package com.qb.quickloan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.view.BaseEntityLoadView;
import com.qb.quickloan.widget.TopbarView;

import java.util.HashMap;
import java.util.Map;

public class AddressInfoActivity extends MvpActivity<ApplyPresenter> implements BaseEntityLoadView{

    @Bind(R.id.topbar)
    TopbarView topbar;
    @Bind(R.id.tv_select_address)
    TextView tvSelectAddress;
    @Bind(R.id.et_address_info)
    EditText etAddressInfo;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_info);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initTopbar();
        // Prefilling happens only when a non-empty region extra is present; the detail extra is
        // then copied as given, and the selector's compound drawables are cleared on all four
        // sides.
        String selectAddress = getIntent().getStringExtra("selectAddress");
        if (!TextUtils.isEmpty(selectAddress)) {
            tvSelectAddress.setText(selectAddress);
            etAddressInfo.setText(getIntent().getStringExtra("addressInfo"));
            tvSelectAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Places the cursor after any prefilled text, or at 0 when the field is empty.
        etAddressInfo.setSelection(etAddressInfo.getText().length());
    }

    private void initTopbar() {
        topbar.setRightButton(View.INVISIBLE);
        topbar.setCenterText("地址信息");
        topbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected ApplyPresenter createPresenter() {
        return new ApplyPresenter(this);
    }

    @Override
    public void showData(BaseEntity result) {
        // The code arrives as a string and is compared numerically, so "200" and "0200" both count
        // as success.
        if (Integer.parseInt(result.getCode()) == 200) {
            ToastUtil.show("添加成功");
            finish();
        } else {
            ToastUtil.show(result.getMsg());
        }
        LoadingDialog.dismissLoading();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.show(msg);
        LoadingDialog.dismissLoading();
    }

    /**
     * The dialog opened here is closed in showData and showError, not in hideLoading.
     */
    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this, "");
    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.btn_confirm, R.id.tv_select_address})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_select_address:
                showAddressPicker();
                break;
            case R.id.btn_confirm:
                String selectAddress = tvSelectAddress.getText().toString().trim();
                String addressInfo = etAddressInfo.getText().toString().trim();
                // The checks run in order: login id, then region, then detail. The first empty one
                // shows its toast, and no request is sent.
                String userId = SpUtil.getString("user_login_id", null);
                if (TextUtils.isEmpty(userId)) {
                    ToastUtil.show("请先登录");
                } else if (TextUtils.isEmpty(selectAddress)) {
                    ToastUtil.show("请选择地址");
                } else if (TextUtils.isEmpty(addressInfo)) {
                    ToastUtil.show("请填写详细地址");
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("loginId", userId);
                    // Region and detail are trimmed and joined with a hyphen. For example, region
                    // "A" and detail " B " are sent as "A-B".
                    params.put("liveAddress", selectAddress + "-" + addressInfo);
                    mvpPresenter.submitApplyInfo(params);
                }
                break;
        }
    }

    public void showAddressPicker() {
        // Each tap builds a new loader. The listener writes the chosen region into tvSelectAddress
        // and clears its drawables, as the prefill path in onCreate does.
        CityDataLoader picker = new CityDataLoader(this);
        picker.setHideProvince(false);
        picker.setHideCounty(false);
        picker.setListener(new CityDataLoader.AddressPickerListener() {
            @Override
            public void onSelected(Province province, City city, County county) {
                // When no county is given, only the province and city names are shown. The names
                // are joined with no separator in either case.
                if (county == null) {
                    tvSelectAddress.setText(province.getAreaName() + city.getAreaName());
                } else {
                    tvSelectAddress.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                }
                tvSelectAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            @Override
            public void onNoData() {
                ToastUtil.show("数据初始化失败");
            }
        });
        //初识化数据
        picker.execute("北京", "北京", "朝阳");

    }
}
