/*
 * Most tests start the app through AppHost and take the PreferenceRepository and ConsentController
 * from its graph, then read outcomes in three places: the repository's consent getters, the static
 * fields of Analytics, and the state of the Adjust and Airship SDKs. The Google and Adjust getters
 * return a Boolean, where null means undecided; the Airship getter returns a primitive. The system
 * property consent.answer is set before the app asks for consent and is cleared in finally; the
 * forced log flag is reset in finally as well.
 */
package consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;
import android.view.View;

import com.adjust.sdk.Adjust;
import com.lorrefen.cmplibrary.SpConsentLib;
import com.lorrefen.cmplibrary.exception.CampaignType;
import com.lorrefen.cmplibrary.model.exposed.GDPRConsent;
import com.lorrefen.cmplibrary.model.exposed.GDPRPurposeGrants;
import com.lorrefen.cmplibrary.util.SpUtils;
import com.urbanairship.UAirship;
import com.urbanairship.android.layout.view.ViewActionRunnable;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import answers.AnswerProvider;
import app.analytics.Analytics;
import app.host.AppHost;
import app.host.AppHostRunner;
import de.calteto.android.data.repositories.PreferenceRepository;
import de.calteto.getpodcast.ui.GetPodcastActivity;
import debugging.LogConfig;

