/*
 * Keeps one process-wide list of registered Activities so a finished flow can close them together.
 * finishActivities finishes those still alive and empties the list; exitApp does the same.
 */
package com.qb.quickloan.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录借款流程中的页面，流程结束时一起关闭
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    /**
     * Weak references let a listed Activity still be garbage collected.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /**
     * 关闭所有登记过的页面
     */
    public void finishActivities() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public void exitApp() {
        finishActivities();
    }
}
