/*
 * Carries each purchases-updated event from PurchaseUpdateWrapper into
 * BillingManager.dispatchPurchases, and so into handleResult. b and onPurchasesUpdated do the same
 * work. The purchase list is passed on unchanged, null included, and handleResult reads it only
 * for code 0.
 */
package com.garnovia.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import i.o;
import i.u.b.p;
import i.u.c.h_2;
import i.u.c.i_2;

import java.util.List;

final class PurchasesUpdatedAdapter extends h_2 implements p<BillingResult, List<? extends Purchase>, o> {
    PurchasesUpdatedAdapter(BillingManager billingManager) {
        super(2, billingManager, BillingManager.class, "onPurchasesUpdated", "onPurchasesUpdated(Lcom/android/billingclient/api/BillingResult;Ljava/util/List;)V", 0);
    }

    @Override
    public o b(BillingResult p1, List<? extends Purchase> p2) {
        onPurchasesUpdated(p1, p2);
        return o.a;
    }

    public final void onPurchasesUpdated(BillingResult p1, List<? extends Purchase> p2) {
        i_2.e(p1, "p1");
        BillingManager.dispatchPurchases((BillingManager) g, p1, p2);
    }
}
