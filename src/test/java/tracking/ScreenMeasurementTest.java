package tracking;

import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.tracking3.Screen;
import de.calteto.getpodcast.ui.GetPodcastActivity;
import iolreceiver.IolReceiver;

/**
 * Job 32: the started app measures the screen the user comes back to (a "view appeared" event
 * named by the screen) and sends its queued events to the measurement receiver (the stand-in
 * that iol.dispatch.url names) when it goes to the background.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class ScreenMeasurementTest {

    private IolReceiver receiver;

    @Before
    public void startReceiver() throws Exception {
        receiver = new IolReceiver(0);
        receiver.start();
        System.setProperty("iol.dispatch.url", "http://localhost:" + receiver.port() + "/tx.io");
    }

    @After
    public void stopReceiver() {
        System.clearProperty("iol.dispatch.url");
        receiver.stop();
    }

    private boolean received(String type, String action, String category) {
        for (JSONObject event : receiver.events()) {
            if (type.equals(event.optString("type")) && action.equals(event.optString("action"))
                    && (category == null || category.equals(event.optString("category")))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theScreenShownOnReturnIsSentWhenTheAppLeavesTheForeground() {
        // the user is outside the GDPR, as a consent platform records it
        PreferenceManager.getDefaultSharedPreferences(AppHost.app()).edit().putInt("IABTCF_gdprApplies", 0).commit();
        AppHost.bindPlaybackService();
        ActivityController<GetPodcastActivity> controller = Robolectric.buildActivity(GetPodcastActivity.class).setup();
        AppHost.idle();
        controller.pause().stop();
        assertTrue(AppHost.idleUntil(() -> received("application", "enterBackground", null), 15000));

        controller.restart().resume();
        AppHost.idle();
        controller.pause().stop();
        assertTrue(AppHost.idleUntil(() -> received("view", "appeared", Screen.PODCAST_DISCOVER.trackingName), 15000));
    }
}
