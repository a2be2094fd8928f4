package com.qb.quickloan;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's SystemClock.sleep only moves its clock on, so the home ticker's thread (LoanFragment) would spin and
 * flood the main looper for every later test. Off the main thread this one sleeps, as on a device
 * (src/test/resources/robolectric.properties gives it to every test).
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class SleepingClock extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
        } else {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
