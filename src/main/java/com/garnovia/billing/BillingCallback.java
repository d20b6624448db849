/*
 * Connection hooks for BillingManager.connect; subclasses supply only onConnected, and the other
 * two are final and empty.
 */
package com.garnovia.billing;

public abstract class BillingCallback {

    public abstract void onConnected();

    public final void onResponse(int responseCode) {
    }

    public final void onDisconnected() {
    }
}
