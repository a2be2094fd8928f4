package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Bugly's CrashReport (the 2.6.6 artifact is served empty; later ones carry native
 * code and report crashes over the network). Here init only writes the app id to the log.
 */
public final class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i("CrashReport", "init " + appId + " debug=" + debug);
    }
}
