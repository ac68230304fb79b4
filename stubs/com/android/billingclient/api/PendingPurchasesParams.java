/*
 * Stand-in for Google Play billing (PendingPurchasesParams), which no registry here serves.
 */
package com.android.billingclient.api;

public class PendingPurchasesParams {
    private PendingPurchasesParams() {}

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder enableOneTimeProducts() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
