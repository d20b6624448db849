/*
 * ClientFactory registers this as the client's purchases-updated listener. Each result and
 * purchase list goes straight to the stored listener's b(), which in this code is a
 * PurchasesUpdatedAdapter.
 */
package com.garnovia.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import i.u.b.p;
import i.u.c.i_2;

import java.util.List;

final class PurchaseUpdateWrapper implements PurchasesUpdatedListener {
    private final p listener;

    PurchaseUpdateWrapper(p listener) {
        this.listener = listener;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult p0, List p1) {
        i_2.e(p0, "p0");
        i_2.d(this.listener.b(p0, p1), "invoke(...)");
    }
}
