/*
 * Stand-in for Google Play Games sign-in (GamesSignInClient), which no registry here serves. It
 * answers from the player that PlayGames holds.
 */
package com.google.android.gms.games;

import com.google.android.gms.games.gamessignin.AuthResponse;
import com.google.android.gms.games.gamessignin.AuthScope;
import com.google.android.gms.tasks.Task;

import java.util.List;

public class GamesSignInClient {
    public Task<AuthenticationResult> isAuthenticated() {
        return Task.forResult(new AuthenticationResult(PlayGames.player != null));
    }

    public Task<AuthenticationResult> signIn() {
        return isAuthenticated();
    }

    public Task<AuthResponse> requestServerSideAccess(String serverClientId, boolean forceRefreshToken,
            List<AuthScope> scopes) {
        Player player = PlayGames.player;
        if (player == null) {
            return Task.forException(new IllegalStateException("no player signed in"));
        }
        return Task.forResult(new AuthResponse("authcode-" + player.getPlayerId()));
    }
}
