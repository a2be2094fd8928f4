/*
 * Drives the loan home screen: a banner carousel, a rotating list of recent loans, a user count
 * and a pager of loan products. These are loaded through HomePresenter on creation or on a
 * pull-down, and the results come back through the HomeView show callbacks. Submitting a loan
 * first needs GPS on, both location permissions and a known location. When the location is still
 * missing, the tap sets a waiting state and posts a request on the EventBus, and addressEventBus
 * finishes the submit when a location string arrives. The fragment listens on the bus only between
 * onStart and onStop, and the bound views exist only between onCreateView and onDestroyView.
 */
package com.qb.quickloan.fragment;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.creditx.xbehavior.sdk.ActionName;
import com.creditx.xbehavior.sdk.CreditXAgent;
import com.creditx.xbehavior.sdk.PageName;
import com.qb.quickloan.R;
import com.qb.quickloan.update.UpdateManager;
import com.qb.quickloan.activity.ApplyLoanActivity;
import com.qb.quickloan.activity.LoanRecordActivity;
import com.qb.quickloan.activity.LoginActivity;
import com.qb.quickloan.activity.WebViewActivity;
import com.qb.quickloan.adapter.ClipPagerAdapter;
import com.qb.quickloan.presenter.HomePresenter;
import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.base.BasePresenter;
import com.qb.quickloan.base.MvpFragment;
import com.qb.quickloan.util.ArrayUtil;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.LoadingDialog;
import com.qb.quickloan.util.LogUtil;
import com.qb.quickloan.util.SpUtil;
import com.qb.quickloan.util.ToastUtil;
import com.qb.quickloan.model.response.ApplyLoanModel;
import com.qb.quickloan.model.response.BannerModel;
import com.qb.quickloan.model.response.ProductModel;
import com.qb.quickloan.model.response.UserModel;
import com.qb.quickloan.view.CircleWaveView;
import com.qb.quickloan.view.ClipViewPager;
import com.qb.quickloan.view.ScalePageTransformer;
import com.qb.quickloan.view.HomeView;
import com.qb.quickloan.view.BannerImageHolder;
import com.qb.quickloan.widget.CusConvenientBanner;
import com.qb.quickloan.widget.CusPtrClassicFrameLayout;
import com.qb.quickloan.widget.LocalImageHolderView;
import com.qb.quickloan.widget.MyRefreshHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoanFragment extends MvpFragment implements HomeView{
    /**
     * Both location permissions are requested together under request code 3, which
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = new String[]{Manifest.permission
            .ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The bound view fields are filled in onCreateView and set back to null in onDestroyView, so
     * they are only usable while a view exists.
     */
    @Bind(R.id.btn_loan_submit)
    Button btnLoanSubmit;

    @Bind(R.id.convenientBanner)
    CusConvenientBanner convenientBanner;

    @Bind(R.id.tv_count)
    TextView tvCount;

    @Bind(R.id.tv_notice)
    TextSwitcher tvNotice;

    @Bind(R.id.circleWaveProgress)
    CircleWaveView circleWaveProgress;

    @Bind(R.id.clip_view_pager)
    ClipViewPager clipViewPager;

    @Bind(R.id.page_container)
    RelativeLayout pageContainer;

    @Bind(R.id.refresh)
    CusPtrClassicFrameLayout refresh;


    /**
     * 升级对话框
     */
    private UpdateManager updateManager;

    /**
     * 当前用户位置
     */
    private String location;

    /**
     * 判断是否处于定位中状态
     */
    private boolean waitingForLocation;
    /**
     * 标记是否需要重启应用
     */
    private boolean restartOnResume;
    /**
     * Created in initRefreshView, then cleared and refilled by showUser, so it must exist before
     * the first user load arrives.
     */
    private ArrayList<String> notices;//首页滚动view的对应数据源

    /**
     * Image URLs and click links are filled in the same order from one banner list, so a banner
     * position indexes both.
     */
    private List<String> bannerImageUrls;//banner 列表
    private List<String> bannerLinks;//banner 列表


    /**
     * Replaced with a new adapter on every product load.
     */
    private ClipPagerAdapter pagerAdapter;


    /**
     * 定位状态，1表示刚开始申请借款
     */
    private int locationState = 0;

    /**
     * Holds only products whose isShow is "1". The same list object is given to ClipPagerAdapter
     * and indexed by the pager's current item in showApplyLoan.
     */
    public List<ProductModel.ProductInfo> products = new ArrayList<>();
    private ArrayList<String> noticeBuffer;
    /**
     * Index into notices that the handler advances.
     */
    private int noticeIndex = 0;
    /**
     * Makes sure the notice rotation thread starts at most once per view, no matter how many times
     * showUser is called.
     */
    private boolean firstLoad = true;

    /**
     * Lets outside code set states 3 or 5, which addressEventBus uses to choose a failure dialog;
     * state 1 is set by the submit tap itself.
     */
    public void setLocationState(int locationState) {
        this.locationState = locationState;
    }

    /**
     * 跳转webview
     *
     * @param title 标题
     * @param desc  描述
     * @param url   链接
     */
    private void openWebView(String title, String desc, String url) {
        // An empty or null url opens nothing. The share flag comes from a substring test, so any
        // link containing isshare=1 sets isshare to true.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            if (url.contains("isshare=1")) {
                intent.putExtra("isshare", true);
            } else {
                intent.putExtra("isshare", false);
            }
            intent.putExtra("shareTitle", title);
            intent.putExtra("shareDesc", desc);
            startActivity(intent);
        }
    }

    /**
     * 根据产品列表的内容, 设置显示位置
     */
    private void centerProductPager(List<ProductModel.ProductInfo> list) {
        // An off-screen limit of size + 1 keeps every product page alive, so none is rebuilt while
        // scrolling.
        clipViewPager.setOffscreenPageLimit(list.size() + 1);
        pagerAdapter.notifyDataSetChanged();
        if (list != null && list.size() >= 0) {
            // Starts on the middle product: 5 products open at index 2, 4 products at index 2, and
            // 1 product at index 0.
            clipViewPager.setCurrentItem(list.size() / 2);
        } else {
            clipViewPager.setCurrentItem(0);
        }

    }

    /**
     * Must run after ButterKnife.bind because it uses refresh, convenientBanner and tvNotice; it
     * also creates the notice list that showUser and the handler rely on.
     */
    private void initRefreshView() {
        notices = new ArrayList<>();
        noticeBuffer = new ArrayList<>();
        final MyRefreshHeader header = new MyRefreshHeader(getContext());
        refresh.setHeaderView(header);
        refresh.addPtrUIHandler(header);
        refresh.setPtrHandler(new PtrHandler() {
            // A pull reloads the same three sources as onActivityCreated; hideLoading calls
            // refreshComplete to close the header.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((HomePresenter) mvpPresenter).loadBanners();
                ((HomePresenter) mvpPresenter).loadUser();
                ((HomePresenter) mvpPresenter).loadProductList(getContext(), "list");
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        convenientBanner.setCanLoop(false);
        initNoticeSwitcher();
    }

    /**
     * 显示默认的 banner
     */
    private void showDefaultBanner() {
        // Shows one local placeholder image with an empty indicator pair and no looping; used when
        // there are no banners or a message arrives.
        List<Integer> localImages = new ArrayList<>();
        localImages.add(R.mipmap.img_banner_default);
        convenientBanner.setVisibility(View.VISIBLE);
        convenientBanner.setPageIndicator(new int[]{0, 0});
        convenientBanner.setCanLoop(false);
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, localImages);
    }

    /**
     * 打开GPS对话框
     */
    private void showGpsDialog() {
        // Choosing yes only opens the system location settings. The submit is not retried, so the
        // user must tap the button again afterwards.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("GPS未开启，是否打开GPS!");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    /**
     * 提交申请
     */
    private void submitLoan() {
        // Clearing the state first means later location events no longer trigger another submit.
        locationState = 0;
        String loginId = SpUtil.getString("user_login_id", "");
        String token = SpUtil.getString("token", "");
        // Both a login id and a token must be stored; otherwise the user is sent to login with
        // isBackCurrent set to 1.
        if (!TextUtils.isEmpty(loginId) && !TextUtils.isEmpty(token)) {
            Map<String, Object> params = new HashMap<>();
            params.put("loginId", loginId);
            params.put("token", token);
            params.put("versionCode", DeviceInfo.getVersionCode(mActivity));
            params.put("appType", "android");
            ((HomePresenter) mvpPresenter).applyLoan(params);
            // Stays disabled until showApplyLoan or showError re-enables it, which blocks a second
            // application while one is in flight.
            btnLoanSubmit.setEnabled(false);
        } else {
            ToastUtil.show("请登录");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("isBackCurrent", 1);
            startActivity(intent);
        }
    }

    /**
     * 定位请求 没有权限时的弹框提示
     */
    private void showLocationFailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("定位失败");
        builder.setMessage("请到手机设置内开启示例贷款定位权限");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 未能获取位置的情况
     */
    private void showNetworkLocationFailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("定位失败");
        builder.setMessage("请检查当前网络是否正常或GPS是否正常开启!");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 重启application
     */
    private void restartApp() {
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above the launch activity when it is
        // already in the task.
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 初始化轮播公告
     */
    private void initNoticeSwitcher() {
        // The factory builds the two TextViews the switcher alternates between: a single line of
        // 12sp text, ending with an ellipsis when too long.
        tvNotice.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                TextView tv = new TextView(getContext());
                tv.setSingleLine();
                tv.setTextSize(12.0f);
                tv.setTextColor(getResources().getColor(R.color.garytext6));
                tv.setEllipsize(TextUtils.TruncateAt.END);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                tv.setLayoutParams(params);
                return tv;
            }
        });
    }

    /**
     * 轮播
     */
    private void startNoticeRotation() {
        // Sends message 100 every 3000 ms while the view it was started for is bound. The list and
        // index are read on the main thread only, where the handler skips an empty list.
        final TextSwitcher switcher = tvNotice;
        // The loop compares fields, not the view itself. Once unbind nulls tvNotice or a new view
        // is bound, the thread exits after its current 3000 ms sleep.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (tvNotice == switcher) {
                    synchronized (this) {
                        noticeHandler.sendEmptyMessage(100);
                        SystemClock.sleep(3000);
                    }
                }
            }
        }).start();
    }

    /**
     * Uses the looper of the thread that creates the fragment; because it updates tvNotice, that
     * must be the main thread.
     */
    Handler noticeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    if (tvNotice == null || notices.isEmpty()) {
                        break;
                    }
                    // The index is advanced before the text is shown. With 3 notices, messages
                    // show items 1, 2 and then 0, and the index goes back to 0 when it reaches 3
                    // (or passes a list that a refresh shortened).
                    noticeIndex++;
                    tvNotice.setText(notices.get(noticeIndex % notices.size()));
                    if (noticeIndex >= notices.size()) {
                        noticeIndex = 0;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    protected HomePresenter newPresenter() {
        return new HomePresenter(this);
    }

    @OnClick({R.id.btn_loan_submit, R.id.iv_left, R.id.iv_right})
    public void onLoanClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // The arrows move the pager one page left or right from its current item.
                clipViewPager.setCurrentItem(clipViewPager.getCurrentItem() - 1);
                break;

            case R.id.iv_right:
                clipViewPager.setCurrentItem(clipViewPager.getCurrentItem() + 1);
                break;

            case R.id.btn_loan_submit:
                // The checks run in order: GPS provider enabled, then both permissions, then a
                // known location. The first check that fails decides the outcome.
                LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showGpsDialog();
                    break;
                }
                if (ActivityCompat.checkSelfPermission(mActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(mActivity,
                                Manifest.permission.ACCESS_COARSE_LOCATION) ==
                                PackageManager.PERMISSION_GRANTED) {
                    // With no location yet, the tap is deferred. State 1 and the wait flag tell
                    // addressEventBus to submit once a location arrives, and the loading dialog
                    // stays up meanwhile. This path breaks before the CreditX click is recorded.
                    if (TextUtils.isEmpty(location)) {
                        requestPermissions(locationPermissions, 3);
                        locationState = 1;
                        waitingForLocation = true;
                        showLoading();
                        // Posts a Float on the bus; the location reply is handled by
                        // addressEventBus as a String.
                        EventBus.getDefault().post(1.0f);
                        break;
                    }
                    submitLoan();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        || ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // Asks again while a rationale applies to either permission, that is after a
                    // refusal that was not final (the main screen asks once at start). A final
                    // refusal shows the dialog telling the user to enable it in settings.
                    requestPermissions(locationPermissions, 3);
                } else {
                    /*不会再次申请*/
                    showLocationFailDialog();
                }
                //@CreditX
                CreditXAgent.onClick(ActionName.Click.LOAN_INDEX_LOAN_CLICKED);
                break;
        }
    }

    @Override
    public void showData(BaseEntity baseEntity) {
        // Only code 200 looks at the version fields; any other code shows the server message.
        if (Integer.parseInt(baseEntity.getCode()) == 200) {

            if (baseEntity != null && !TextUtils.isEmpty(baseEntity.getVersionStatus())) {
                //检查是否升级
                if (baseEntity.getVersionStatus().equals("2")) {
                    updateManager = UpdateManager.getInstance(mActivity,
                            DeviceInfo.getVersionName(mActivity), baseEntity.getVersionNum(),
                            baseEntity.getUrl(), baseEntity.getVersionDesc(), false);
                    updateManager.showUpdateDialog();
                } else if (baseEntity.getVersionStatus().equals("3")) {
                    updateManager = UpdateManager.getInstance(mActivity,
                            DeviceInfo.getVersionName(mActivity), baseEntity.getVersionNum(),
                            baseEntity.getUrl(), baseEntity.getVersionDesc(), true);
                    updateManager.showUpdateDialog();
                }
            }
        } else {
            ToastUtil.show(baseEntity.getMsg());
        }
    }

    @Override
    public void showApplyLoan(ApplyLoanModel applyLoanModel) {
        // Re-enabled first because submitLoan disabled it.
        btnLoanSubmit.setEnabled(true);
        int code = Integer.parseInt(applyLoanModel.getCode());
        if (code == 200) {
            Intent intent = new Intent(mActivity, ApplyLoanActivity.class);
            int currentItem = clipViewPager.getCurrentItem();
            // The chosen product is whichever pager page is current, so products must still match
            // the adapter's list at this point. With no product shown there is nothing to open.
            if (products.isEmpty()) {
                return;
            }
            // The pager position picks the product: for example, current item 2 sends the
            // productType of products.get(2).
            ProductModel.ProductInfo productInfo = products.get(currentItem);
            intent.putExtra("productType", productInfo.getProductType());
            LogUtil.log("Loan", "productType:" + productInfo.getProductType());
            startActivity(intent);

        } else if (code == 666) {
            // Code 666 keeps the button disabled for 2000 ms while the message shows, then
            // re-enables it and opens the loan record screen.
            btnLoanSubmit.setEnabled(false);
            ToastUtil.show(applyLoanModel.getMsg());
            new Handler()
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnLoanSubmit.setEnabled(true);
                            startActivity(new Intent(mActivity, LoanRecordActivity.class));
                        }
                    }, 2000);

        } else {
            ToastUtil.show(applyLoanModel.getMsg());
        }
    }

    @Override
    public void showBanners(BannerModel banners) {
        // More than one banner loops, turns every 5000 ms and shows indicator dots. Exactly one
        // banner shows no indicator and does not loop. A null or empty list falls back to the
        // default image.
        final List<BannerModel.BannersBean> bannersBeen = banners.getBanners();
        if (bannersBeen != null && bannersBeen.size() > 0) {
            if (bannersBeen.size() > 1) {
                convenientBanner.setCanLoop(true);
                convenientBanner.startTurning(5000);
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
            } else {
                convenientBanner.setPageIndicator(new int[]{0, 0});
                convenientBanner.setCanLoop(false);
            }
            if (bannerImageUrls == null) {
                bannerImageUrls = new ArrayList<>();
            }

            if (bannerLinks == null) {
                bannerLinks = new ArrayList<>();
            }
            // The lists are reused across refreshes, so they are cleared before refilling to keep
            // their positions aligned with bannersBeen.
            bannerImageUrls.clear();
            bannerLinks.clear();
            for (BannerModel.BannersBean bannersBean : bannersBeen) {
                bannerImageUrls.add(bannersBean.getImg_link());
                bannerLinks.add(bannersBean.getSrc_link());
            }

            convenientBanner.setVisibility(View.VISIBLE);
            convenientBanner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
                @Override
                public BannerImageHolder createHolder() {
                    BannerImageHolder imageHolder = new BannerImageHolder();
                    imageHolder.setCacheFlag(true);
                    return imageHolder;
                }
            }, bannerImageUrls);

            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position indexes bannersBeen for the title and description and
                    // bannerLinks for the url; both come from the same list in the same order.
                    if (bannerLinks != null && bannerLinks.size() > 0) {
                        openWebView(bannersBeen.get(position).getName(),
                                bannersBeen.get(position).getBanner_desc(),
                                bannerLinks.get(position));
                    }
                }
            });
        } else {
            showDefaultBanner();
        }
    }

    @Override
    public void showProduct(ProductModel productModel) {

        // A null model leaves the current products untouched; otherwise the list is cleared before
        // filtering.
        if (productModel == null) {
            return;
        }

        if (products != null) {
            products.clear();
        }

        if (productModel.getQueryAllResult().getProductInfo() != null && productModel.getQueryAllResult().getProductInfo().size() >= 0) {
            List<ProductModel.ProductInfo> productInfoList = productModel.getQueryAllResult().getProductInfo();
            if (productInfoList != null&&productInfoList.size()>0) {

                for (int i = 0; i < productInfoList.size(); i++) {
                    ProductModel.ProductInfo productInfo = productInfoList.get(i);
                    // Only entries whose isShow equals "1" are kept; null entries are skipped.
                    if (productInfo != null && productInfo.getIsShow().equals("1")) {
                        products.add(productInfo);
                    }
                }
            }
            LogUtil.log("LoanFragment", products.size()+"");

            clipViewPager.setPageTransformer(true, new ScalePageTransformer());

            // Touches on the surrounding container are passed to the pager, so swipes beside the
            // visible page still move it.
            pageContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return clipViewPager.dispatchTouchEvent(event);
                }
            });
            // A new adapter is built over the same products list on each load, and then the pager
            // is centred.
            pagerAdapter = new ClipPagerAdapter(products, getContext());
            clipViewPager.setAdapter(pagerAdapter);
            centerProductPager(products);
        }


    }

    @Override
    public void showUser(UserModel userModel) {
        // Rebuilt on every user load. The handler keeps reading this same list.
        notices.clear();
        // Each investment record becomes one notice line made of the phone text, a fixed phrase
        // and the amount.
        for (UserModel.InvestsBean bean : userModel.getInvests()) {
            notices.add(bean.getPhoneX() + "成功借款" + bean.getApply_amount() + "元");
        }
        // firstLoad is reset in onDestroyView, so each new view starts exactly one rotation.
        if (firstLoad) {
            startNoticeRotation();
            firstLoad = false;
        }
        // The count is shown in red through an HTML font tag.
        tvCount.setText(Html.fromHtml("已有<font color=#e96662>" + userModel.getUserCount() + "</font>位用户加入示例贷款"));
    }

    @Override
    public void showError(String msg) {
        // Re-enables submit after a failed request so the user can try again.
        btnLoanSubmit.setEnabled(true);
        ToastUtil.show(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressEventBus(String info) {
        // A locationFail event closes the loading dialog. It shows a dialog only while a wait is
        // pending: state 3 points to permissions, state 5 to network or GPS, and other states show
        // nothing.
        if (!TextUtils.isEmpty(info) && info.equals("locationFail")) {
            hideLoading();
            if (locationState == 3 && waitingForLocation) {
                waitingForLocation = false;
                showLocationFailDialog();
            } else if (locationState == 5
                    && waitingForLocation) {
                waitingForLocation = false;
                showNetworkLocationFailDialog();
            }
        } else {
            // Any other string, including an empty one, replaces the stored location.
            location = info;
            // The first location after a deferred submit ends the wait and submits, so later fixes
            // only update it. One that arrives outside state 1 while waiting counts as a failure.
            if (locationState == 1 && !TextUtils.isEmpty(location)) {
                waitingForLocation = false;
                submitLoan();
            } else if (waitingForLocation) {
                waitingForLocation = false;
                hideLoading();
                showNetworkLocationFailDialog();
            }
        }
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(mActivity, "请稍候...");
    }

    @Override
    public void showMessage(String msg) {
        // Any message replaces the banner area with the default image.
        showDefaultBanner();
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
        // Also ends a pending pull-to-refresh, so every load that calls hideLoading closes the
        // refresh header.
        refresh.refreshComplete();
    }


    @Override
    protected BasePresenter createPresenter() {
        // Returns a HomePresenter, which every cast of mvpPresenter in this class relies on.
        return newPresenter();
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // After the base setup, starts the same three loads as a pull to refresh.
        super.onActivityCreated(savedInstanceState);

        ((HomePresenter) mvpPresenter).loadBanners();
        ((HomePresenter) mvpPresenter).loadUser();
        ((HomePresenter) mvpPresenter).loadProductList(getContext(), "list");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife.bind must come before initRefreshView, which uses
        // the bound views.
        View view = inflater.inflate(R.layout.fragment_loan, null);
        ButterKnife.bind(this, view);
        restartOnResume = false;
        initRefreshView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references bound in onCreateView. The binder's unbind sets each field to
        // null, which ends the notice rotation; a new view starts its own.
        ButterKnife.unbind(this);
        // Reset so that the next view's first showUser starts a fresh rotation.
        firstLoad = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        //@CreditX
        CreditXAgent.onLeavingPage(PageName.LOAN_INDEX);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 3) {
            // PERMISSION_GRANTED is 0, so all-zero results mean the location permissions were
            // granted, and the location request is posted again; otherwise the user is told to
            // enable them in settings.
            if (ArrayUtil.allZero(grantResults)) {
                EventBus.getDefault().post(1.0f);
            } else {
                //到Settings设置内开启权限
                showLocationFailDialog();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //@CreditX
        CreditXAgent.onEnteringPage(PageName.LOAN_INDEX);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so location events are received only while
        // the fragment is started.
        EventBus.getDefault().register(this);
        // The flag is cleared before restarting, so the restart happens only once.
        if (restartOnResume) {
            restartOnResume = false;
            restartApp();
        }
        ((HomePresenter) mvpPresenter).checkVersion(mActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


}
