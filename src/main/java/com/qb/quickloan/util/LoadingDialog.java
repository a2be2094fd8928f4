package com.qb.quickloan.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的加载框：再次显示时先关掉上一个；关闭时不再持有 Activity
 */
public class LoadingDialog {
    private static ProgressDialog dialog;

    public static void showLoading(Context context, String msg) {
        dismissLoading();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        if (context instanceof Activity) {
            dialog.setOwnerActivity((Activity) context);
        }
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissLoading() {
        if (dialog == null) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        // 页面已销毁时窗口已被移除，再 dismiss 会抛异常
        if (dialog.isShowing() && (owner == null || !owner.isDestroyed())) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
