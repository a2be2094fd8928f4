/*
 * Keeps at most one progress dialog, shared process-wide.
 */
package com.qb.quickloan.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的加载框：再次显示时先关掉上一个；关闭时不再持有 Activity
 */
public class LoadingDialog {
    private static ProgressDialog dialog;

    public static void showLoading(Context context, String msg) {
        // Closing the old dialog first keeps a single one on screen and drops its Context.
        dismissLoading();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissLoading() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the field releases the Activity and makes a repeated dismiss do nothing.
        dialog = null;
    }
}
