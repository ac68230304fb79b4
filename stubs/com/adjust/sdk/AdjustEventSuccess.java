/*
 * Stand-in for the Adjust attribution SDK (AdjustEventSuccess), which no registry here serves as a
 * jar.
 */
package com.adjust.sdk;

public class AdjustEventSuccess {
    public final String eventToken;

    public AdjustEventSuccess(String eventToken) {
        this.eventToken = eventToken;
    }
}
