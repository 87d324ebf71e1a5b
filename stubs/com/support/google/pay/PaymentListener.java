package com.support.google.pay;

/**
 * Stand-in for the ad and billing SDK (not served): what a payment reports back.
 */
public interface PaymentListener {
    void onPaymentSuccess(int bill);

    void onPaymentFail(int bill);

    void onPaymentCanceled(int bill);

    void onPaymentSystemError(int causeId, String message);

    void onPaymentSystemValid();

    void onReceiveBillPrices(String prices);
}
