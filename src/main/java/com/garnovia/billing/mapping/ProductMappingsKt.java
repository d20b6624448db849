/*
 * Wraps SkuDetails from the billing library in BillingProduct objects, one at a time or as a whole
 * list. The list form calls the single-item form for each element, so output order matches input
 * order.
 */
package com.garnovia.billing.mapping;

import com.android.billingclient.api.SkuDetails;
import com.garnovia.billing.BillingProduct;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProductMappingsKt {
   public static final BillingProduct toProductWrapper(SkuDetails skuDetails) {
      // A null argument throws here, before any wrapper is built.
      Intrinsics.checkNotNullParameter(skuDetails, "$this$asBillingProduct");
      return new BillingProduct(skuDetails);
   }

   public static final List<BillingProduct> toProductWrappers(List<? extends SkuDetails> skuDetailsList) {
      Intrinsics.checkNotNullParameter(skuDetailsList, "$this$asBillingProducts");
      // Presizes the result to the input's size, because a List is always a Collection; for
      // example, five details give capacity five.
      ArrayList<BillingProduct> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(skuDetailsList, 10));
      Iterator<? extends SkuDetails> iterator = skuDetailsList.iterator();

      while(iterator.hasNext()) {
         destination.add(toProductWrapper(iterator.next()));
      }

      return destination;
   }
}
