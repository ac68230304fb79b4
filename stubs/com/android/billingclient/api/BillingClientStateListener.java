/*
 * Stand-in for Google Play billing (BillingClientStateListener), which no registry here serves.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
