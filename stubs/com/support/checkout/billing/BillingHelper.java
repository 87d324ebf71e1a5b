package com.support.checkout.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Stand-in for the billing library (not served). There is no store here, so it answers unpaid:
 * setup succeeds, every inventory query finds nothing, and every purchase flow fails without a
 * purchase.
 */
public class BillingHelper {

    /** The store's "billing unavailable" answer. */
    public static final int BILLING_UNAVAILABLE = 3;

    public interface OnSetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<BillingResult> results);
    }

    public BillingHelper(Context context, String publicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnSetupFinishedListener listener) {
        listener.onSetupFinished(new BillingResult(0, "Setup successful"));
    }

    public void queryInventoryAsync(boolean details, List<String> inAppSkus, List<String> subsSkus, QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new BillingResult(0, "Inventory refreshed"), new Inventory());
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }

    /**
     * Empty here, so the listener is never called and a consumed purchase gets no answer, unlike
     * the billing library, which reports each consumption's outcome to its listener;
     * consumeMultipleAsync below is empty in the same way.
     */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
    }

    public void consumeMultipleAsync(List<Purchase> purchases, OnConsumeMultiFinishedListener listener) {
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener) {
        listener.onPurchaseFinished(new BillingResult(BILLING_UNAVAILABLE, "Billing is not available"), null);
    }

    public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener) {
        listener.onPurchaseFinished(new BillingResult(BILLING_UNAVAILABLE, "Billing is not available"), null);
    }
}
