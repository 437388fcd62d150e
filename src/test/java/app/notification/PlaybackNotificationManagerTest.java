/*
 * Checks PlaybackNotificationManager with a proxy AppSettings that answers only isDebugMode.
 * Getting the system NotificationManager through it sets up the channels, with the debug channel
 * depending on that flag. updatePlaybackNotification posts only when a builder is cached under
 * NotificationChannelType.PLAYBACK in the static notifications map. The cache is cleared after
 * every test.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

import app.data.AppSettings;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;

/**
 * Job 8, the playback notification: the app's channels are set up on first use (the debug channel only
 * in debug mode), and a state change re-posts the cached playback notification under its fixed id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class PlaybackNotificationManagerTest {

    /**
     * A dynamic proxy implementing AppSettings. Only isDebugMode returns a value, the given flag.
     */
    private static AppSettings settings(boolean debugMode) {
        return (AppSettings) Proxy.newProxyInstance(AppSettings.class.getClassLoader(), new Class[]{AppSettings.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("isDebugMode")) {
                        return debugMode;
                    }
                    // Any other settings call throws, so a test fails if the manager reads a
                    // setting other than isDebugMode.
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    @After
    public void tearDown() {
        // notifications is static and outlives each manager instance, so a builder cached by one
        // test would otherwise be re-posted in the next.
        PlaybackNotificationManager.notifications.clear();
    }

    @Test
    public void channelsAreCreatedOnFirstUse() {
        Application app = RuntimeEnvironment.getApplication();
        // The channels are checked straight after construction and the first
        // getNotificationManager call.
        NotificationManager system = new PlaybackNotificationManager(app, settings(false)).getNotificationManager();
        assertNotNull(system.getNotificationChannel("playback"));
        assertNotNull(system.getNotificationChannel("episodes"));
        // The alarm channel is created with high importance, unlike what the other checks cover.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, system.getNotificationChannel("alarm").getImportance());
        assertNull(system.getNotificationChannel("debug"));
        // A null sound on the playback channel means the channel plays no sound when it posts.
        assertNull("the playback channel is silent", system.getNotificationChannel("playback").getSound());
    }

    @Test
    public void debugModeAddsTheDebugChannel() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager system = new PlaybackNotificationManager(app, settings(true)).getNotificationManager();
        assertNotNull(system.getNotificationChannel("debug"));
    }

    @Test
    public void stateChangeRepostsTheCachedPlaybackNotification() {
        Application app = RuntimeEnvironment.getApplication();
        PlaybackNotificationManager manager = new PlaybackNotificationManager(app, settings(false));
        // nothing cached yet: an update posts nothing
        manager.updatePlaybackNotification(new MediaIdentifier("station-1", MediaType.STATION), true);
        // The shadow counts posted notifications; with no cached builder the update posts none.
        assertEquals(0, shadowOf(manager.getNotificationManager()).size());

        // The cached builder gets a small icon because Android refuses to post a notification
        // without one.
        PlaybackNotificationManager.notifications.put(NotificationChannelType.PLAYBACK,
                new NotificationCompat.Builder(app, "playback").setContentTitle("Station 1").setSmallIcon(android.R.drawable.ic_media_play));
        manager.updatePlaybackNotification(new MediaIdentifier("station-1", MediaType.STATION), true);
        // The re-posted notification is looked up under the fixed id that the PLAYBACK type
        // carries.
        Notification posted = shadowOf(manager.getNotificationManager()).getNotification(NotificationChannelType.PLAYBACK.notificationId);
        assertNotNull(posted);
        // A station with the flag true gets the same previous/pause/next set as the helper's
        // playing endless case, so pause sits at index 1.
        assertEquals(3, posted.actions.length);
        assertEquals(app.getString(de.calteto.getpodcast.R.string.notification_action_pause), posted.actions[1].title.toString());
    }
}
