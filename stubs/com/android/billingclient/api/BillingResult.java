// Stand-in for Play Billing's BillingResult (3.x): the response code of a billing request.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    /** 0 OK, 1 USER_CANCELED, -1 SERVICE_DISCONNECTED, ... */
    public int getResponseCode() {
        return responseCode;
    }
}
