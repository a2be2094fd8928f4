/*
 * Gathers device identity, network address, app version and screen data, and sets the status bar
 * color. Identifiers chain from getUuid to getDeviceId to getBqsTokenKey: ANDROID_ID is preferred,
 * and a random token kept in SpUtil is used when it is empty. SpUtil must be initialized before
 * that fallback runs.
 */
package com.qb.quickloan.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * 设备信息、版本信息、状态栏
 */
public class DeviceInfo {

    /**
     * 白骑士设备指纹 tokenKey：没有 SDK，首次生成一个随机值存到 "tokenkey"，以后一直沿用
     */
    public static String getBqsTokenKey(Context context) {
        String tokenKey = SpUtil.getString("tokenkey", "");
        if (TextUtils.isEmpty(tokenKey)) {
            // A random UUID without hyphens is 32 hex characters; commit writes it to disk before
            // returning, so the same token survives even if the process ends right after.
            tokenKey = UUID.randomUUID().toString().replace("-", "");
            SpUtil.commitString("tokenkey", tokenKey);
        }
        return tokenKey;
    }

    /**
     * 设备号：ANDROID_ID，取不到时用 tokenkey（不读 IMEI，需要电话权限）
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? getBqsTokenKey(context) : id;
    }

    public static String getUuid(Context context) {
        // A name-based UUID of the id's bytes, so the same device id always gives the same UUID.
        return UUID.nameUUIDFromBytes(getDeviceId(context).getBytes()).toString();
    }

    /**
     * 本机第一个非回环 IPv4 地址
     */
    public static String getIpAddress(Context context) {
        try {
            // Walks interfaces and their addresses in system order and returns the first
            // non-loopback address whose raw form is 4 bytes, which is IPv4, since IPv6 addresses
            // have 16.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // None found: the loopback address is used.
        }
        return "127.0.0.1";
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so the checked exception is rethrown
            // unchecked instead of being handled.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionCode(Context context) {
        // versionCode is an int, turned into text here.
        return String.valueOf(packageInfo(context).versionCode);
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * @return {宽, 高}，单位 px
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the system dimen by name and returns 0 if the platform has none.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Translucent status must be cleared and system-bar background drawing enabled, or the
        // color set next is not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static String formatTwoDecimals(String amount) {
        return FormatUtil.formatTwoDecimals(amount);
    }

    public static String formatNoDecimals(String amount) {
        return FormatUtil.formatNoDecimals(amount);
    }
}
