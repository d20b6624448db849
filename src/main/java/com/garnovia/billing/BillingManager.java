/*
 * Drives Play Billing for subscriptions ("subs"). The client comes from ClientFactory, which
 * routes purchase updates through PurchaseUpdateWrapper and PurchasesUpdatedAdapter into
 * handleResult. The public requests refreshPurchases, querySkus and subscribe are each wrapped as
 * an action and handed to connect through ConnectedAction. connect runs the action at once when
 * the client is ready, or after a successful setup. Purchases are split into purchased ones, which
 * are acknowledged if needed, and pending ones, and both lists go to the optional
 * PurchasesListener. SKU details go to the optional ProductsListener, and a subscribe call also
 * uses them to launch the billing flow.
 */
package com.garnovia.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.garnovia.billing.mapping.ProductMappingsKt;
import com.garnovia.billing.mapping.PurchaseMappingsKt;

import i.o;
import i.u.b.l_2;
import i.u.c.i_2;
import i.u.c.j_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BillingManager {

    /**
     * Holds the BillingClient built by ClientFactory; read it only through getClient.
     */
    private final i.e_2 client$delegate;
    private ProductsListener productsListener;
    private PurchasesListener listener;
    /**
     * Weak so the manager does not keep the activity alive; launchBillingFlow does nothing once
     * the activity is gone.
     */
    private WeakReference<Activity> activityRef;

    public BillingManager(Activity activity) {
        i_2.e(activity, "activity");
        this.client$delegate = i.f_2.a(new ClientFactory(activity));
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * The four static dispatch methods let PurchasesUpdatedAdapter and the inner action and
     * callback classes reach this manager's private methods.
     */
    public static final void dispatchPurchases(BillingManager $this, BillingResult result, List purchases) {
        $this.handleResult(result, purchases);
    }

    public static final void dispatchDetails(BillingManager $this, SkuDetails it) {
        $this.launchBillingFlow(it);
    }

    public static final void dispatchQueryPurchases(BillingManager $this) {
        $this.queryPurchases();
    }

    public static final void dispatchSkuDetails(BillingManager $this, List skus, l_2 callback) {
        $this.querySkuDetails(skus, callback);
    }

    private final BillingClient getClient() {
        return (BillingClient) this.client$delegate.getValue();
    }

    /**
     * Example: A (state 1, acknowledged), B (state 1, not acknowledged) and C (state 2).
     * acknowledge is called for A and B, but only B sends a request. The listener then gets [A, B]
     * and [C]. Purchases in any other state appear in neither list. An empty input skips
     * acknowledgement and passes i.p.g_2.b() as both lists.
     */
    private final void handlePurchases(List<Purchase> purchases) {
        if (purchases.isEmpty()) {
            PurchasesListener purchasesListener = this.listener;
            if (purchasesListener != null) {
                purchasesListener.onPurchases(i.p.g_2.b(), i.p.g_2.b());
                return;
            }
            return;
        }
        // purchase state 1: purchased, acknowledge it
        ArrayList arrayList = new ArrayList();
        Iterator it = purchases.iterator();
        while (true) {
            boolean z = true;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((Purchase) next).getPurchaseState() != 1) {
                z = false;
            }
            if (z) {
                arrayList.add(next);
            }
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            acknowledge((Purchase) it2.next());
        }
        // purchase state 2: pending
        ArrayList arrayList2 = new ArrayList();
        Iterator it3 = purchases.iterator();
        while (true) {
            if (!it3.hasNext()) {
                break;
            }
            Object next2 = it3.next();
            if (((Purchase) next2).getPurchaseState() == 2) {
                arrayList2.add(next2);
            }
        }
        // The listener is called as soon as the acknowledgement requests are sent, not when they
        // finish.
        PurchasesListener purchasesListener2 = this.listener;
        if (purchasesListener2 != null) {
            purchasesListener2.onPurchases(PurchaseMappingsKt.toPurchaseWrappers(arrayList), PurchaseMappingsKt.toPurchaseWrappers(arrayList2));
        }
    }

    /**
     * Handles every purchases-updated event from the client. With code 0 and a null list nothing
     * happens. Any code other than -1 and 0 re-reads owned subscriptions through refreshPurchases,
     * which first makes sure the client is connected.
     */
    private final void handleResult(BillingResult result, List<Purchase> purchases) {
        switch (result.getResponseCode()) {
            case -1:
                // service disconnected: reconnect
                connectDefault$default(this, (BillingCallback) null, 1, (Object) null);
                return;
            case 0:
                if (purchases != null) {
                    handlePurchases(purchases);
                    return;
                }
                return;
            default:
                refreshPurchases();
                return;
        }
    }

    /**
     * The action runs at once when the client is ready, or else after setup returns code 0. With
     * any other setup code the action is dropped, not queued.
     */
    private final void runWhenConnected(i.u.b.a<o> action) {
        connect(new ConnectedAction(action));
    }

    /**
     * callback is non-null only on the subscribe path. The ProductsListener is notified on every
     * successful query either way, and a null list is replaced with i.p.g_2.b() before it reaches
     * either of them.
     */
    private final void querySkuDetails(final List<String> skus, final l_2<? super List<? extends SkuDetails>, o> callback) {
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skus);
        builder.setType("subs");
        SkuDetailsParams params = builder.build();
        i_2.d(params, "SkuDetailsParams\n       \u2026UBS)\n            .build()");
        getClient().querySkuDetailsAsync(params, new SkuDetailsResponseListener() {

            @Override
            public final void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                i_2.e(result, "result");
                switch (result.getResponseCode()) {
                    case -1:
                        // service disconnected: query again once connected
                        querySkus(skus);
                        return;
                    case 0:
                        if (callback != null) {
                            callback.c(list != null ? list : i.p.g_2.b());
                        }
                        ProductsListener productsListener = getProductsListener();
                        if (productsListener != null) {
                            if (list == null) {
                                list = i.p.g_2.b();
                            }
                            productsListener.onProductsLoaded(ProductMappingsKt.toProductWrappers(list));
                            return;
                        }
                        return;
                    // Any other code is dropped, and neither the callback nor the ProductsListener
                    // is called.
                    default:
                        return;
                }
            }
        });
    }

    /**
     * The outcome of the flow arrives later through the client's purchases-updated listener, and
     * so through handleResult.
     */
    private final void launchBillingFlow(SkuDetails details) {
        Activity it = this.activityRef.get();
        if (it != null) {
            Activity it2 = it;
            i_2.d(it2, "activity.get() ?: return");
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(details).build();
            i_2.d(params, "BillingFlowParams\n      \u2026ils)\n            .build()");
            getClient().launchBillingFlow(it2, params);
        }
    }

    /**
     * Only unacknowledged purchases send a request, so handling the same purchases on every
     * refresh repeats nothing. Each result goes to AcknowledgeListener.
     */
    private final void acknowledge(Purchase purchase) {
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            i_2.d(params, "AcknowledgePurchaseParam\u2026ken)\n            .build()");
            getClient().acknowledgePurchase(params, AcknowledgeListener.INSTANCE);
        }
    }

    /**
     * Reads the client's subscription purchases directly on the calling thread and feeds them to
     * handlePurchases. A null list leaves the listener uncalled.
     */
    private final void queryPurchases() {
        Purchase.PurchasesResult result = getClient().queryPurchases("subs");
        i_2.d(result, "billingClient.queryPurchases(SUBS)");
        List<Purchase> purchaseList = result.getPurchasesList();
        if (purchaseList != null) {
            i_2.d(purchaseList, "it");
            handlePurchases(purchaseList);
        }
    }

    /**
     * When the client is ready, the callback runs synchronously on the caller's thread. Otherwise
     * BillingStateListener calls it later, and only on setup code 0. A null callback just starts
     * the connection.
     */
    public final void connect(BillingCallback callback) {
        if (getClient().isReady()) {
            if (callback != null) {
                callback.onConnected();
            }
        } else {
            getClient().startConnection(new BillingStateListener(callback));
        }
    }

    /**
     * Bit 1 of i forces the callback to null. handleResult passes null with i = 1, which ends in
     * connect(null).
     */
    public static void connectDefault$default(BillingManager billingManager, BillingCallback billingCallback, int i, Object obj) {
        if ((i & 1) != 0) {
            billingCallback = null;
        }
        billingManager.connect(billingCallback);
    }

    public final void setProductsListener(ProductsListener productsListener2) {
        this.productsListener = productsListener2;
    }

    public final ProductsListener getProductsListener() {
        return this.productsListener;
    }

    public final void setListener(PurchasesListener listener2) {
        this.listener = listener2;
    }

    /**
     * Re-reads owned subscriptions once connected and reports them through handlePurchases.
     * handleResult also calls this after any unexpected code.
     */
    public final void refreshPurchases() {
        runWhenConnected(new RefreshAction());
    }

    /**
     * Results reach only the ProductsListener, since this path passes no callback.
     */
    public final void querySkus(List<String> list) {
        i_2.e(list, "skus");
        runWhenConnected(new QuerySkusAction(list));
    }

    /**
     * Queries details for this sku, and DetailsCallback then launches the billing flow. The
     * purchase itself comes back through handleResult.
     */
    public final void subscribe(String sku) {
        i_2.e(sku, "sku");
        runWhenConnected(new SubscribeAction(sku));
    }

    private final class RefreshAction extends j_2 implements i.u.b.a<o> {

        public RefreshAction() {
            super(0);
        }

        @Override
        public o a() {
             refreshNow();
             return o.a;
        }

        public final void refreshNow() {
             BillingManager.dispatchQueryPurchases(BillingManager.this);
        }
    }

    /**
     * Unlike SubscribeAction, passes no callback to querySkuDetails.
     */
    private final class QuerySkusAction extends j_2 implements i.u.b.a<o> {

        private final List<String> skus;

        public QuerySkusAction(List<String> list) {
            super(0);
            this.skus = list;
        }

        @Override
        public o a() {
             querySkuDetailsNow();
             return o.a;
        }

        public final void querySkuDetailsNow() {
             BillingManager.this.querySkuDetails(this.skus, null);
        }
    }

    private final class SubscribeAction extends j_2 implements i.u.b.a<o> {

        private final String sku;

        public SubscribeAction(String str) {
            super(0);
            this.sku = str;
        }

        @Override
        public o a() {
            subscribeNow();
            return o.a;
        }

        public final void subscribeNow() {
            final List list = i.p.g_2.a(this.sku);
            dispatchSkuDetails(BillingManager.this, list, new DetailsCallback());
        }

    }

    // launches the billing flow for the first loaded product
    private final class DetailsCallback extends j_2 implements l_2<List<? extends SkuDetails>, o> {

        DetailsCallback() {
            super(1);
        }

        @Override
        public o c(List<? extends SkuDetails> obj) {
            onDetails(obj);
            return o.a;
        }

        public final void onDetails(List<? extends SkuDetails> it) {
            i_2.e(it, "it");
            Log.d("SubscribeDialog", "it = " + i.p.g_2.h(it));

            BillingManager.dispatchDetails(BillingManager.this, i.p.g_2.h(it));
        }
    }

    /**
     * Builds the BillingClient and wires its purchases-updated events through
     * PurchaseUpdateWrapper and PurchasesUpdatedAdapter to dispatchPurchases, and so to
     * handleResult.
     */
    private final class ClientFactory extends j_2 implements i.u.b.a<BillingClient> {
        private final Activity activity;

        public ClientFactory(Activity activity) {

            super(0);
            this.activity = activity;
        }

        @Override
        public final BillingClient a() {
            BillingClient.Builder billingClientBuilder = BillingClient.newBuilder(this.activity);
            PurchasesUpdatedAdapter updatedListener =
                    new PurchasesUpdatedAdapter(BillingManager.this) ;
            PurchaseUpdateWrapper res = new PurchaseUpdateWrapper(updatedListener);
            billingClientBuilder.setListener(res);
            // Play Billing requires this call before build. It is also what lets pending purchases
            // (state 2) reach handlePurchases.
            billingClientBuilder.enablePendingPurchases();


            BillingClient client = billingClientBuilder.build();
            i_2.d(client, "BillingClient.newBuilder\u2026es()\n            .build()");
            return client;
        }
    }

}
