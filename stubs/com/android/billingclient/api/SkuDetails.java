// Stand-in for Play Billing's SkuDetails (3.x): one product of the store's catalogue.
package com.android.billingclient.api;

public final class SkuDetails {
    final String sku;
    final String type;
    final String price;
    final String title;

    SkuDetails(String sku, String type, String price, String title) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.title = title;
    }

    @Override
    public String toString() {
        return "SkuDetails: {sku=" + sku + ", type=" + type + ", price=" + price + ", title=" + title + "}";
    }
}
