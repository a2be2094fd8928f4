/*
 * Shows a short toast through the application context, so no Activity is held.
 */
package com.qb.quickloan.util;

import android.widget.Toast;

import com.qb.quickloan.base.App;

/**
 * Toast 工具
 */
public class ToastUtil {
    public static void show(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
