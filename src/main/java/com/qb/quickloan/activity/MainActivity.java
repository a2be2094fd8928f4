/*
 * Runs the home screen: three fragments (loan, repayment, mine) paged in a CustomViewPager and
 * chosen through a bottom RadioGroup, plus an AMap location client. onCreate binds views, builds
 * the pager and checks the loan tab. It then starts location at once, or asks for both location
 * permissions under request code 3, whose answer arrives in onRequestPermissionsResult. Location
 * results are stored in fields, posted on EventBus and saved with SpUtil; failures push a state
 * into the loan and repayment fragments. The repayment tab needs a stored login id and token, and
 * onResume applies a similar check. EventBus is registered in onStart and unregistered in onStop,
 * so both subscribers only receive events while the activity is started.
 */
package com.qb.quickloan.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.creditx.xbehavior.sdk.CreditXAgent;
import com.pgyersdk.crash.PgyCrashManager;
import com.qb.quickloan.R;
import com.qb.quickloan.adapter.MyPageAdapter;
import com.qb.quickloan.base.App;
import com.qb.quickloan.base.BaseActivity;
import com.qb.quickloan.base.BaseFragment;
import com.qb.quickloan.fragment.LoanFragment;
import com.qb.quickloan.fragment.MineFragment;
import com.qb.quickloan.fragment.RepaymentFragment;
import com.qb.quickloan.util.ActivityStack;
import com.qb.quickloan.util.ArrayUtil;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.widget.CustomViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * APP首页
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.rb_bottombar_loan)
    RadioButton loanRadio;
    @Bind(R.id.rb_bottombar_repayment)
    RadioButton repaymentRadio;
    @Bind(R.id.rb_bottombar_mine)
    RadioButton mineRadio;
    @Bind(R.id.group)
    RadioGroup radioGroup;
    @Bind(R.id.vp_main_viewpager)
    CustomViewPager viewPager;

    /**
     * List order fixes page indexes: 0 loan, 1 repayment, 2 mine, the same numbers used by
     * currentTab and checkTab.
     */
    private ArrayList<BaseFragment> fragments;
    private LoanFragment loanFragment;
    private RepaymentFragment repaymentFragment;
    private MineFragment mineFragment;

    //定位
    private AMapLocationClient locationClient;
    private AMapLocation lastLocation = null;//定位获取到的当前位置对象
    private String address = null;//最近一次定位获取到的地址

    //当前tab
    private int currentTab = 0;
    /**
     * Time in ms of the back press that last showed the exit toast; starting at 0 makes the first
     * press always show the toast.
     */
    private long lastBackPressTime = 0L;

    /**
     * Both permissions are requested together under request code 3, which
     * onRequestPermissionsResult checks for.
     */
    private static String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        CreditXAgent.init(getApplication());

        // Must run after setContentView and before initFragments and the listener setup below,
        // which use the bound viewPager and radioGroup.
        ButterKnife.bind(this);
        //初始化三个Fragment
        initFragments();
        // The listener is set before checking the loan radio, so that setChecked call goes through
        // onCheckedChanged and shows page 0.
        radioGroup.setOnCheckedChangeListener(this);
        loanRadio.setChecked(true);

        /*初始化定位*/
        initLocation();

        // Location starts only if both permissions are already granted; the two other branches
        // make the same request with code 3, so the rationale check does not change what happens.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat
                .checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {  //已有定位权限
            /*启动定位*/
            locationClient.startLocation();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //用户点了拒绝但是没有点不再提示
            ActivityCompat.requestPermissions(mActivity, LOCATION_PERMISSIONS, 3);
        } else {
            ActivityCompat.requestPermissions(mActivity, LOCATION_PERMISSIONS, 3);
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // The client is only configured here; startLocation is called from onCreate, the
        // permission result or the Float event.
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        /*设置定位回调监听*/
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                //定位回调
                lastLocation = amapLocation;
                // A null callback is ignored, and lastLocation keeps null.
                if (lastLocation != null) {
                    // Error code 0 is success: the address is stored, posted on EventBus as a
                    // String and saved under "gps_address".
                    if (lastLocation.getErrorCode() == 0) {
                        address = lastLocation.getAddress();
                        EventBus.getDefault().post(address);
                        Log.d("ttt", "定位成功--当前地址--->" + address);
                        SpUtil.commitString("gps_address", address);
                    } else {
                        //定位失败错误日志
                        Log.e("AmapError", "location Error, ErrCode:" + lastLocation.getErrorCode() + ", errInfo:" + lastLocation.getErrorInfo());
                        // Code 12 is kept apart from other failures: the fragments get state 3 for
                        // it and 5 for anything else. Both cases then post "locationFail".
                        if (lastLocation.getErrorCode() == 12) {
                            // The fragments are created in initFragments before initLocation runs;
                            // the null checks still guard the calls.
                            if (loanFragment != null) {
                                loanFragment.setLocationState(3);
                            }
                            if (repaymentFragment != null) {
                                repaymentFragment.setLocationStep(3);
                            }
                        } else {  //定位失败
                            if (loanFragment != null) {
                                loanFragment.setLocationState(5);
                            }
                            if (repaymentFragment != null) {
                                repaymentFragment.setLocationStep(5);
                            }
                        }
                        //发送通知
                        EventBus.getDefault().post("locationFail");
                    }
                }
            }
        });
        /**
         * 设置定位参数
         */
        // 高精度定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        option.setInterval(1000);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(option);
    }

    /**
     * 选中指定的Tab
     *
     * @param position Tab的位置
     */
    private void checkTab(int position) {
        // Positions outside 0..2 do nothing. Checking a radio fires onCheckedChanged, which moves
        // the pager. If that radio is already checked, no change event fires.
        switch (position) {
            case 0:
                loanRadio.setChecked(true);
                break;
            case 1:
                repaymentRadio.setChecked(true);
                break;
            case 2:
                mineRadio.setChecked(true);
                break;
        }
    }

    /**
     * 定位失败的dialog弹出层
     */
    private void showLocationFailDialog() {
        // Called when the location permission request is not fully granted; the dialog only tells
        // the user what to do and dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("定位失败");
        builder.setMessage("请到手机设置内开启示例应用定位权限");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {

        //贷款Fragment
        loanFragment = new LoanFragment();
        repaymentFragment = new RepaymentFragment();
        mineFragment = new MineFragment();

        fragments = new ArrayList<>();
        fragments.add(loanFragment);
        fragments.add(repaymentFragment);
        fragments.add(mineFragment);

        // The adapter gets the fragments in list order. The offscreen limit set next equals the
        // fragment count (3), so all pages stay loaded.
        viewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager(), fragments));
        //预加载
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * A Float event equal to 1 restarts location; any other value is ignored. Location is stopped
     * in onPause, so this is one way to resume it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressEventBus(Float event) {
        if (event == 1) {
            //重新定位
            if (locationClient != null) {
                locationClient.startLocation();
            }
        }
    }

    /**
     * Pages switch without animation (false). currentTab is updated before any check, so onResume
     * sees the tab the user tapped.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_bottombar_loan:
                currentTab = 0;
                viewPager.setCurrentItem(currentTab, false);
                break;
            case R.id.rb_bottombar_repayment:
                // For the repayment tab, a missing login id or token opens LoginActivity. The
                // pager then stays on its previous page while the repayment radio shows as
                // checked, until onResume sets them again.
                currentTab = 1;
                String login_id = SpUtil.getString("user_login_id", "");
                String token = SpUtil.getString("token", "");
                if (TextUtils.isEmpty(login_id) || TextUtils.isEmpty(token)) {
                    ToastUtil.show("请登录");
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("isBackCurrent", 1);
                    startActivity(intent);
                } else {
                    viewPager.setCurrentItem(currentTab, false);
                }
                break;
            case R.id.rb_bottombar_mine:
                currentTab = 2;
                viewPager.setCurrentItem(currentTab, false);
                break;
        }
    }

    /**
     * Receives every String posted on EventBus, including the address and "locationFail" this
     * activity posts itself. Only "goloan" acts, and empty strings are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (!TextUtils.isEmpty(event)) {
            switch (event) {
                case "goloan":
                    //去贷款Tab
                    loanRadio.setChecked(true);
                    break;
            }
        }
    }

    /**
     * Exiting takes two back presses within two seconds. Example: a press at time t shows the
     * toast and stores t. A press at t+1500 exits, because 1500 is not above 2000. A press at
     * t+2500 shows the toast again and stores the new time.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastBackPressTime > 2000) {  //距上次按下超过两秒，则提示退出
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = currentTime;
                    return true;
                } else {  //两秒内再次按下,退出APP
                    // The crash manager is unregistered, then ActivityStack closes activities,
                    // then the process exits; the return below is only reached for other keys.
                    PgyCrashManager.unregister();
                    ActivityStack.getInstance().exitApp();
                    System.exit(0);
                }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The AMap client is destroyed with the activity; it is created once in onCreate.
        super.onDestroy();
        if (null != locationClient) {//销毁声明的高德定位客户端
            locationClient.onDestroy();
        }
    }

    @Override
    public void onPause() {
        // Location stops when the activity pauses; onResume does not restart it.
        super.onPause();
        //停止定位
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 3 matches the request made in onCreate. Any other code goes to the superclass.
        if (requestCode == 3) {  //请求定位
            // PERMISSION_GRANTED is 0, so all-zero results mean every requested permission was
            // granted.
            if (ArrayUtil.allZero(grantResults)) {  //定位权限已获取
                locationClient.startLocation();
            } else {
                showLocationFailDialog();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        // && binds tighter than ||, so the middle branch means: login id empty, or (token empty
        // and current tab 1). Example: currentTab 1 with no login id falls to tab 0 and checks the
        // loan radio. currentTab 2 is always restored first, whatever the login state.
        super.onResume();
        String login_id = SpUtil.getString("user_login_id", "");
        String token = SpUtil.getString("token", "");
        if (currentTab == 2) {
            viewPager.setCurrentItem(currentTab);
            checkTab(currentTab);
        } else if (TextUtils.isEmpty(login_id) || TextUtils.isEmpty(token) && currentTab == 1) {
            viewPager.setCurrentItem(0);
            checkTab(0);
        } else {
            viewPager.setCurrentItem(currentTab);
            checkTab(currentTab);
        }
    }

    @Override
    protected void onStart() {
        // Registration here pairs with unregister in onStop; EventBus rejects registering the same
        // subscriber twice.
        super.onStart();
        EventBus.getDefault().register(this);
        // The gesture password is stored under the login id as its key, with "-1" used when no one
        // is logged in. The gesture screen opens only when App reports the app was in the
        // background, a password exists and the "isOpenGesPwd" flag is true.
        boolean isBackground = App.isBackground();
        String loginId = SpUtil.getString("user_login_id", "-1");
        String gesturePassword = SpUtil.getString(loginId, null);
        Boolean gestureOpen = SpUtil.getBoolean("isOpenGesPwd");
        if (isBackground && !TextUtils.isEmpty(gesturePassword) && gestureOpen) {
            Intent intent = new Intent(mActivity, LoginGesturePwdActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
