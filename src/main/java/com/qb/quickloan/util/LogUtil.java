/*
 * Writes debug logs only while the static isDebug flag is true; it starts false.
 */
package com.qb.quickloan.util;

import android.util.Log;

/**
 * 日志工具，isDebug 为 false 时不输出
 */
public class LogUtil {
    public static boolean isDebug = false;

    public static void log(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}
