/*
 * Checks how pushes are read and routed: AutoplayAwareHandler reads the autoplay flag from two
 * payload keys, a RemoteDataDispatcher attached through PushReceivedListener fires only for
 * remote-data pushes, whether delivered directly or through AirshipFcmWrapper,
 * PushActionHandler.openPage starts a given intent, and a new token from AppMessagingService
 * reaches Adjust. The tests that reach UAirship.h().i each call UAirship.i with the application
 * first, before adding the listener and delivering.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ad4screen.sdk.plugins.fcm.AirshipFcmWrapper;
import com.adjust.sdk.Adjust;
import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

import de.calteto.android.push.messaging.AppMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.push.AutoplayAwareHandler;
import app.push.PushActionHandler;
import push.callbacks.PushReceivedListener;
import push.callbacks.RemoteDataDispatcher;

/**
 * Jobs 27 and 29: how a push is read and routed (autoplay flag, remote-data refresh, opening a
 * page) and the hand-over of a new push token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushRoutingTest {

    /**
     * Reads the arguments as key and value pairs, so it expects an even number of strings.
     */
    private static Bundle extras(String... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return bundle;
    }

    @Test
    public void autoplayIsReadFromEitherPayloadKey() {
        // Each key has its own accepted value: AUTOPLAY_ON passes with "yes" but not with "NO",
        // and AUTOPLAY passes with "autoplay_on" but not with "YES"; a payload with neither key is
        // false.
        assertTrue(AutoplayAwareHandler.isAutoplayRequested(extras("AUTOPLAY_ON", "yes")));
        assertTrue(AutoplayAwareHandler.isAutoplayRequested(extras("AUTOPLAY", "autoplay_on")));
        assertFalse(AutoplayAwareHandler.isAutoplayRequested(extras("AUTOPLAY_ON", "NO")));
        assertFalse(AutoplayAwareHandler.isAutoplayRequested(extras("AUTOPLAY", "YES")));
        assertFalse(AutoplayAwareHandler.isAutoplayRequested(extras("stationName", "s1")));
    }

    @Test
    public void onlyRemoteDataPushesRequestARefresh() {
        UAirship.i(RuntimeEnvironment.getApplication(), new AirshipConfigOptions(), null);
        RemoteDataDispatcher dispatcher = new RemoteDataDispatcher();
        List<Integer> refreshes = new ArrayList<>();
        // The listener records the number the dispatcher passes it, which the second delivery
        // shows to be that delivery's id, 2.
        dispatcher.addRefreshListener(refreshes::add);
        UAirship.h().i.addPushListener(new PushReceivedListener(dispatcher));

        // A podcast push without REMOTE_DATA_UPDATE_KEY must leave the refresh list empty.
        UAirship.h().i.deliverPush(new PushMessage(extras("category", "podcast", "podcastName", "p1")), 1);
        assertTrue(refreshes.isEmpty());

        UAirship.h().i.deliverPush(new PushMessage(extras(PushMessage.REMOTE_DATA_UPDATE_KEY, "true")), 2);
        assertEquals(1, refreshes.size());
        assertEquals(2, (int) refreshes.get(0));
    }

    @Test
    public void firebaseMessagesReachTheAirshipListeners() {
        Application app = RuntimeEnvironment.getApplication();
        UAirship.i(app, new AirshipConfigOptions(), null);
        RemoteDataDispatcher dispatcher = new RemoteDataDispatcher();
        List<Integer> refreshes = new ArrayList<>();
        dispatcher.addRefreshListener(refreshes::add);
        UAirship.h().i.addPushListener(new PushReceivedListener(dispatcher));

        // The assertion follows with no waiting, so the FCM message must reach the listener during
        // processMessageSync.
        AirshipFcmWrapper.processMessageSync(app, new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData(PushMessage.REMOTE_DATA_UPDATE_KEY, "true")
                .build());
        assertEquals(1, refreshes.size());
    }

    @Test
    public void openPageStartsTheIntentAndIgnoresNull() {
        Application app = RuntimeEnvironment.getApplication();
        // A null intent starts nothing.
        PushActionHandler.openPage(app, null);
        assertNull(shadowOf(app).getNextStartedActivity());

        // FLAG_ACTIVITY_NEW_TASK is set because the intent is started from an application context
        // rather than an activity; only the data URI is compared afterwards.
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("radiode://go_to_page/podcasts"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PushActionHandler.openPage(app, page);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getData(), started.getData());
    }

    @Test
    public void aNewPushTokenIsHandedToAttribution() {
        // The service is built directly and handed a token, and that exact string must come back
        // from Adjust.
        new AppMessagingService().onNewToken("token-1");
        assertEquals("token-1", Adjust.getPushToken());
    }
}
