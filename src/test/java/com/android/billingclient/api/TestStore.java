package com.android.billingclient.api;

/** Test-only control of the billing stand-in's store: its catalogue, and paid purchases. */
public final class TestStore {
    private TestStore() {}

    public static void reset(String... idsAndPrices) {
        BillingClient.catalogue.clear();
        BillingClient.owned.clear();
        BillingClient.paid = false;
        for (int i = 0; i < idsAndPrices.length; i += 2) {
            BillingClient.catalogue.put(idsAndPrices[i], idsAndPrices[i + 1]);
        }
    }

    public static void setPaid() {
        BillingClient.paid = true;
    }
}
