/*
 * Stand-in for the Adjust attribution SDK (Adjust), which no registry here serves as a jar. It
 * keeps whether it is enabled or paused and the events that it tracked since initSdk, and reports
 * each tracked event to the config's succeeded listener. While disabled it tracks nothing.
 */
package com.adjust.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    private static AdjustConfig config;
    private static String pushToken;
    private static boolean enabled;
    private static boolean paused;
    private static final List<AdjustEvent> trackedEvents = new ArrayList<>();

    private Adjust() {}

    public static void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
        enabled = true;
        paused = false;
        trackedEvents.clear();
    }

    public static void setPushToken(String token, Context context) {
        pushToken = token;
    }

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        enabled = false;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static List<AdjustEvent> getTrackedEvents() {
        return trackedEvents;
    }

    public static void trackEvent(AdjustEvent event) {
        if (config == null || !enabled) {
            return;
        }
        trackedEvents.add(event);
        if (config.succeededListener != null) {
            config.succeededListener.onEventTrackingSucceeded(new AdjustEventSuccess(event.eventToken));
        }
    }

    public static void onPause() {
        paused = true;
    }

    public static void onResume() {
        paused = false;
    }
}
