package com.support.google.pay;

import android.app.Activity;
import android.content.Intent;

import com.support.google.SdkCore;

/**
 * Stand-in for the ad and billing SDK (not served): the payment system that the app's own
 * com.support.checkout.Payment implements.
 */
public interface IPayment {

    interface SkuInfo {
        String getId();

        String getType();

        String getPrice();

        long getPriceAmountMicros();

        String getCurrency();

        String getTitle();

        String getDescription();

        String toJson();
    }

    void init(Activity activity, SdkCore.PaymentConfig config, PaymentListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void dispose();

    void pay(int bill, PaymentListener listener);

    void restore(int bill, PaymentListener listener);

    String getBillPrices();

    void setActivity(Activity activity);

    boolean isReady();

    SkuInfo getSkuInfo(int bill);
}
