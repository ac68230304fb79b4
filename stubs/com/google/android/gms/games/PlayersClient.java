/*
 * Stand-in for Google Play Games sign-in (PlayersClient), which no registry here serves. It gives
 * the signed-in player.
 */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class PlayersClient {
    public Task<Player> getCurrentPlayer() {
        Player player = PlayGames.player;
        return player == null ? Task.forException(new IllegalStateException("no player signed in"))
                : Task.forResult(player);
    }
}
