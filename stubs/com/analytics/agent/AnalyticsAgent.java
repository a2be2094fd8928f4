package com.analytics.agent;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's AnalyticsAgent (not on any registry). The real agent reports
 * page sessions to its server; this one writes each resume and pause to the log.
 */
public final class AnalyticsAgent {
    private static final String TAG = "AnalyticsAgent";

    public static void onResume(Activity activity) {
        Log.i(TAG, "resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "pause " + activity.getClass().getSimpleName());
    }
}
