/*
 * Wraps billing-library Purchase objects in BillingPurchase, either singly or across a list. The
 * list overload maps each element through the single-item method and keeps the input order.
 */
package com.garnovia.billing.mapping;

import com.android.billingclient.api.Purchase;
import com.garnovia.billing.BillingPurchase;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PurchaseMappingsKt {
   public static final BillingPurchase toPurchaseWrapper(Purchase purchase) {
      // A null purchase is rejected with an exception before construction.
      Intrinsics.checkNotNullParameter(purchase, "$this$asBillingPurchase");
      return new BillingPurchase(purchase);
   }

   public static final List<BillingPurchase> toPurchaseWrappers(List<? extends Purchase> purchases) {
      Intrinsics.checkNotNullParameter(purchases, "$this$asBillingPurchases");
      // Capacity equals the input list's size, since any List counts as a Collection here; an
      // empty input gives an empty list.
      ArrayList<BillingPurchase> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(purchases, 10));
      Iterator<? extends Purchase> iterator = purchases.iterator();

      while(iterator.hasNext()) {
         destination.add(toPurchaseWrapper(iterator.next()));
      }

      return destination;
   }
}
