/*
 * Exercises Google Play Games sign-in through the started activity, checking the login flag, the
 * script the game receives and the toast.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.Player;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private GameServer server;
    private MainActivity activity;

    @Before
    public void startTheGame() throws Exception {
        // Clears any player left over from an earlier test, so nobody is signed in unless a test
        // sets one.
        PlayGames.setPlayer(null);
        server = Launch.serve(14, "");
        activity = Launch.startAndRun().get();
    }

    @After
    public void stopTheServer() {
        server.close();
    }

    @Test
    public void aSignedInPlayerReachesTheGame() {
        PlayGames.setPlayer(new Player("g-42", "Tester"));
        activity.signInGoogleManuly();
        assertTrue(activity.isGoogleLogin);
        // The game gets loginSuccess with token, gameId and userName; the token here is derived
        // from the player ID.
        assertEquals("loginSuccess({\"token\":\"authcode-g-42\",\"gameId\":\"g-42\",\"userName\":\"Tester\"})",
                Launch.lastScript());
        assertEquals("登录成功：Tester", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNobodySignedInTheGameGetsLoginFailed() {
        activity.signInGoogleAuto();
        // With no player, auto sign-in leaves the flag false and the game receives loginFailed().
        assertFalse(activity.isGoogleLogin);
        assertEquals("loginFailed()", Launch.lastScript());
    }
}
