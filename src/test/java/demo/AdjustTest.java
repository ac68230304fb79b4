/*
 * Drives Adjust reporting through a full app start whose version file sets enableadjust, then
 * checks the events that Adjust tracked and its enabled and paused state.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import eldetia.game.Market.AdjustSdk;

import gameserver.GameServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdjustTest {
    private static ActivityController<MainActivity> startWithAdjust(int enableAdjust) throws Exception {
        // The try closes the server as soon as startAndRun returns, so the reports and lifecycle
        // steps that follow run without it.
        try (GameServer server = Launch.serve(14, "<enableadjust>" + enableAdjust + "</enableadjust>")) {
            return Launch.startAndRun();
        }
    }

    @Test
    public void reportsTrackTheirEvents() throws Exception {
        startWithAdjust(1);
        AdjustSdk.reportPayEvent("tok", 6.0f, "USD");
        // JSON values arrive as strings in the callback parameters: the number 3 as "3" and the
        // boolean true as "true".
        AdjustSdk.reportCommonEvent("tok", "{\"level\":3,\"vip\":true}");
        List<AdjustEvent> events = Adjust.getTrackedEvents();
        assertEquals(2, events.size());
        assertEquals(6.0, events.get(0).revenue, 0);
        assertEquals("USD", events.get(0).currency);
        assertEquals("3", events.get(1).callbackParameters.get("level"));
        assertEquals("true", events.get(1).callbackParameters.get("vip"));
    }

    @Test
    public void malformedJsonTracksWithoutParametersAndAnEmptyTokenTracksNothing() throws Exception {
        startWithAdjust(1);
        AdjustSdk.reportCommonEvent("tok", "{level:");
        AdjustSdk.reportPayEvent("", 6.0f, "USD");
        AdjustSdk.reportCommonEvent("", "{}");
        // Of the three calls, only the malformed-JSON one is tracked, and it carries no
        // parameters; an empty token is dropped for both kinds of report.
        assertEquals(1, Adjust.getTrackedEvents().size());
        assertTrue(Adjust.getTrackedEvents().get(0).callbackParameters.isEmpty());
    }

    @Test
    public void theVersionFileEnablesAdjustAndGatesPauseAndResume() throws Exception {
        ActivityController<MainActivity> enabled = startWithAdjust(1);
        assertTrue(Adjust.isEnabled());
        enabled.pause();
        // With enableadjust 1, pausing and resuming the activity reach Adjust.
        assertTrue(Adjust.isPaused());
        enabled.resume();
        assertFalse(Adjust.isPaused());

        // A second start in the same test, with enableadjust 0, leaves Adjust disabled, and pause
        // no longer reaches it.
        ActivityController<MainActivity> disabled = startWithAdjust(0);
        assertFalse(Adjust.isEnabled());
        disabled.pause();
        assertFalse(Adjust.isPaused());
    }
}
