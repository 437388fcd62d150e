package de.calteto.android.appbase.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import de.calteto.android.data.media.MediaBuilderCore;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.player.playback.PlaybackHandler;
import de.calteto.getpodcast.R;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.playback.link.SessionLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 8: a client of the started app connects to AppPlaybackService as the app's screens do, queues
 * a station of the API stand-in and plays it; the session plays its stream and the service posts
 * its media notification, and keeps it under control after a request for an unknown item; paused,
 * the notification's play action plays it on.
 */
@RunWith(AppHostRunner.class)
@Config(shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class, SessionLink.Track.class})
public final class BackgroundPlaybackTest {

    public static AppPlaybackService service;

    /** The app's own connector to the playback service; returns the controller it hands on. */
    public static MediaControllerCompat connect() {
        service = AppHost.bindPlaybackService();
        AtomicReference<MediaControllerCompat> controller = new AtomicReference<>();
        new PlaybackHandler(AppHost.app(), new ComponentName(AppHost.app(), AppPlaybackService.class), controller::set).connect();
        assertTrue(AppHost.idleUntil(() -> controller.get() != null, 5000));
        return controller.get();
    }

    /** Loads the station as its detail screen does (stored with its streams), then queues and plays it. */
    public static void play(MediaControllerCompat controller, String stationId) {
        androidx.lifecycle.LiveData<app.data.Resource<Playable>> loaded =
                AppHost.graph().playableDomain().fetchFullPlayable(new PlayableIdentifier(stationId, PlayableType.STATION));
        AtomicReference<Playable> station = new AtomicReference<>();
        loaded.observeForever(resource -> station.set(resource.data));
        assertTrue(AppHost.idleUntil(() -> station.get() != null, 5000));
        MediaIdentifier id = station.get().getMediaIdentifier();
        controller.getTransportControls().prepareFromMediaId("-", null);
        controller.addQueueItem(MediaBuilderCore.toStationDescription(station.get(), false).getDescription());
        controller.getTransportControls().skipToQueueItem(id.hashCode());
    }

    @Test
    public void queuedStationPlaysInTheBackgroundWithItsNotification() throws Exception {
        MediaControllerCompat controller = connect();
        play(controller, "nordwind-fm");

        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(service) != null && controller.getPlaybackState() != null
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 10000));
        MediaMetadataCompat metadata = controller.getMetadata();
        assertEquals("nordwind-fm#STATION", metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        // playing keeps the service in the foreground with its media notification
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString().startsWith("Nordwind FM"));

        // a request for an item that is neither queued nor browsed leaves the station playing and under control
        controller.getTransportControls().playFromMediaId("no-such-station#STATION", null);
        AppHost.idle();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
        assertEquals("nordwind-fm#STATION", controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));

        controller.getTransportControls().pause();
        assertTrue(SessionLink.runUntil(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED, 3000));
        assertTrue(shadowOf(service).isForegroundStopped());

        // the notification's play action plays the station on: the session ends at playing and stays there
        Notification.Action play = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().stream().filter(posted -> posted.actions != null).flatMap(posted -> Arrays.stream(posted.actions))
                .filter(action -> action.title.toString().equals(service.getString(R.string.notification_action_play))).findFirst().get();
        play.actionIntent.send();
        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(service) != null
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 10000));
        assertFalse(SessionLink.runUntil(() -> controller.getPlaybackState().getState() != PlaybackStateCompat.STATE_PLAYING, 4000));
    }
}
