// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (3.x).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
