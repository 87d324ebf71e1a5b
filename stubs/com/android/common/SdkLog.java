package com.android.common;

import android.util.Log;

/**
 * Stand-in for the ad and billing SDK's log (not served).
 */
public final class SdkLog {
    private SdkLog() {
    }

    public static boolean debug() {
        return false;
    }

    public static void log(String message) {
        Log.d("SdkLog", message);
    }
}
