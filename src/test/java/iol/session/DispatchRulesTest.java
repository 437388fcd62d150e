/*
 * Drives the measurement's send path against a local IolReceiver: each test puts JSON view events
 * straight into the ConsentManager's queue, asks for a send with scheduleSend, waits in settle for
 * the session's thread to go quiet, then checks what the receiver got and what stayed queued.
 * setUp wires shared static state (the iol.dispatch.url property, SzmSession's session and a new
 * IolSession tracker), and tearDown clears each of them again, so one test's session or tracker
 * never reaches the next. The remote config caps a batch at three events, which the batch test
 * counts on.
 */
package iol.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import iolreceiver.IolReceiver;

/**
 * The rules the measurement's sending rests on: an unforced send waits for a full batch, the
 * consent filter keeps only events whose consent string grants the measurement vendor (or all of
 * them where the GDPR does not apply), and a failed send puts the batch back into the queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class DispatchRulesTest {

    private IolReceiver receiver;
    private ConsentManager session;

    @Before
    public void setUp() throws Exception {
        // The dispatch URL is built from whatever port() reports, so the receiver's port need not
        // be fixed in the test.
        receiver = new IolReceiver(0);
        receiver.start();
        System.setProperty("iol.dispatch.url", "http://localhost:" + receiver.port() + "/tx.io");
        Application app = RuntimeEnvironment.getApplication();
        session = new ConsentManager(app, SessionType.SZM, "offer", null, null);
        // Readiness and config are set directly on the session, not through its own startup, so
        // each test starts from a known config.
        session.ready = true;
        // maxBulkEvents 3 is the batch size the first test depends on: two queued events stay put,
        // and the third fills the batch.
        session.config = new RemoteConfig(new JSONObject(
                "{\"maxBulkEvents\": 3, \"offlineMode\": false, \"vendors\": [730], \"eventFilter\": {\"view\": [\"*\"]}}"));
        // Installed as the singleton's session, so code that reaches the session through
        // SzmSession.getInstance() gets this one.
        SzmSession.getInstance().session = session;
        // Clearing the tracker makes getTracker build a new one instead of reusing a previous
        // test's.
        IolSession.tracker = null;
        IolSession.getTracker().start();
    }

    @After
    public void tearDown() {
        System.clearProperty("iol.dispatch.url");
        receiver.stop();
        // quitSafely lets the looper finish messages already due before it stops, and the tracker
        // is then dropped so the next setUp builds a fresh one.
        IolSession.getTracker().handler.getLooper().quitSafely();
        IolSession.tracker = null;
        SzmSession.getInstance().session = null;
    }

    /**
     * Puts an event directly into session.queue; when consent is null the key is left out
     * entirely, which is how the filter test gets an event with no consent at all.
     */
    private void queue(String category, String consent) throws Exception {
        JSONObject event = new JSONObject().put("type", "view").put("action", "appeared")
                .put("category", category).put("timestamp", System.currentTimeMillis() / 1000L);
        if (consent != null) {
            event.put("consent", consent);
        }
        session.queue.put(event);
    }

    /**
     * Waits until the tracking thread has run everything posted so far and no send is running. Two rounds
     * each time: a task run in the first (a failed send's requeue) may post another (its one forced retry).
     */
    private void settle() throws Exception {
        // Ten-second deadline for the whole wait, on top of each latch's own ten-second timeout.
        long end = System.currentTimeMillis() + 10000;
        do {
            for (int round = 0; round < 2; round++) {
                CountDownLatch done = new CountDownLatch(1);
                // The latch task runs only after everything posted to the session's thread before
                // it, so its countdown means that earlier work is done.
                session.post(done::countDown);
                assertTrue(done.await(10, TimeUnit.SECONDS));
            }
        } while ((session.worker != null || session.sending) && System.currentTimeMillis() < end && pause());
    }

    private static boolean pause() throws InterruptedException {
        Thread.sleep(20);
        return true;
    }

    /**
     * Joins category and consent with a slash, so an event without a consent field shows as
     * "noConsent/".
     */
    private List<String> sentCategories() {
        List<String> categories = new ArrayList<>();
        for (JSONObject event : receiver.events()) {
            categories.add(event.optString("category") + "/" + event.optString("consent"));
        }
        return categories;
    }

    @Test
    public void anUnforcedSendWaitsForAFullBatchAForcedOneSendsWhatIsQueued() throws Exception {
        // Two events are below maxBulkEvents 3, so this unforced send (first argument false) posts
        // nothing and both stay queued.
        queue("a", "");
        queue("b", "");
        session.scheduleSend(false, true);
        settle();
        assertTrue(receiver.requests.isEmpty());
        assertEquals(2, session.queue.length());

        // The third event fills the batch: one request carries a, b and c, and the queue empties.
        queue("c", "");
        session.scheduleSend(false, true);
        settle();
        assertEquals(List.of("a/", "b/", "c/"), sentCategories());
        assertEquals(0, session.queue.length());

        // A forced send goes out with only one event, making a second request and four events in
        // all.
        queue("d", "");
        session.scheduleSend(true, true);
        settle();
        assertEquals(2, receiver.requests.size());
        assertEquals(4, receiver.events().size());
    }

    @Test
    public void theConsentFilterKeepsOnlyEventsThatGrantTheMeasurementVendor() throws Exception {
        queue("granted", "030081");
        queue("purposeOneOnly", "030001");
        queue("refused", "0000000000");
        queue("tooShort", "03");
        queue("noConsent", null);
        session.scheduleSend(true, true);
        settle();
        // Only these two events are sent, and the queue is still empty, so the rejected events are
        // dropped rather than kept for later.
        assertEquals(List.of("granted/030081", "noConsent/"), sentCategories());
        assertEquals(0, session.queue.length());
    }

    @Test
    public void withoutTheGdprEveryEventIsSentWithTheFixedConsent() throws Exception {
        // Setting IABTCF_gdprApplies to 0 in the default preferences makes the session send the
        // refused event anyway, with its consent replaced by the fixed string checked below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("IABTCF_gdprApplies", 0).commit();
        queue("refused", "0000000000");
        session.scheduleSend(true, true);
        settle();
        assertEquals(List.of("refused/0303FF03FF"), sentCategories());
    }

    @Test
    public void aFailedSendPutsTheBatchBackIntoTheQueue() throws Exception {
        // With the receiver stopped the send fails; settle's second round covers the requeue's
        // retry, and the batch ends up back in the queue in its original order, "a" first.
        receiver.stop();
        queue("a", "");
        queue("b", "");
        session.scheduleSend(true, true);
        settle();
        assertEquals(2, session.queue.length());
        assertEquals("a", session.queue.getJSONObject(0).getString("category"));
    }

    @Test
    public void aSessionInitializedAgainCountsAStartedActivityOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the stored application lets initialize run its setup again; it is called twice
        // so that a second registration would show up in the count.
        IolSession.application = null;
        OewaSession.getInstance().initialize(app);
        OewaSession.getInstance().initialize(app);
        settle();
        int started = IolSession.lifecycleCallbacks.startedActivities;
        Robolectric.buildActivity(Activity.class).setup();
        settle();
        // The session is cleared before the assertion so that a failing assertion does not leave
        // it set for later tests.
        OewaSession.getInstance().session = null;
        assertEquals(started + 1, IolSession.lifecycleCallbacks.startedActivities);
    }
}
