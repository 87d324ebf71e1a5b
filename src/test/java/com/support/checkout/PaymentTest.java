/*
 * Checks how Payment turns store answers into listener callbacks, with its billing helper swapped
 * for an in-test one that answers at once. The listener appends each callback as a short string to
 * heard, so one list comparison checks both which callbacks fired and their order. setUp builds a
 * Payment for bill 1 mapped to the sku "monthly", and storeAnswers sets what the store replies to
 * the next pay or restore.
 */
package com.support.checkout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.support.checkout.billing.BillingHelper;
import com.support.checkout.billing.BillingResult;
import com.support.checkout.billing.Inventory;
import com.support.checkout.billing.Purchase;
import com.support.google.SdkCore;
import com.support.google.pay.PaymentListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    private final List<String> heard = new ArrayList<>();
    private final PaymentListener listener = new PaymentListener() {
        public void onPaymentSuccess(int bill) { heard.add("success " + bill); }
        public void onPaymentFail(int bill) { heard.add("fail " + bill); }
        public void onPaymentCanceled(int bill) { heard.add("canceled " + bill); }
        public void onPaymentSystemError(int cause, String message) { heard.add("error " + cause); }
        public void onPaymentSystemValid() { heard.add("valid"); }
        public void onReceiveBillPrices(String prices) { heard.add("prices " + prices); }
    };
    private Payment payment;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkCore.PaymentConfig config = new SdkCore.PaymentConfig();
        config.bills = new HashMap<>();
        config.bills.put("1", new SdkCore.PaymentConfig.Bill("monthly", false, 2.99f));
        config.verifyUrl = "";
        payment = new Payment();
        payment.init(activity, config, listener);
    }

    /** A store answer that only a test can give: the sku is owned, or a purchase ends so. */
    private void storeAnswers(final int purchaseResponse, final boolean owned) {
        // Replaces the billing field so calls reach this helper; both methods call back before
        // returning, so each answer is heard before the next step runs.
        payment.billing = new BillingHelper(activity, null) {
            @Override
            public void queryInventoryAsync(boolean details, List<String> inApp, List<String> subs, QueryInventoryFinishedListener l) {
                Inventory inventory = new Inventory();
                // An owned purchase is keyed by "monthly", the sku configured for bill 1.
                if (owned) inventory.purchases.put("monthly", new Purchase("monthly", "{}", "sig", "subs", "order-1"));
                l.onQueryInventoryFinished(new BillingResult(0, "ok"), inventory);
            }

            @Override
            public void launchSubscriptionPurchaseFlow(Activity a, String sku, int code, OnPurchaseFinishedListener l) {
                // A purchase object comes back only for response 0.
                l.onPurchaseFinished(new BillingResult(purchaseResponse, "answer"),
                        purchaseResponse == 0 ? new Purchase(sku, "{}", "sig", "subs", "order-2") : null);
            }
        };
    }

    @Test
    public void restoreFindsAnOwnedBillAndPurchasesEndByTheStoreAnswer() {
        // Drops whatever init may have reported, so only the five answers below are compared.
        heard.clear();
        storeAnswers(0, true);
        payment.restore(1, listener);
        payment.pay(1, listener);
        storeAnswers(-1005, false);
        payment.pay(1, listener);
        storeAnswers(7, false);
        payment.pay(1, listener);
        payment.restore(1, listener);
        // Traced: an owned restore gives success, pay with 0 gives success, -1005 gives canceled,
        // 7 gives success, and a restore with nothing owned gives fail.
        assertEquals("[success 1, success 1, canceled 1, success 1, fail 1]", heard.toString());
    }
}
