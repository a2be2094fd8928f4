/*
 * Wraps one private SharedPreferences file behind static methods; init must run first, or sp is
 * null and every other call throws NullPointerException.
 */
package com.qb.quickloan.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences 工具，所有数据存在同一个文件里。
 * putString 异步写入(apply)，commitString、commitBoolean 同步写入(commit)；写入 null 即删除该键
 */
public class SpUtil {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("quickloan", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void commitString(String key, String value) {
        // commit blocks until the value is on disk, unlike putString's apply.
        sp.edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return sp.getBoolean(key, false);
    }

    public static void commitBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * 退出登录：清除用户数据（会话、用户信息、手势密码等），
     * 只保留设备级的 "tokenkey"（白骑士设备指纹）和 "isFirstInstall"（引导页只在安装后显示一次）
     */
    public static void clearPreservingToken() {
        SharedPreferences.Editor editor = sp.edit();
        // All removals go into one editor and are committed together; keys tokenkey,
        // isFirstInstall and session leave only the first two.
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            if (!"tokenkey".equals(entry.getKey()) && !"isFirstInstall".equals(entry.getKey())) {
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
    }
}
