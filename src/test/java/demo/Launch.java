package demo;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import eldetia.game.Market.GameEngine;

import gameserver.GameServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts MainActivity under Robolectric against the stand-in game server, as the start does. */
final class Launch {
    static final String ANDROID_ID = "9774d56d682e549c";

    private Launch() {}

    /** The stand-in game server on the port of the test config.ini's CdnCheckUrl, serving root. */
    static GameServer serve(Path root) throws Exception {
        Properties config = new Properties();
        try (InputStream in = Launch.class.getResourceAsStream("/assets/res/config.ini")) {
            config.load(in);
        }
        return new GameServer(new URL(config.getProperty("CdnCheckUrl")).getPort(), root);
    }

    /** Serves a version file of the given version and elements; with a null version, none (404). */
    static GameServer serve(Integer version, String elements) throws Exception {
        Path root = Files.createTempDirectory("www");
        if (version != null) {
            Path file = Files.createDirectories(root.resolve("bt/google")).resolve("version.xml");
            Files.write(file, ("<config><version>" + version + "</version><apk>sgby_" + version
                    + ".apk</apk>" + elements + "</config>").getBytes(UTF_8));
        }
        return serve(root);
    }

    static ActivityController<MainActivity> start() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, ANDROID_ID);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Starts the app and runs it until the engine is up, a dialog shows or the activity finishes. */
    static ActivityController<MainActivity> startAndRun() throws InterruptedException {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        runUntil(() -> activity.isLoad || activity.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
        return controller;
    }

    /** The script that the game was given last. */
    static String lastScript() {
        return shadowOf((WebView) GameEngine.current().game_plugin_get_view()).getLastEvaluatedJavascript();
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
