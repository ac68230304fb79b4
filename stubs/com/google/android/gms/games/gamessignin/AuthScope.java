/*
 * Stand-in for Google Play Games sign-in (AuthScope), which no registry here serves.
 */
package com.google.android.gms.games.gamessignin;

public enum AuthScope {
    PROFILE, EMAIL, OPEN_ID
}
