package tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.preference.PreferenceManager;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.host.AppHost;
import app.holder.StateHolder;
import app.host.AppHostRunner;
import app.tracking3.Screen;
import de.calteto.getpodcast.ui.GetPodcastActivity;
import iol.session.ConsentManager;
import iol.session.SzmSession;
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
        System.clearProperty("consent.answer");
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

    private long droppedEvents() {
        return ((JSONObject) StateHolder.loadIolStats(AppHost.app()).first).optLong("overallDroppedEvents");
    }

    /** Waits until the measurement's thread ran what was queued and no send is under way. */
    private static boolean measurementSettled() throws InterruptedException {
        ConsentManager session = SzmSession.getInstance().session;
        CountDownLatch done = new CountDownLatch(1);
        session.post(done::countDown);
        return done.await(10, TimeUnit.SECONDS) && AppHost.idleUntil(() -> session.worker == null, 15000);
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

    @Test
    public void afterTheUserAcceptsEventsAreSentAfterARejectionTheyAreDropped() throws Exception {
        // the user accepts the consent message that the started app shows
        System.setProperty("consent.answer", "accept");
        AppHost.bindPlaybackService();
        ActivityController<GetPodcastActivity> controller = Robolectric.buildActivity(GetPodcastActivity.class).setup();
        AppHost.idle();
        // the measurement takes changed TCF keys one second after the last change
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.pause().stop();
        assertTrue(AppHost.idleUntil(() -> received("application", "enterBackground", null), 15000));

        // in the privacy settings the user resets and then rejects
        System.setProperty("consent.answer", "reject");
        controller.get().onConsentStart();
        controller.get().onConsentStop();
        AppHost.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long dropped = droppedEvents();
        controller.restart().resume();
        AppHost.idle();
        controller.pause().stop();
        assertTrue(AppHost.idleUntil(() -> droppedEvents() > dropped, 15000));
        assertTrue(measurementSettled());
        assertFalse(received("view", "appeared", Screen.PODCAST_DISCOVER.trackingName));
        assertEquals(1, receiver.events().stream().filter(e -> "enterBackground".equals(e.optString("action"))).count());
    }
}
