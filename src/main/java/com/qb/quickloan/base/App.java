/*
 * Keeps a static handle to the application, initialises the app's libraries once per process, and
 * tracks whether the app has just come to the foreground. Lifecycle callbacks registered in
 * onCreate share a started-activity counter and the last stop time. onActivityStarted turns these
 * into the flag that isBackground returns.
 */
package com.qb.quickloan.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.karumi.dexter.Dexter;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.LogUtil;
import com.qb.quickloan.util.SpUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.math.BigDecimal;
import java.util.Date;

public class App extends Application {
    /**
     * Set to the application in onCreate; getContext returns null before that.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    public static final String TAG = "ApplicationTAG";
    private static int stateCount = 0;
    private static boolean isIntoGesPWd = false;
    /**
     * Epoch milliseconds of the last stop that left no activity started; -2 means no such stop has
     * happened yet and -1 means the value was cleared.
     */
    private long time = -2;


    public static Context getContext() {
        return mContext;
    }

    private void initActivityLife() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // No activity is started, so the app is entering the foreground. A first launch
                // sets the flag; otherwise it is set only after at least 3000 ms away. For
                // example, stopped at 10000 and started at 12000 gives 2000, which clears both the
                // flag and the time.
                if (stateCount == 0) {
                    if (-2 == time) {
                        isIntoGesPWd = true;
                    } else {
                        BigDecimal now = new BigDecimal(new Date().getTime());
                        BigDecimal stoppedAt = new BigDecimal(time);
                        double elapsed = now.subtract(stoppedAt).doubleValue();
                        if (elapsed >= 3000) {
                            isIntoGesPWd = true;
                        } else {
                            time = -1;
                            isIntoGesPWd = false;
                        }
                    }
                } else {
                    // Another activity is already started: the flag stays true only while time is
                    // still -2. So after a return that passed the 3000 ms check, the true flag
                    // lasts only until the next activity starts.
                    if (-2 == time) {
                        isIntoGesPWd = true;
                    } else {
                        isIntoGesPWd = false;
                    }
                    time = -1;
                }
                stateCount++;
            }


            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                stateCount--;
                // Only the stop that leaves nothing started records the time that the next entry
                // is measured against.
                if (stateCount == 0) {
                    time = new Date().getTime();
                } else {
                    time = -1;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static boolean isBackground() {
        return isIntoGesPWd;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        mContext = this;
        SpUtil.init(getApplicationContext());
        Dexter.initialize(this);
        DeviceInfo.getBqsTokenKey(getApplicationContext());
        initActivityLife();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", LogUtil.isDebug);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
