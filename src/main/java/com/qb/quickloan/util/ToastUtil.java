package com.qb.quickloan.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.qb.quickloan.base.App;

/**
 * Toast 工具，空消息不提示
 */
public class ToastUtil {
    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
