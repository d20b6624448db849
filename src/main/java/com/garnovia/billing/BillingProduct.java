/*
 * Wraps one SkuDetails for ProductsListener, which receives these after each successful details
 * query. equals and hashCode depend only on the wrapped details.
 */
package com.garnovia.billing;

import com.android.billingclient.api.SkuDetails;

import i.u.c.i_2;

public final class BillingProduct {
    private final SkuDetails skuDetails;

    public BillingProduct(SkuDetails skuDetails2) {
        i_2.e(skuDetails2, "skuDetails");
        this.skuDetails = skuDetails2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BillingProduct) && i_2.a(this.skuDetails, ((BillingProduct) obj).skuDetails);
    }

    /**
     * Uses the wrapped SkuDetails' own hash, or 0 for null, so equal details give equal hashes.
     */
    @Override
    public int hashCode() {
        SkuDetails skuDetails2 = this.skuDetails;
        if (skuDetails2 != null) {
            return skuDetails2.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "BillingProduct(skuDetails=" + this.skuDetails + ")";
    }
}
