package com.android.client;

/**
 * Stand-in for the ad and billing SDK's payment callback (not served by any registry). The SDK
 * calls these; the app overrides the ones it acts on.
 */
public class PaymentSystemListener {

    public void onPaymentSuccess(int bill) {
    }

    public void onPaymentFail(int bill) {
    }

    public void onPaymentCanceled(int bill) {
    }

    public void onPaymentSystemError(int causeId, String message) {
    }

    public void onPaymentSystemValid() {
    }

    public void onReceiveBillPrices(String prices) {
    }
}
