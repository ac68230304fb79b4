/*
 * Stand-in for the Adjust attribution SDK (OnEventTrackingSucceededListener), which no registry
 * here serves as a jar.
 */
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onEventTrackingSucceeded(AdjustEventSuccess eventSuccess);
}
