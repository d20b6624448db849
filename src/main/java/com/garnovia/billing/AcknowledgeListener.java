/*
 * One shared listener is given to every acknowledgement request BillingManager sends. Each result
 * goes only to i_2.e with its label, and nothing else reacts to it.
 */
package com.garnovia.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import i.u.c.i_2;

final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public static final AcknowledgeListener INSTANCE = new AcknowledgeListener();

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult it) {
        i_2.e(it, "it");
    }
}
