/*
 * Implements IPayment over an in-app billing helper. init maps the configured bills to SKUs and
 * starts the helper. Once setup and an inventory query succeed, it caches product details and a
 * JSON price map, then signals readiness. pay records a checkout event and launches a purchase
 * flow; the result is checked against an optional remote endpoint and reported to the
 * PaymentListener by bill index. restore re-queries owned purchases for one bill or for all,
 * checks each one and reports it, consuming verified ones from the consumable list. Bills are
 * integer indices whose string forms key config.bills, and billIds maps SKUs back to those
 * indices.
 */
package com.support.checkout;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.android.common.SdkCache;
import com.android.common.SdkEnv;
import com.android.common.SdkLog;
import com.support.checkout.billing.BillingHelper;
import com.support.checkout.billing.BillingResult;
import com.support.checkout.billing.Inventory;
import com.support.checkout.billing.ProductInfo;
import com.support.checkout.billing.Purchase;
import com.support.google.CryptoUtils;
import com.support.google.SdkCore;
import com.support.google.pay.IPayment;
import com.support.google.pay.PaymentListener;
import com.support.google.stats.Tracker;

import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Payment implements IPayment {
    /**
     * Held weakly. When the reference has been cleared, launchPurchase throws and pay reports
     * onPaymentFail.
     */
    private WeakReference<Activity> activityRef;
    private SdkCore.PaymentConfig config;
    /**
     * Set only when init's inventory query succeeds. isReady returns it.
     */
    private boolean restored;
    /**
     * JSON object mapping bill index to SKU details. It stays "{}" until init's query succeeds.
     */
    private String billsJson = "{}";
    /**
     * Product details keyed by bill index, filled only for SKUs the store returned during init.
     * pay, launchPurchase and getSkuInfo read it.
     */
    private SparseArray<ProductInfo> purchases = new SparseArray<>();
    /**
     * Created in init. The methods that use it expect init to have run; before that, their catch
     * blocks turn the null access into a log entry or a failure callback.
     */
    BillingHelper billing;
    // sku -> bill index
    HashMap<String, Integer> billIds = new HashMap<>();

    /**
     * Consumable bills' SKUs go into subsSkus and all others into inAppSkus. Both lists feed the
     * inventory queries, and restore only consumes purchases from subsSkus.
     */
    private ArrayList<String> subsSkus = new ArrayList<>();
    private ArrayList<String> inAppSkus = new ArrayList<>();

    @Override
    public void init(Activity activity, SdkCore.PaymentConfig config, final PaymentListener listener) {
        // Rejected up front because every asynchronous result below is reported through this
        // listener.
        if (listener == null) {
            throw new RuntimeException("pay listener is empty");
        }
        this.activityRef = new WeakReference<>(activity);
        this.config = config;

        for (Map.Entry<String, SdkCore.PaymentConfig.Bill> entry : this.config.bills.entrySet()) {
            SdkCore.PaymentConfig.Bill bill = entry.getValue();
            // Every key of config.bills must parse as an integer. A non-numeric key makes init
            // throw NumberFormatException before the helper is created.
            billIds.put(bill.sku, Integer.parseInt(entry.getKey()));
            if (bill.consumable) {
                subsSkus.add(bill.sku);
            } else {
                inAppSkus.add(bill.sku);
            }
        }
        billing = new BillingHelper(activity.getApplicationContext(), config.publicKey);
        billing.enableDebugLogging(SdkLog.debug());
        billing.startSetup(new BillingHelper.OnSetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                if (result.isSuccess()) {
                    try {
                        // The first argument is true here and false in restore; only this query
                        // reads product details from the resulting inventory.
                        billing.queryInventoryAsync(true, subsSkus, inAppSkus, new BillingHelper.QueryInventoryFinishedListener() {
                            @Override
                            public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
                                if (result.isSuccess()) {
                                    restored = true;
                                    StringBuffer buffer = new StringBuffer("{");
                                    for (Map.Entry<String, SdkCore.PaymentConfig.Bill> entry : Payment.this.config.bills.entrySet()) {
                                        SdkCore.PaymentConfig.Bill bill = entry.getValue();
                                        try {
                                            // Bills whose SKU the store did not return are
                                            // skipped. They appear in neither billsJson nor
                                            // purchases.
                                            ProductInfo skuix = inventory.getProductInfo(bill.sku);
                                            if (skuix != null) {
                                                buffer.append("\"").append(entry.getKey()).append("\":").append(toSkuInfo(skuix).toJson()).append(",");
                                                // Uses the same index as the JSON key, so purchases
                                                // and billsJson share one bill numbering.
                                                purchases.put(Integer.parseInt(entry.getKey()), skuix);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Every entry ends with a comma, so the final one is removed
                                    // before the brace is added. With no entries the buffer is
                                    // just "{", nothing matches, and the result is "{}".
                                    int length = buffer.length();
                                    int commaLastItem = length - 1;
                                    int commaIndex1 = buffer.lastIndexOf(",");
                                    if (commaIndex1 == (commaLastItem)) {
                                        buffer.deleteCharAt(commaLastItem);
                                    }
                                    buffer.append("}");
                                    billsJson = buffer.toString();

                                    // Readiness is signalled before prices, and both only after a
                                    // successful query. A failed setup or query reports
                                    // onPaymentSystemError instead and leaves restored false.
                                    listener.onPaymentSystemValid();
                                    listener.onReceiveBillPrices(billsJson);
                                } else {
                                    listener.onPaymentSystemError(result.getResponse(), result.getMessage());
                                }
                            }
                        });
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                        // An exception or error thrown while starting the query is reported with
                        // its hash code as the error code.
                        listener.onPaymentSystemError(e.hashCode(), e.getMessage());
                    }
                } else {
                    listener.onPaymentSystemError(result.getResponse(), result.getMessage());
                    return;
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Forwards activity results to the helper. A failure is logged and sent as a tracking
            // event instead of being thrown.
            billing.handleActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
            Tracker.getInstance().trackEvent("payment-fails?", "requestCode " + requestCode + " resultCode "
                    + resultCode, e.getMessage(), 0);
        }
    }

    @Override
    public void dispose() {
        try {
            billing.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a verifyUrl, every purchase counts as verified. Otherwise the device UUID, SKU
     * details, package name, purchase JSON and signature are posted; the reply arrives as a file
     * path whose contents are read, decrypted and parsed. Any network, parsing or setup failure
     * falls back on strictVerify: true rejects the purchase, false accepts it.
     */
    private void verifyPurchase(Purchase purchase, final PaymentCallback callback) {
        if (TextUtils.isEmpty(config.verifyUrl)) {
            callback.onSuccess2();
            return;
        }
        try {
            HashMap<String, String> postData = new HashMap<>();
            String appUid = SdkEnv.getUUID();
            postData.put("uuid", appUid);
            try {
                // When the SKU details cannot be built, the exception's message is sent in their
                // place.
                postData.put("sku_json", URLEncoder.encode(getSkuInfo(billIds.get(purchase.getSku())).toJson()));
            } catch (Exception e) {
                e.printStackTrace();
                postData.put("sku_json", URLEncoder.encode(e.getLocalizedMessage()));
            }
            postData.put("packageName", SdkEnv.env().packageName);
            postData.put("jsonData", URLEncoder.encode(purchase.getOriginalJson()));
            postData.put("signature", URLEncoder.encode(purchase.getSignature()));
            SdkCache.cache().requestUrl(-1, config.verifyUrl, postData, false, new SdkCache.CacheCallback() {
                @Override
                public void onSuccess(int i, final String s) {
                    // Both the success and the failure replies reach the callback through
                    // SdkEnv.post.
                    SdkEnv.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                FileInputStream fs = new FileInputStream(s);
                                String data = SdkCache.readText(fs);
                                String tmp = CryptoUtils.decrypt(data, "YOUR_RESPONSE_KEY");
                                JSONObject obj = new JSONObject(tmp);
                                // optInt returns 0 when status is missing, so only an explicit 1
                                // counts as verified.
                                int status = obj.optInt("status");
                                if (status == 1) {
                                    callback.onSuccess2();
                                } else {
                                    callback.onFailure2();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (config.strictVerify) {
                                    callback.onFailure2();
                                } else {
                                    callback.onSuccess2();
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int i) {
                    SdkEnv.post(new Runnable() {
                        @Override
                        public void run() {
                            if (config.strictVerify) {
                                callback.onFailure2();
                            } else {
                                callback.onSuccess2();
                            }
                        }
                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (config.strictVerify) {
                callback.onFailure2();
            } else {
                callback.onSuccess2();
            }
        }
    }

    /**
     * Two-way result of verifyPurchase. Each caller decides what success and failure report to the
     * PaymentListener.
     */
    interface PaymentCallback {
        void onSuccess2();

        void onFailure2();
    }

    @Override
    public void pay(final int bill, final PaymentListener listener) {
        try {
            // Bills are looked up by their string form. For an unknown bill skuVar is null,
            // launchPurchase throws on it, and the outer catch reports onPaymentFail.
            final SdkCore.PaymentConfig.Bill skuVar = config.bills.get(String.valueOf(bill));
            try {
                ProductInfo sku = purchases.get(bill);
                if (sku != null) {
                    String price = sku.getPrice();
                    // take the numeric part of the formatted price
                    String pattern = "(\\d+.*\\d*)";
                    // The match runs from the first digit to the end of the text, so "US$4.99"
                    // gives "4.99". If parsing still fails, the inner catch drops only the
                    // tracking event.
                    Pattern r = Pattern.compile(pattern);
                    Matcher m = r.matcher(price);
                    String money = price;
                    if (m.find()) {
                        money = m.group();
                    }
                    Tracker.getInstance().trackCheckout(sku.getCurrencyCode(), true, Float.parseFloat(money), skuVar.sku);
                } else {
                    // Without store details, the configured price is tracked in USD with the
                    // second flag false.
                    Tracker.getInstance().trackCheckout("USD", false, skuVar.price, skuVar.sku);
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }

            // The purchase is launched whether or not checkout tracking succeeded.
            launchPurchase(activityRef.get(), bill, skuVar, listener);
        } catch (Exception e) {
            e.printStackTrace();
            SdkLog.log("Payment#checkout error: " + e.getMessage() + " \nbill: " + bill);
            if (listener != null) {
                listener.onPaymentFail(bill);
            }
        }
    }

    /**
     * Throws when the activity has been collected, so pay's catch reports a failure.
     */
    private void launchPurchase(Activity activity, final int bill, final SdkCore.PaymentConfig.Bill skuVar, final PaymentListener listener) throws Exception {
        if (activity == null) {
            throw new RuntimeException("activity is null");
        }
        SdkLog.log("Payment#checkout launch... " + bill);
        BillingHelper.OnPurchaseFinishedListener purchaseFinishedListener = new BillingHelper.OnPurchaseFinishedListener() {
            @Override
            public void onPurchaseFinished(BillingResult result, final Purchase purchase) {
                // On success the listener hears nothing until verification answers. A verified
                // consumable is then consumed.
                if (result.isSuccess()) {
                    verifyPurchase(purchase, new PaymentCallback() {
                        @Override
                        public void onSuccess2() {
                            listener.onPaymentSuccess(bill);
                            // 消耗商品
                            if (skuVar.consumable) {
                                try {
                                    billing.consumeAsync(purchase, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure2() {
                            listener.onPaymentFail(bill);
                        }
                    });
                    // Dismissing the dialog and tracking revenue run as soon as verification
                    // starts, not when it finishes. Errors here, such as missing product details,
                    // are only logged.
                    try {
                        dismissDialog();
                        ProductInfo sku = purchases.get(bill);
                        String price = sku.getPrice();
                        // take the numeric part of the formatted price
                        String pattern = "(\\d+.*\\d*)";
                        Pattern r = Pattern.compile(pattern);
                        Matcher m = r.matcher(price);
                        if (m.find()) {
                            price = m.group();
                        }
                        Tracker.getInstance().trackPurchase(skuVar.sku, Float.parseFloat(price), sku.getCurrencyCode());
                        // An extra subscription event is tracked when the purchase's item type is
                        // "subs".
                        if ("subs".equals(purchase.getItemType())) {
                            Tracker.getInstance().trackSubscription(skuVar.sku, purchase.getOrderId(), sku.getCurrencyCode(),
                                    Float.parseFloat(price));
                        }
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                } else if (result.getResponse() == -1005) {
                    listener.onPaymentCanceled(bill);
                } else if (result.getResponse() == 7) { // item already owned
                    // An owned item counts as success without verification. For a consumable with
                    // no purchase object, restore for this bill takes over reporting instead.
                    dismissDialog();
                    // 消耗商品
                    if (skuVar.consumable) {
                        if (purchase == null) {
                            restore(bill, listener);
                            return;
                        } else {
                            try {
                                billing.consumeAsync(purchase, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    listener.onPaymentSuccess(bill);
                } else {
                    listener.onPaymentFail(bill);
                }

            }
        };

        // Consumable bills go through the regular purchase flow and all others through the
        // subscription flow, each with its own fixed code.
        if (skuVar.consumable) {
            billing.launchPurchaseFlow(activity, skuVar.sku, 44975, purchaseFinishedListener);
        } else {
            billing.launchSubscriptionPurchaseFlow(activity, skuVar.sku, 44976, purchaseFinishedListener);
        }

    }

    /**
     * Closes the shared loading dialog if one exists.
     */
    private void dismissDialog() {
        if (SdkCore.getInstance().loadingDialog != null) {
            SdkCore.getInstance().loadingDialog.dismiss();
        }
    }

    @Override
    public void restore(final int bill, final PaymentListener listener) {
        // A bill of -1 restores every configured SKU and reports one onPaymentFail(-1) only when
        // nothing is owned. Any other bill restores just that SKU and reports its failures.
        boolean deep = bill == -1;
        try {

            final ArrayList<String> restoreSubs;
            final ArrayList<String> restoreApps;

            // In the restore-all case the shared SKU lists are used directly; they are only read
            // below.
            if (deep) {
                // restore all
                restoreSubs = subsSkus;
                restoreApps = inAppSkus;
            } else {
                // restore one
                restoreSubs = new ArrayList<>();
                restoreApps = new ArrayList<>();
                // For an unknown bill skuvar is null, and the resulting exception lands in the
                // outer catch as onPaymentFail.
                SdkCore.PaymentConfig.Bill skuvar = config.bills.get(String.valueOf(bill));
                if (skuvar.consumable) {
                    restoreSubs.add(skuvar.sku);
                } else {
                    restoreApps.add(skuvar.sku);
                }
            }

            billing.queryInventoryAsync(false, restoreSubs, restoreApps, new BillingHelper.QueryInventoryFinishedListener() {
                // Counts consumable-list verifications still outstanding and collects the verified
                // purchases for a batch consume.
                int pendingCount = 0;
                final ArrayList<Purchase> purchasedSkus = new ArrayList<>();

                // consumes the collected purchases once every pending verification is done
                private synchronized void adjustPending(int adjust) {
                    // Whenever the count reaches zero or below, consumeMultipleAsync runs with the
                    // purchases collected so far. Failed verifications are never added.
                    pendingCount += adjust;
                    if (pendingCount <= 0) {
                        try {
                            billing.consumeMultipleAsync(purchasedSkus, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onQueryInventoryFinished(BillingResult result, final Inventory inventory) {
                    if (!result.isSuccess()) {
                        listener.onPaymentFail(bill);
                        return;
                    }
                    boolean hasSubs = false;
                    // This first pass only counts owned consumable SKUs, so the count is complete
                    // before any verification can finish and decrement it.
                    for (String subsid : restoreSubs) {
                        // Every SKU in the restore lists came from config.bills, so billIds has an
                        // index for it.
                        int billIdx = billIds.get(subsid);
                        if (inventory.hasPurchase(subsid)) {
                            hasSubs = true;
                            ++pendingCount;
                        } else {
                            if (!deep) {
                                listener.onPaymentFail(billIdx);
                            }
                        }
                    }
                    for (String subsid : restoreSubs) {
                        final int billIdx = billIds.get(subsid);
                        if (!inventory.hasPurchase(subsid)) {
                            continue;
                        }
                        verifyPurchase(inventory.getPurchase(subsid), new PaymentCallback() {
                            @Override
                            public void onSuccess2() {
                                adjustPending(-1);
                                purchasedSkus.add(inventory.getPurchase(subsid));
                                listener.onPaymentSuccess(billIdx);
                            }

                            @Override
                            public void onFailure2() {
                                adjustPending(-1);
                                if (!deep) {
                                    listener.onPaymentFail(billIdx);
                                }
                            }
                        });
                    }

                    boolean hasApps = false;
                    // Owned non-consumable items are verified and reported but never consumed.
                    for (String appid : restoreApps) {
                        final int billIdx = billIds.get(appid);
                        if (inventory.hasPurchase(appid)) {
                            hasApps = true;
                            verifyPurchase(inventory.getPurchase(appid), new PaymentCallback() {
                                @Override
                                public void onSuccess2() {
                                    listener.onPaymentSuccess(billIdx);
                                }

                                @Override
                                public void onFailure2() {
                                    if (!deep) {
                                        listener.onPaymentFail(billIdx);
                                    }
                                }
                            });
                        } else {
                            if (!deep) {
                                listener.onPaymentFail(billIdx);
                            }
                        }
                    }
                    if (deep) {
                        if (!hasApps && !hasSubs) {
                            listener.onPaymentFail(bill);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while preparing or starting the query is reported as a failure for the
            // requested bill.
            listener.onPaymentFail(bill);
        }
    }

    @Override
    public String getBillPrices() {
        return billsJson;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * True only after init's inventory query has succeeded.
     */
    @Override
    public boolean isReady() {
        return restored;
    }

    /**
     * Returns null when the store returned no details for the bill, or when the lookup throws.
     */
    @Override
    public IPayment.SkuInfo getSkuInfo(int bill) {
        try {
            final ProductInfo skuInfo = purchases.get(bill);
            if (skuInfo == null) {
                return null;
            }
            return toSkuInfo(skuInfo);

        } catch (Exception | Error e) {
            return null;
        }
    }

    /**
     * Each getter reads the wrapped ProductInfo when called. Title and description come back
     * trimmed.
     */
    @NonNull
    private IPayment.SkuInfo toSkuInfo(final ProductInfo skuInfo) {
        return new IPayment.SkuInfo() {
            @Override
            public String getId() {
                return skuInfo.getSku();
            }

            @Override
            public String getType() {
                return skuInfo.getType();
            }

            @Override
            public String getPrice() {
                return skuInfo.getPrice();
            }

            @Override
            public long getPriceAmountMicros() {
                return skuInfo.getPriceAmountMicros();
            }

            @Override
            public String getCurrency() {
                return skuInfo.getCurrencyCode();
            }

            @Override
            public String getTitle() {
                return skuInfo.getTitle().trim();
            }

            @Override
            public String getDescription() {
                return skuInfo.getDescription().trim();
            }

            @Override
            public String toJson() {
                // price_amount turns micros into whole units: 4990000 / 1000000.0f gives 4.99.
                return "{\"id\":\"" + getId() + "\", \"type\":\"" + getType() + "\", " +
                        "\"price\":\"" + getPrice() + "\", \"price_amount\":" + getPriceAmountMicros() / 1000000.0f + ", " +
                        "\"currency\":\"" + getCurrency() + "\", \"title\":\"" + getTitle() + "\", " +
                        "\"desc\":\"" + getDescription() + "\"}";
            }
        };
    }


}
