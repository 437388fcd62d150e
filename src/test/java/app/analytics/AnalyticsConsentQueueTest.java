/*
 * Drives Analytics' static logging methods with consent undecided and refused, and in cases that
 * are never queued. It inspects the two static queues: pendingEvents holds named events with their
 * bundles, pendingConsentEvents holds selections with their answers. Because analyticsEnabled and
 * both queues are static, setUp and tearDown reset all three around every test, so no queued entry
 * or consent state carries into the next test.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Analytics events wait for the user's consent decision: while it is undecided they are queued
 * (the consent controller replays them once consent is given), after a refusal they are dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class AnalyticsConsentQueueTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // null is the undecided state; a test sets FALSE itself to model a refusal.
        Analytics.analyticsEnabled = null;
        Analytics.pendingEvents.clear();
        Analytics.pendingConsentEvents.clear();
    }

    @After
    public void tearDown() {
        Analytics.analyticsEnabled = null;
        Analytics.pendingEvents.clear();
        Analytics.pendingConsentEvents.clear();
    }

    @Test
    public void eventsWaitWhileConsentIsUndecided() {
        Bundle params = new Bundle();
        params.putString("content_id", "station-1");

        Analytics.logEvent(context, "play_station", params);
        Analytics.logSelection(context, "onboarding_interests", Boolean.TRUE);

        assertEquals(1, Analytics.pendingEvents.size());
        // Queued events are Pairs of name and parameters, and the bundle is the very instance that
        // was logged, as assertSame shows.
        Pair event = (Pair) Analytics.pendingEvents.get(0);
        assertEquals("play_station", event.first);
        assertSame(params, event.second);
        // Selections have their own queue and keep the answer, not a bundle.
        assertEquals(1, Analytics.pendingConsentEvents.size());
        Pair selection = (Pair) Analytics.pendingConsentEvents.get(0);
        assertEquals("onboarding_interests", selection.first);
        assertEquals(Boolean.TRUE, selection.second);
    }

    @Test
    public void eventsAreDroppedAfterConsentWasRefused() {
        // Refusal is written straight into the static field instead of coming from a consent flow.
        Analytics.analyticsEnabled = Boolean.FALSE;

        Analytics.logEvent(context, "play_station", new Bundle());
        Analytics.logSelection(context, "onboarding_interests", Boolean.FALSE);

        assertTrue(Analytics.pendingEvents.isEmpty());
        assertTrue(Analytics.pendingConsentEvents.isEmpty());
    }

    @Test
    public void adDisplayedAndContextlessEventsAreNeverQueued() {
        // ad_displayed is not queued even with a context and undecided consent; a null context
        // keeps both logEvent and logSelection from queueing anything.
        Analytics.logEvent(context, "ad_displayed", new Bundle());
        Analytics.logEvent(null, "play_station", new Bundle());
        Analytics.logSelection(null, "onboarding_interests", Boolean.TRUE);

        assertTrue(Analytics.pendingEvents.isEmpty());
        assertTrue(Analytics.pendingConsentEvents.isEmpty());
    }
}
