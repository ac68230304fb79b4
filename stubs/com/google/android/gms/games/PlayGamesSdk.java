/*
 * Stand-in for Google Play Games sign-in (PlayGamesSdk), which no registry here serves. Nothing to
 * set up.
 */
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
    private PlayGamesSdk() {}

    public static void initialize(Context context) {
    }
}
