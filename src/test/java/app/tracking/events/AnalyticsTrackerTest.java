/*
 * Sets the consent flag Analytics.analyticsEnabled to null, TRUE or FALSE before each tracker
 * call. It then reads what reached the client's events and userProperties and what waits in
 * Analytics.pendingEvents. setUp empties those collections and tearDown puts the flag back to
 * null, so no test sees another's state.
 */
package app.tracking.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.c1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.analytics.Analytics;
import app.tracking3.TrackingEvent;
import app.tracking3.UserAction;
import app.tracking3.UserProperty;

/**
 * Job 32: analytics events go from the tracker through the consent gate to the analytics client;
 * undecided consent queues them, a refusal drops them, and screen views pass regardless.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTrackerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private c1_2 client;

    @Before
    public void setUp() {
        // The lists are cleared here because leftovers would break the exact size checks in later
        // tests.
        client = FirebaseAnalytics.getInstance(context).a;
        client.events.clear();
        client.userProperties.clear();
        // These queues are static, so a new test instance does not reset them.
        Analytics.pendingEvents.clear();
        Analytics.pendingConsentEvents.clear();
    }

    @After
    public void tearDown() {
        // The flag is static; without this reset a TRUE or FALSE set here would carry into the
        // next test.
        Analytics.analyticsEnabled = null;
    }

    @Test
    public void buttonPressIsLoggedWithItsTrackingName() {
        Analytics.analyticsEnabled = Boolean.TRUE;
        AnalyticsTracker.trackButtonPressed(context, TrackingEvent.PRIME_TAB);

        assertEquals(1, client.events.size());
        Object[] event = client.events.get(0);
        // Each recorded event is an array of name and parameter Bundle; PRIME_TAB becomes
        // tap_button with button_name prime_tab.
        assertEquals("tap_button", event[0]);
        assertEquals("prime_tab", ((Bundle) event[1]).getString("button_name"));
    }

    @Test
    public void undecidedConsentQueuesTheEvent() {
        Analytics.analyticsEnabled = null;
        AnalyticsTracker.trackEvent(context, "some_event");

        assertTrue(client.events.isEmpty());
        // With undecided consent the event is held in pendingEvents, not sent.
        assertEquals(1, Analytics.pendingEvents.size());
    }

    @Test
    public void refusedConsentDropsAllButScreenViews() {
        Analytics.analyticsEnabled = Boolean.FALSE;
        AnalyticsTracker.trackEvent(context, "some_event");
        AnalyticsTracker.trackEvent(context, "screen_view");

        // After a refusal, some_event is neither queued nor sent, and screen_view passes, so
        // exactly one event arrives.
        assertTrue(Analytics.pendingEvents.isEmpty());
        assertEquals(1, client.events.size());
        assertEquals("screen_view", client.events.get(0)[0]);
    }

    @Test
    public void adDisplayedIsNeverSent() {
        Analytics.analyticsEnabled = Boolean.TRUE;
        AnalyticsTracker.trackEvent(context, "ad_displayed");

        // Consent is TRUE here, so only the event name keeps it from the client.
        assertTrue(client.events.isEmpty());
    }

    @Test
    public void userPropertyIsSetAsYesOrNo() {
        Analytics.analyticsEnabled = Boolean.TRUE;
        // Any property serves; the first constant is taken.
        UserProperty property = UserProperty.values()[0];
        AnalyticsTracker.setUserProperty(context, property, true);
        AnalyticsTracker.setUserProperty(context, property, false);

        // The second call overwrites the first under the same property name, so the stored value
        // is the no selection.
        assertEquals(UserAction.SELECTION_NO.trackingName, client.userProperties.get(property.propertyName));
    }
}
