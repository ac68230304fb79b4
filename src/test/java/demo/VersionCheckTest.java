/*
 * Runs the app's start under Robolectric against a test game server and checks what each version
 * reply does to MainActivity. Each test has Launch serve a version number (or none) with tagged
 * settings, starts the activity, then asserts its state. A listed device loads with the served
 * products, gsh flag and gate. Serving version 15 opens an APK link and finishes the activity. A
 * whitelist that leaves the device out shows a maintenance dialog, and a missing version file
 * shows the version error. Every server is closed by try-with-resources, so the next block can
 * serve its own reply.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.TestStore;

import eldetia.game.Market.GameEngine;

import gameserver.GameServer;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    @Test
    public void aListedDeviceEntersWithTheFilesSkusGshAndGate() throws Exception {
        // Three products are priced in the store but the served file names only two, so the count
        // of 2 asserted below means only the file's skus were loaded.
        TestStore.reset("gem_60", "$0.99", "gem_300", "$4.99", "gem_980", "$9.99");
        try (GameServer server = Launch.serve(14, "<skus>gem_60, gem_300</skus><gsh>1</gsh><gate>gate.example:8002</gate>"
                + "<white>1</white><whitelist>other=0000,tester,tester=" + Launch.ANDROID_ID.toUpperCase(Locale.ENGLISH) + ",\n</whitelist>")) {
            MainActivity activity = Launch.startAndRun().get();
            assertTrue(activity.isLoad);
            assertEquals(2, activity.billingManager.getProductCount());
            assertTrue(GameEngine.current().isGsh);
            assertEquals("gate.example:8002", GameEngine.current().gateUrl);
        }
    }

    @Test
    public void aNewerVersionOpensItsApkAndFinishes() throws Exception {
        try (GameServer server = Launch.serve(15, "")) {
            MainActivity activity = Launch.startAndRun().get();
            assertUpdate(activity, "https://apk-mirror.example/packages/sgby_15.apk");
        }
        // Same version again, now with apkbakupstate set, so the expected APK link moves from the
        // mirror to a path on the served host.
        try (GameServer server = Launch.serve(15, "<apkbakupstate>1</apkbakupstate>")) {
            MainActivity activity = Launch.startAndRun().get();
            assertUpdate(activity, server.baseUrl() + "/bt/google/apks/sgby_15.apk");
        }
    }

    private static void assertUpdate(MainActivity activity, String apkUrl) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(apkUrl, intent.getDataString());
        assertTrue(activity.isFinishing());
        assertFalse(activity.isLoad);
    }

    @Test
    public void anUnlistedDeviceSeesMaintenance() throws Exception {
        try (GameServer server = Launch.serve(14, "<white>1</white><whitelist>other=0000</whitelist>")) {
            MainActivity activity = Launch.startAndRun().get();
            assertEquals("游戏维护中，请稍后再试", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertFalse(activity.isLoad);
        }
    }

    @Test
    public void noVersionFileShowsTheVersionError() throws Exception {
        try (GameServer server = Launch.serve(null, "")) {
            MainActivity activity = Launch.startAndRun().get();
            assertEquals("获取版本信息失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertFalse(activity.isLoad);
        }
    }
}
