/*
 * Stand-in for Google Play billing (ConsumeResponseListener), which no registry here serves.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
