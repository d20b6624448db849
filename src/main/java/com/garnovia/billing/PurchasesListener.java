/*
 * Receives purchased and pending subscriptions as two lists after each purchase check.
 */
package com.garnovia.billing;

import java.util.List;

public interface PurchasesListener {
    void onPurchases(List<BillingPurchase> purchases, List<BillingPurchase> pending);
}
