/*
 * Relays the billing client's connection events to an optional BillingCallback, which connect
 * supplies when it has to start a connection.
 */
package com.garnovia.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import i.u.c.i_2;

public final class BillingStateListener implements BillingClientStateListener {
    final BillingCallback callback;

    BillingStateListener(BillingCallback callback) {
        this.callback = callback;
    }

    /**
     * Every result reaches onResponse first, and onConnected follows only for code 0. With any
     * other code, the action waiting in the callback is not run. A null callback skips both calls.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        i_2.e(billingResult, "billingResult");
        BillingCallback billingCallback = this.callback;
        if (billingCallback != null) {
            billingCallback.onResponse(billingResult.getResponseCode());
        }
        if (billingResult.getResponseCode() == 0) {
            BillingCallback billingCallback2 = this.callback;
            if (billingCallback2 != null) {
                billingCallback2.onConnected();
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        BillingCallback billingCallback = this.callback;
        if (billingCallback != null) {
            billingCallback.onDisconnected();
        }
    }
}
