package com.android.client;

import android.app.Activity;
import android.view.View;

import com.android.common.SdkEnv;
import com.support.checkout.Payment;
import com.support.google.SdkCore;
import com.support.google.pay.PaymentListener;

import java.util.HashMap;

/**
 * Stand-in for the ad and billing SDK (not served by any registry). Ads show nothing: there is no
 * banner and the full-screen ad is a no-op. Payments go to the app's own
 * com.support.checkout.Payment, which the SDK creates once and whose answers it passes on to the
 * payment listener that the last Builder with one handed in.
 */
public final class AndroidSdk {

    /** Bill 1, the monthly premium: not consumable, so a later query still finds it. */
    static final String MONTHLY_SKU = "premium_monthly";

    static Payment payment;
    static PaymentSystemListener listener;

    /** Passes the payment's answers on to the current listener. */
    static final PaymentListener bridge = new PaymentListener() {
        @Override
        public void onPaymentSuccess(int bill) {
            if (listener != null) listener.onPaymentSuccess(bill);
        }

        @Override
        public void onPaymentFail(int bill) {
            if (listener != null) listener.onPaymentFail(bill);
        }

        @Override
        public void onPaymentCanceled(int bill) {
            if (listener != null) listener.onPaymentCanceled(bill);
        }

        @Override
        public void onPaymentSystemError(int causeId, String message) {
            if (listener != null) listener.onPaymentSystemError(causeId, message);
        }

        @Override
        public void onPaymentSystemValid() {
            if (listener != null) listener.onPaymentSystemValid();
        }

        @Override
        public void onReceiveBillPrices(String prices) {
            if (listener != null) listener.onReceiveBillPrices(prices);
        }
    };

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
        if (payment == null) {
            SdkEnv.init(activity.getApplicationContext());
            SdkCore.PaymentConfig config = new SdkCore.PaymentConfig();
            config.bills = new HashMap<>();
            config.bills.put("1", new SdkCore.PaymentConfig.Bill(MONTHLY_SKU, false, 2.99f));
            config.verifyUrl = "";
            payment = new Payment();
            payment.init(activity, config, bridge);
        } else {
            payment.setActivity(activity);
        }
    }

    public static void onCreate(Activity activity, Builder builder) {
        if (builder.listener != null) {
            listener = builder.listener;
        }
        onCreate(activity);
    }

    public static void onResume(Activity activity) {
        payment.setActivity(activity);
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
        payment.pay(bill, bridge);
    }

    public static void query(int bill) {
        payment.restore(bill, bridge);
    }
}
