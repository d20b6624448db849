// Stand-in for Play Billing's Purchase (3.x) and its PurchasesResult: a subscription the user holds.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    final String sku;
    final String purchaseToken;
    boolean acknowledged;

    Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    /** 1 PURCHASED (a pending purchase, 2, is never made here) */
    public int getPurchaseState() {
        // Fixed in this stub; Play Billing reads the purchase state from the purchase's JSON data.
        return 1;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase: {sku=" + sku + ", purchaseToken=" + purchaseToken + ", acknowledged=" + acknowledged + "}";
    }

    public static final class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
