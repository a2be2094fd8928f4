/*
 * Shows a new-version dialog from one shared instance. getInstance keeps the object while the
 * Activity is the same and overwrites the versions, link, description and force flag on every
 * call; showUpdateDialog then builds the dialog from those fields. A forced update has no cancel
 * button and cannot be closed with Back or an outside tap.
 */
package com.qb.quickloan.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

/**
 * 版本更新提示：可选更新可以稍后，强制更新不能取消；“立即更新”交给浏览器下载安装包
 */
public class UpdateManager {
    private static UpdateManager instance;
    private Activity activity;
    private String currentVersion, newVersion, url, desc;
    private boolean force;
    private AlertDialog dialog;

    public static UpdateManager getInstance(Activity activity, String currentVersion, String newVersion,
                                            String url, String desc, boolean force) {
        // A different Activity gets a fresh instance, so the previous Activity's dialog field is
        // not reused.
        if (instance == null || instance.activity != activity) {
            instance = new UpdateManager();
            instance.activity = activity;
        }
        instance.currentVersion = currentVersion;
        instance.newVersion = newVersion;
        instance.url = url;
        instance.desc = desc;
        instance.force = force;
        return instance;
    }

    public void showUpdateDialog() {
        // While a dialog from this instance is still on screen, no second one is stacked, and
        // newly set fields stay unseen until it closes.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("当前版本：" + currentVersion + "\n最新版本：" + newVersion
                        + (desc == null ? "" : "\n\n" + desc))
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        dialog = builder.show();
    }
}
