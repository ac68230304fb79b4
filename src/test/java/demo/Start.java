/*
 * A start-up run rather than an assertion test: it serves the /www test resources, starts the app,
 * then prints the dialogs, toasts and resource address, and the engine's URL and settings when the
 * engine has loaded.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.webkit.WebView;

import eldetia.game.Market.GameEngine;

import gameserver.GameServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): runs MainActivity under Robolectric against the stand-in game server, which
 * serves the sample version file, lets it run to the engine, and prints what it shows and loads.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // /www is read from the test classpath, so the version file served is whatever the test
        // resources hold.
        try (GameServer server = Launch.serve(Paths.get(Start.class.getResource("/www").toURI()))) {
            System.out.println("stand-in game server: " + server.baseUrl());
            MainActivity activity = Launch.startAndRun().get();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // An alert dialog prints its title and message; any other dialog, such as the
                // splash, prints its class name.
                System.out.println("dialog shown: " + (dialog instanceof AlertDialog
                        ? shadowOf((AlertDialog) dialog).getTitle() + " " + shadowOf((AlertDialog) dialog).getMessage()
                        : dialog.getClass().getSimpleName()));
            }
            if (ShadowToast.shownToastCount() > 0) {
                System.out.println("toasts shown: " + ShadowToast.shownToastCount()
                        + ", the last: " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println("resource address: " + activity.resUrl);
            // Engine details print only when the start reached isLoad; a start that stopped at a
            // dialog prints none of them.
            if (activity.isLoad) {
                GameEngine engine = GameEngine.current();
                System.out.println("game URL loaded: "
                        + shadowOf((WebView) engine.game_plugin_get_view()).getLastLoadedUrl());
                System.out.println("engine setUrl: " + engine.resUrl + ", " + engine.gateUrl + ", gsh " + engine.isGsh);
            }
        }
    }
}