/**
 * Job 25: the consent layer as the started app runs it (the consent platform's stand-in answers
 * that nothing was granted, or the user's accept or reject), the privacy settings and the reset, how
 * the granted purposes become the consents of Airship, Google and Adjust, and the ad-data deletion.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsentFlowTest {

    /**
     * Cast because the graph's entry is not typed as PreferenceRepository.
     */
    private static PreferenceRepository settings() {
        return (PreferenceRepository) AppHost.graph().preferences.get();
    }

    private static ConsentController controller() {
        return (ConsentController) AppHost.graph().consentController.get();
    }

    @Test
    public void theStartedAppAsksForConsentAndAppliesTheAnswer() {
        GetPodcastActivity activity = AppHost.launch();
        PreferenceRepository settings = settings();
        // The decision counts as made even though nothing was granted.
        assertTrue(settings.isCmpDecisionMade());
        assertEquals(Boolean.FALSE, settings.isConsentGoogleGiven());
        assertEquals(Boolean.FALSE, settings.isConsentAdjustGiven());
        assertFalse(settings.isConsentAirshipGiven());
        assertEquals(Boolean.FALSE, Adjust.getThirdPartySharing().isEnabled);
        assertFalse(((AnswerProvider) controller().airshipTracker).tracker.isTrackingEnabled);

        // Reset from the settings: the library's stored data goes, every consent is undecided again.
        SharedPreferences library = controller().appContext.getSharedPreferences(SpUtils.PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A dummy entry, so the emptiness check below shows that the reset cleared the file and
        // not that it was empty already.
        library.edit().putString("k", "v").commit();
        // After the reset, analyticsEnabled goes back to null, meaning undecided.
        activity.onConsentStart();
        assertTrue(library.getAll().isEmpty());
        assertEquals(null, Analytics.analyticsEnabled);

        // The privacy settings ask the library again, and its answer is applied again.
        activity.onConsentStop();
        // The drain lets the new answer arrive before analyticsEnabled is read.
        AppHost.idle();
        assertEquals(Boolean.FALSE, Analytics.analyticsEnabled);
    }

    @Test
    public void acceptingAllGrantsTheAppsConsentsAndRejectingAllNone() {
        // the user accepts all on the consent message that the started app shows
        System.setProperty("consent.answer", "accept");
        // Launched with the property set, so the first consent message is answered with accept.
        try {
            GetPodcastActivity activity = AppHost.launch();
            assertEquals(Boolean.TRUE, settings().isConsentGoogleGiven());
            assertEquals(Boolean.TRUE, settings().isConsentAdjustGiven());
            assertTrue(settings().isConsentAirshipGiven());
            assertEquals(Boolean.TRUE, Analytics.analyticsEnabled);

            // in the privacy settings the user resets and then rejects all
            System.setProperty("consent.answer", "reject");
            // Start and then stop means reset first, then ask again, this time answered with
            // reject.
            activity.onConsentStart();
            activity.onConsentStop();
            AppHost.idle();
            assertEquals(Boolean.FALSE, settings().isConsentGoogleGiven());
            assertEquals(Boolean.FALSE, settings().isConsentAdjustGiven());
            assertFalse(settings().isConsentAirshipGiven());
            assertEquals(Boolean.FALSE, Analytics.analyticsEnabled);
        } finally {
            // Clearing the property keeps later tests on the default answer.
            System.clearProperty("consent.answer");
        }
    }

    @Test
    public void theAdDataDeletionIntentSendsTheDeletionRequest() {
        // the app's log forced on, as the developer setting does, to read the ad server's answer
        LogConfig.setForced(true);
        // The deletion answer is read from the log, so logging must be forced on before launch.
        try {
            GetPodcastActivity activity = AppHost.launch();
            // the running (single-task) main screen gets the intent, as Android hands it over
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
                    new Intent("ACTION_DELETE_PPID").setClass(AppHost.app(), GetPodcastActivity.class));
            // Polls with a limit of 10000 until a log entry under the ConsentController tag starts
            // with the answer prefix.
            assertTrue(AppHost.idleUntil(() -> ShadowLog.getLogsForTag("ConsentController").stream()
                    .anyMatch(l -> l.msg.startsWith("User data deletion answered")), 10000));
        } finally {
            // Reset so that forced logging does not carry over to other tests.
            LogConfig.setForced(false);
        }
    }

    @Test
    public void grantedPurposesBecomeTheConsentsAndReleaseTheWaitingEvents() {
        AppHost.launch();
        ConsentController controller = controller();
        // Set to undecided, with one event queued, so the test can see that the grant enables
        // analytics and that the queue is emptied.
        Analytics.analyticsEnabled = null;
        Analytics.pendingEvents.add(new Pair<>("play_station", new Bundle()));
        Map<String, GDPRPurposeGrants> grants = new HashMap<>();
        // Three purpose ids: two granted and one refused; the assertions below show which consent
        // each one becomes.
        grants.put("6061aec5b5389c56c59ea31d", new GDPRPurposeGrants(true, Collections.emptyMap()));
        grants.put("5f1aada6b8e05c306c0597d7", new GDPRPurposeGrants(true, Collections.emptyMap()));
        grants.put("5f1b2fbeb8e05c306d7249ec", new GDPRPurposeGrants(false, Collections.emptyMap()));
        GDPRConsent consent = new GDPRConsent("u", "", Collections.emptyList(), Collections.emptyMap(), grants);
        // Runs synchronously, so the assertions follow without a looper drain.
        new ViewActionRunnable(14, consent, controller).run();

        assertTrue(settings().isConsentAirshipGiven());
        assertTrue(UAirship.h().s.e(16, 32));
        assertTrue(((AnswerProvider) controller.airshipTracker).tracker.isTrackingEnabled);
        assertEquals(Boolean.TRUE, settings().isConsentGoogleGiven());
        assertEquals(Boolean.TRUE, Analytics.analyticsEnabled);
        // The waiting event is released once analytics is enabled.
        assertTrue(Analytics.pendingEvents.isEmpty());
        assertEquals(Boolean.FALSE, settings().isConsentAdjustGiven());
        assertEquals(Boolean.FALSE, Adjust.getThirdPartySharing().isEnabled);

        // Undecided Airship consent keeps tracking on; only a refusal turns it off.
        controller.setAirshipConsent(ConsentStatus.DEFAULT);
        assertTrue(UAirship.h().s.e(16, 32));
        // Only NO turns off both flags checked earlier, each checked separately below.
        controller.setAirshipConsent(ConsentStatus.NO);
        assertFalse(UAirship.h().s.e(16));
        assertFalse(UAirship.h().s.e(32));
    }

    @Test
    public void switchingTheConsentLayerOffResetsAndOnShowsItOnlyToAView() {
        AppHost.launch();
        ConsentController controller = controller();
        List<String> loads = new ArrayList<>();
        // Records each load request instead of showing anything: "message" for a consent message
        // and the given id for a privacy manager; dispose does nothing.
        controller.consentLib = new SpConsentLib() {
            public void loadMessage() {
                loads.add("message");
            }

            public void loadPrivacyManager(String pmId, CampaignType campaignType) {
                loads.add(pmId);
            }

            public void dispose() {
            }
        };
        // Kept so the view listener can be restored for the last step.
        ConsentViewListener view = controller.consentViewListener;
        ConsentStateListener cmp = new ConsentStateListener(controller);

        settings().setConsentGoogleGiven(true);
        // Switching the layer off clears the device flag and resets Google consent from true to
        // FALSE; the privacy-manager call below must load nothing while the layer is off.
        cmp.onCmpDecision(false, true);
        assertFalse(settings().isCmpEnabledOnDevice());
        assertEquals(Boolean.FALSE, settings().isConsentGoogleGiven());
        controller.showPrivacyManager();

        // With no view listener, switching on only stores the flag; nothing may load.
        controller.consentViewListener = null;
        cmp.onCmpDecision(true, true);
        assertTrue(settings().isCmpEnabledOnDevice());
        assertTrue(loads.isEmpty());

        // With the flag cleared and the view back, the first call loads the message and the second
        // call, whose last argument is false, adds nothing, so the list holds exactly one entry.
        settings().setCmpEnabledOnDevice(false);
        controller.consentViewListener = view;
        cmp.onCmpDecision(true, true);
        cmp.onCmpDecision(true, false);
        assertEquals(List.of("message"), loads);
    }

    @Test
    public void theAdDataDeletionIdIsTheDevicesIdInHex() {
        // ANDROID_ID is set to "ab", whose characters are 0x61 and 0x62.
        Settings.Secure.putString(AppHost.app().getContentResolver(), Settings.Secure.ANDROID_ID, "ab");
        // The bytes as hex give "6162", left-padded with zeros to 40 digits.
        assertEquals("0000000000000000000000000000000000006162", ConsentUtils.getUserId(AppHost.app()));
        // Without a device id each call makes up a new one.
        assertNotEquals(ConsentUtils.getUserId(null), ConsentUtils.getUserId(null));
    }
}
