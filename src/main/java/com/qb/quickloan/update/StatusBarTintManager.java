package com.qb.quickloan.update;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 4.4 状态栏着色，交给 SystemBarTint 实现
 */
public class StatusBarTintManager extends SystemBarTintManager {
    public StatusBarTintManager(Activity activity) {
        super(activity);
    }
}
