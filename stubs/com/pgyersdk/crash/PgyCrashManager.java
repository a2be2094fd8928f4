package com.pgyersdk.crash;

import android.util.Log;

/**
 * Stand-in for the Pgyer SDK's PgyCrashManager (not on any registry). The app only unregisters
 * it; nothing registers a crash handler, so there is nothing to remove.
 */
public final class PgyCrashManager {
    public static void unregister() {
        Log.i("PgyCrashManager", "unregister");
    }
}
