/*
 * Stand-in for Google Play billing (ProductDetailsResponseListener), which no registry here serves.
 */
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}
