package com.support.google.stats;

import android.util.Log;

/**
 * Stand-in for the ad and billing SDK's analytics (not served): events are only logged.
 */
public class Tracker {
    private static final Tracker instance = new Tracker();

    public static Tracker getInstance() {
        return instance;
    }

    public void trackEvent(String category, String action, String label, int value) {
        Log.d("Tracker", "event " + category + " " + action + " " + label + " " + value);
    }

    public void trackCheckout(String currency, boolean known, float price, String sku) {
        Log.d("Tracker", "checkout " + sku + " " + price + " " + currency);
    }

    public void trackPurchase(String sku, float price, String currency) {
        Log.d("Tracker", "purchase " + sku + " " + price + " " + currency);
    }

    public void trackSubscription(String sku, String orderId, String currency, float price) {
        Log.d("Tracker", "subscription " + sku + " " + orderId + " " + price + " " + currency);
    }
}
