package com.support.checkout.billing;

/**
 * Stand-in for the billing library (not served): one purchase the store reports.
 */
public class Purchase {
    private final String sku, originalJson, signature, itemType, orderId;

    public Purchase(String sku, String originalJson, String signature, String itemType, String orderId) {
        this.sku = sku;
        this.originalJson = originalJson;
        this.signature = signature;
        this.itemType = itemType;
        this.orderId = orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }
}
