package com.support.google;

/**
 * Stand-in for the ad and billing SDK (not served). Its purchase-verification server and the
 * encryption of that server's answers can't be had, so decrypting always fails; the payment
 * then treats the verification as failed or passed as its strictVerify setting says.
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static String decrypt(String data, String key) {
        throw new UnsupportedOperationException("no purchase-verification server here");
    }
}
