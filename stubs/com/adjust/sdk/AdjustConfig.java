/*
 * Stand-in for the Adjust attribution SDK (AdjustConfig), which no registry here serves as a jar.
 */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final String appToken;
    final String environment;
    LogLevel logLevel;
    String externalDeviceId;
    boolean costDataInAttribution;
    OnEventTrackingSucceededListener succeededListener;
    OnEventTrackingFailedListener failedListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    /**
     * Only stores the level; nothing in this stub logs, unlike Adjust, whose logger follows this
     * level.
     */
    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setExternalDeviceId(String externalDeviceId) {
        this.externalDeviceId = externalDeviceId;
    }

    public void enableCostDataInAttribution() {
        costDataInAttribution = true;
    }

    public void setOnEventTrackingSucceededListener(OnEventTrackingSucceededListener listener) {
        succeededListener = listener;
    }

    public void setOnEventTrackingFailedListener(OnEventTrackingFailedListener listener) {
        failedListener = listener;
    }
}
