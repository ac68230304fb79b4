/*
 * Stand-in for Google Play Games sign-in (PlayGames), which no registry here serves. It holds the
 * signed-in player: nobody until a test or the start sets one.
 */
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    static Player player;

    private PlayGames() {}

    public static void setPlayer(Player signedIn) {
        player = signedIn;
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }
}
