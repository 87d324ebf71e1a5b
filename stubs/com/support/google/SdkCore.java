package com.support.google;

import android.app.Dialog;

import java.util.Map;

/**
 * Stand-in for the ad and billing SDK (not served): its payment configuration. No loading
 * dialog is ever shown.
 */
public class SdkCore {
    private static final SdkCore instance = new SdkCore();

    public Dialog loadingDialog;

    public static SdkCore getInstance() {
        return instance;
    }

    public static class PaymentConfig {
        public Map<String, Bill> bills;
        public String publicKey;
        public String verifyUrl;
        public boolean strictVerify;

        public static class Bill {
            public String sku;
            public boolean consumable;
            public float price;

            public Bill(String sku, boolean consumable, float price) {
                this.sku = sku;
                this.consumable = consumable;
                this.price = price;
            }
        }
    }
}
