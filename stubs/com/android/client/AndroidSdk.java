package com.android.client;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad and billing SDK (not served by any registry). Ads show nothing: there is no
 * banner and the full-screen ad is a no-op. The lifecycle calls keep the current activity and
 * the payment listener that the last Builder with one handed in.
 */
public final class AndroidSdk {

    static Activity activity;
    static PaymentSystemListener listener;

    private AndroidSdk() {
    }

    public static final class Builder {
        PaymentSystemListener listener;

        public Builder setPaymentListener(PaymentSystemListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public static void onCreate(Activity activity) {
        AndroidSdk.activity = activity;
    }

    public static void onCreate(Activity activity, Builder builder) {
        onCreate(activity);
        if (builder.listener != null) {
            listener = builder.listener;
        }
    }

    public static void onResume(Activity activity) {
        AndroidSdk.activity = activity;
    }

    public static void onPause() {
    }

    public static void onStart() {
    }

    public static void onStop() {
    }

    public static void onDestroy() {
    }

    public static void showFullAd(String tag) {
    }

    /** No banner: the caller skips null. */
    public static View getBannerView(String tag) {
        return null;
    }

    /** No extra data: the caller falls back to its default price. */
    public static String getExtraData() {
        return null;
    }

    public static void pay(int bill) {
    }

    public static void query(int bill) {
    }
}
