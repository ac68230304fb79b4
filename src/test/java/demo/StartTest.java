/*
 * Start-up scenarios: a full start onto the local server's CDN, the no-network dialog and its two
 * buttons, a missing server, and a start with the version check switched off in config.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.adjust.sdk.Adjust;

import eldetia.game.Market.GameEngine;
import eldetia.game.config.config;

import gameserver.GameServer;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsTheEngineOnTheCdnThatTheServerNames() throws Exception {
        // The gate element's value shows up below as the URL's server parameter and as
        // engine.gateUrl.
        try (GameServer server = Launch.serve(14, "<gate>gate.example:8001</gate><white>0</white>")) {
            MainActivity activity = Launch.startAndRun().get();
            assertTrue(activity.isLoad);
            // The splash is the first dialog shown during start.
            assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof SplashDialog);
            GameEngine engine = GameEngine.current();
            // The game page lies under the server's base address, which also became the engine's
            // resource URL.
            assertEquals(server.baseUrl() + "/bt/google/web/index-V.html?mppf=google&appVer=v.10.14&cfgUrl=aws1"
                            + "&guide=false&isLand=false&server=gate.example:8001&wUids=&isGoogle=true",
                    shadowOf((WebView) engine.game_plugin_get_view()).getLastLoadedUrl());
            assertEquals(server.baseUrl(), engine.resUrl);
            assertEquals("gate.example:8001", engine.gateUrl);
        }
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void withTheNetworkOffItAsksAndNoFinishes() throws Exception {
        // A null active network makes the app show its connection-failed dialog.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        MainActivity activity = Launch.startAndRun().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle().toString());
        // The negative button finishes the activity without the engine ever loading.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(activity.isLoad);
    }

    @Test
    public void withoutACdnServerTheDefaultCdnIsUsedAndTheVersionLoadFails() throws Exception {
        // No server listens on the CdnCheckUrl port here, so resUrl falls back to the default CDN,
        // where the version file cannot be fetched, giving the version-failure message.
        MainActivity activity = Launch.startAndRun().get();
        assertEquals("https://res-cdn.example", activity.resUrl);
        assertEquals("获取版本信息失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(activity.isLoad);
    }

    @Test
    public void backFromTheNetworkSettingsItStartsAgain() throws Exception {
        try (GameServer server = Launch.serve(14, "<white>0</white>")) {
            NetworkInfo online = connectivity().getActiveNetworkInfo();
            shadowOf(connectivity()).setActiveNetworkInfo(null);
            MainActivity activity = Launch.startAndRun().get();
            // The positive button starts another activity, whose intent is the one answered below.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(connectivity()).setActiveNetworkInfo(online);
            // Coming back with the network on, even with RESULT_CANCELED, starts the app again,
            // and this time it reaches the engine.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
            Launch.runUntil(() -> activity.isLoad);
        }
    }

    @Test
    public void withoutTheVersionCheckTheEngineStartsOnTheConfigAlone() throws Exception {
        // offline the app stops at its network dialog with config.ini read; then the check is switched off
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        MainActivity activity = Launch.startAndRun().get();
        // init clears the old settings, so only IsHandleCfgHelper=0 and the copied CdnCheckUrl
        // remain.
        config.GetInstance().init(new ByteArrayInputStream(("IsHandleCfgHelper=0\nCdnCheckUrl="
                + config.GetInstance().getProperty("CdnCheckUrl", null)).getBytes(UTF_8)));
        shadowOf(connectivity()).setActiveNetworkInfo(online);
        // startApp is called directly because the offline start stopped at its dialog.
        activity.startApp();
        Launch.runUntil(() -> activity.isLoad);
        // With no version file read, gsh stays off and Adjust is never enabled.
        assertFalse(GameEngine.current().isGsh);
        assertFalse(Adjust.isEnabled());
    }
}
