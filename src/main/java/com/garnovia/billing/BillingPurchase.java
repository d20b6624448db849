/*
 * Wraps one Play Billing Purchase for PurchasesListener and exposes its state and sku. As in
 * BillingProduct, equals and hashCode depend only on the wrapped purchase.
 */
package com.garnovia.billing;

import com.android.billingclient.api.Purchase;

import i.u.c.i_2;

public final class BillingPurchase {
    private final Purchase purchase;

    /**
     * Passes the raw state through: 1 for purchased and 2 for pending, the values BillingManager
     * uses to split its two lists.
     */
    public final int getPurchaseState() {
        return this.purchase.getPurchaseState();
    }

    public final String getSku() {
        String sku = this.purchase.getSku();
        i_2.d(sku, "purchase.sku");
        return sku;
    }

    public BillingPurchase(Purchase purchase2) {
        i_2.e(purchase2, "purchase");
        this.purchase = purchase2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BillingPurchase) && i_2.a(this.purchase, ((BillingPurchase) obj).purchase);
    }

    @Override
    public int hashCode() {
        Purchase purchase2 = this.purchase;
        if (purchase2 != null) {
            return purchase2.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "BillingPurchase(purchase=" + this.purchase + ")";
    }
}
