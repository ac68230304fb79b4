/*
 * Stand-in for the Adjust attribution SDK (OnEventTrackingFailedListener), which no registry here
 * serves as a jar.
 */
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {
    void onEventTrackingFailed(AdjustEventFailure eventFailure);
}
