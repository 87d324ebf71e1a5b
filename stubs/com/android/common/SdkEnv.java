package com.android.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the ad and billing SDK's environment (not served): the app's package, an id for
 * this install, and the main thread. AndroidSdk hands it the context.
 */
public final class SdkEnv {
    private static SdkEnv env;
    private static String uuid;

    public final String packageName;

    private SdkEnv(Context context) {
        packageName = context.getPackageName();
    }

    public static void init(Context context) {
        env = new SdkEnv(context);
        uuid = context.getSharedPreferences("sdk_env", Context.MODE_PRIVATE).getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            context.getSharedPreferences("sdk_env", Context.MODE_PRIVATE).edit().putString("uuid", uuid).apply();
        }
    }

    public static SdkEnv env() {
        return env;
    }

    public static String getUUID() {
        return uuid;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
