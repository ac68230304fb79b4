/*
 * Stand-in for Google Play billing (Purchase), which no registry here serves. A purchase of this
 * store is never acknowledged.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String purchaseToken;
    private final String productId;

    Purchase(String purchaseToken, String productId) {
        this.purchaseToken = purchaseToken;
        this.productId = productId;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public boolean isAcknowledged() {
        return false;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {}
    }
}
