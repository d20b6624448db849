// Stand-in for Play Billing's BillingClient (3.x). The store lists one "subs" product,
// premium_account; the user has paid nothing: purchase flows end USER_CANCELED. Only a test's own
// grantPurchaseForTest adds a purchase, kept in memory for the current device data folder.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class BillingClient {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final SkuDetails[] CATALOGUE = {
            new SkuDetails("premium_account", "subs", "€1.99", "Premium account")};
    private static final List<Purchase> purchases = new ArrayList<>();
    private static File purchasesFolder;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the user now holds an unacknowledged, paid subscription to sku. */
    public static void grantPurchaseForTest(String sku) {
        purchases().add(new Purchase(sku, UUID.randomUUID().toString()));
    }

    /** The purchases of the current device, emptied when the device data folder changes. */
    private static List<Purchase> purchases() {
        File folder = device.DataFolder.get();
        if (!folder.equals(purchasesFolder)) {
            purchases.clear();
            purchasesFolder = folder;
        }
        return purchases;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            // Setup always succeeds here; the real client can report errors such as
            // BILLING_UNAVAILABLE.
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(OK));
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : CATALOGUE) {
            if (details.type.equals(params.type) && params.skus.contains(details.sku)) {
                found.add(details);
            }
        }
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(OK), found));
    }

    /** The flow opens and the user leaves it without paying. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(USER_CANCELED), null));
        return new BillingResult(OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase p : purchases()) {
            if (p.purchaseToken.equals(params.purchaseToken)) {
                p.acknowledged = true;
            }
        }
        // This always reports OK, even for a token that matches no purchase; the real client
        // reports an error then.
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(OK)));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase p : purchases()) {
            for (SkuDetails details : CATALOGUE) {
                if (details.sku.equals(p.sku) && details.type.equals(skuType)) {
                    found.add(p);
                }
            }
        }
        return new Purchase.PurchasesResult(found);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            // Ignored here; the real build() throws IllegalArgumentException when pending
            // purchases were not enabled or no listener was set.
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
