/*
 * Base activity that binds ButterKnife views whenever content is set, blacks out the status bar on
 * creation and reports pause and resume to the analytics agent. Static helpers switch status-bar
 * icons between dark and light through vendor-specific window fields reached by reflection,
 * returning false where those fields are absent. The two tint-based colour methods differ only in
 * which API levels they act on.
 */
package com.qb.quickloan.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.analytics.agent.AnalyticsAgent;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.SpUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Activity 基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity each time a content view is set, so it stays null until then.
     */
    public Activity mActivity;
    public SystemBarTintManager tintManager;
    public boolean flyme;

    /**
     * Reads a vendor flag bit and the window's vendor flag field by reflection, then sets or
     * clears that bit and writes the attributes back. A null window or any reflection failure,
     * such as the field not existing, yields false.
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }

                // The window only picks up the changed flags once the attributes are passed back
                // through setAttributes.
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                // 不支持时返回 false
            }
        }

        return result;
    }

    /**
     * Looks up a hidden layout-params class and its dark-mode flag, then calls the window's
     * setExtraFlags(value, mask). Dark passes the flag as both value and mask to set the bit;
     * light passes 0 with the flag as mask to clear it. A missing class, field or method makes it
     * return false.
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();

            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagMethod = clazz.getMethod("setExtraFlags", new Class[]{int.class, int.class});
                if (dark) {
                    extraFlagMethod.invoke(window, new Object[]{darkModeFlag, darkModeFlag});
                } else {
                    extraFlagMethod.invoke(window, new Object[]{0, darkModeFlag});
                }

                result = true;
            } catch (Exception e) {
                // 不支持时返回 false
            }
        }

        return result;
    }

    /**
     * Sets or clears only the translucent-status bit, leaving the other window flags as they were.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = this.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }

        win.setAttributes(winParams);
    }

    /**
     * Overwrites seven stored session and user keys with empty strings.
     */
    public void clearSpInfo() {
        SpUtil.commitString("token", "");
        SpUtil.commitString("user_login_id", "");
        SpUtil.commitString("user_name", "");
        SpUtil.commitString("user_avatar", "");
        SpUtil.commitString("user_info", "");
        SpUtil.commitString("user_idcard", "");
        SpUtil.commitString("user_recommendcode", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceInfo.setStatusBarColor(BaseActivity.this, Color.BLACK);
    }

    /**
     * Acts on API 19 and later: it makes the status bar translucent and draws a tint view of the
     * given colour behind it. On older levels it does nothing.
     */
    @Deprecated
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//设置窗口的状态栏，透明状态栏
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);//激活状态栏设置
            tintManager.setStatusBarTintColor(color);
        }

    }

    /**
     * Same steps as setStatusBarColor, but only on API 19 itself; every other level is left
     * untouched.
     */
    public void setStatusBarColorForKitkat(int color) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//设置窗口的状态栏，透明状态栏
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);//激活状态栏设置
            tintManager.setStatusBarTintColor(color);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pairs with onResume, so the analytics agent sees each visible period start and end.
     */
    @Override
    public void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
    }

    /**
     * Binding must follow super.setContentView because the annotated views only exist once the
     * layout is inflated; all three overloads do the same.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        mActivity = this;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        mActivity = this;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
        mActivity = this;
    }
}
