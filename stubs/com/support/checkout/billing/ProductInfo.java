package com.support.checkout.billing;

/**
 * Stand-in for the billing library (not served): a product as the store lists it.
 */
public class ProductInfo {
    private final String sku, type, price, currencyCode, title, description;
    private final long priceAmountMicros;

    public ProductInfo(String sku, String type, String price, long priceAmountMicros, String currencyCode, String title, String description) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.currencyCode = currencyCode;
        this.title = title;
        this.description = description;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
