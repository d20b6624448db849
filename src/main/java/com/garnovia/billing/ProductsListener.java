/*
 * Receives the product list after each successful subscription details query.
 */
package com.garnovia.billing;

import java.util.List;

public interface ProductsListener {
    void onProductsLoaded(List<BillingProduct> products);
}
