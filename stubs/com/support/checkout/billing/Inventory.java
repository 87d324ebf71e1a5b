package com.support.checkout.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the billing library (not served): the products and purchases a query found, by
 * sku.
 */
public class Inventory {
    public final Map<String, ProductInfo> products = new HashMap<>();
    public final Map<String, Purchase> purchases = new HashMap<>();

    public ProductInfo getProductInfo(String sku) {
        return products.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
