/*
 * Stand-in for Google Play Games sign-in (AuthResponse), which no registry here serves.
 */
package com.google.android.gms.games.gamessignin;

public class AuthResponse {
    private final String authCode;

    public AuthResponse(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
