package de.calteto.android.appbase.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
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
import app.ui.fragments.FullScreenPlayerTest;
import de.calteto.getpodcast.ui.GetPodcastActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 8: a client of the started app connects to AppPlaybackService as the app's screens do, queues
 * a station of the API stand-in and plays it; the session plays its stream and the service posts
 * its media notification, and keeps it under control after a request for an unknown item; paused,
 * the notification's play action plays it on; another station paused before its stream arrives stays
 * paused. An episode left or stopped plays on where it was. What plays goes on through Android's
 * reports on an unchanged network, and a station starts again once the lost network is back.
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
        controller.getTransportControls().prepareFromMediaId("-", null);
        controller.getTransportControls().skipToQueueItem(queue(controller, stationId).hashCode());
    }

    /** Loads the station as its detail screen does (stored with its streams) and queues it; returns its id. */
    public static MediaIdentifier queue(MediaControllerCompat controller, String stationId) {
        androidx.lifecycle.LiveData<app.data.Resource<Playable>> loaded =
                AppHost.graph().playableDomain().fetchFullPlayable(new PlayableIdentifier(stationId, PlayableType.STATION));
        AtomicReference<Playable> station = new AtomicReference<>();
        loaded.observeForever(resource -> station.set(resource.data));
        assertTrue(AppHost.idleUntil(() -> station.get() != null, 5000));
        controller.addQueueItem(MediaBuilderCore.toStationDescription(station.get(), false).getDescription());
        return station.get().getMediaIdentifier();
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

        // the notification's play action, once posted, plays the station on: the session ends at playing and stays there
        Notification.Action[] play = new Notification.Action[1];
        assertTrue(SessionLink.runUntil(() -> (play[0] = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().stream().filter(posted -> posted.actions != null).flatMap(posted -> Arrays.stream(posted.actions))
                .filter(action -> action.title.toString().equals(service.getString(R.string.notification_action_play))).findFirst().orElse(null)) != null, 5000));
        play[0].actionIntent.send();
        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(service) != null
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 10000));
        assertFalse(SessionLink.runUntil(() -> controller.getPlaybackState().getState() != PlaybackStateCompat.STATE_PLAYING, 4000));

        // another station picked and paused at once (as a car does) stays paused when its stream arrives, and plays on request
        MediaIdentifier next = queue(controller, "city-talk");
        controller.getTransportControls().skipToQueueItem(next.hashCode());
        controller.getTransportControls().pause();
        AppHost.idle();
        assertFalse(SessionLink.runUntil(() -> controller.getPlaybackState().getState() != PlaybackStateCompat.STATE_PAUSED, 3000));
        assertTrue(shadowOf(service).isForegroundStopped());
        controller.getTransportControls().play();
        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(service) != null
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING
                && "city-talk#STATION".equals(controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)), 10000));
    }

    /** An episode left for another (the car's next and previous) or stopped plays on where it was when played again. */
    @Test
    public void episodeLeftOrStoppedPlaysOnWhereItWas() {
        MediaControllerCompat controller = app.ui.fragments.FullScreenPlayerTest.playEpisode(AppHost.launch());
        String episode = controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        for (boolean stop : new boolean[]{false, true}) {
            controller.getTransportControls().seekTo(stop ? 20000 : 10000); // as the player's seek bar does
            assertTrue(SessionLink.runUntil(() -> controller.getPlaybackState().getPosition() >= (stop ? 20000 : 10000), 5000));
            if (stop) {
                controller.getTransportControls().stop();
                assertTrue(SessionLink.runUntil(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_STOPPED, 5000));
                controller.getTransportControls().play();
            } else {
                controller.getTransportControls().skipToNext();
                assertTrue(SessionLink.runUntil(() -> !episode.equals(controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
                        && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 10000));
                controller.getTransportControls().skipToPrevious();
            }
            assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(AppHost.playbackService) != null
                    && episode.equals(controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
                    && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 10000));
            assertTrue("played on from " + controller.getPlaybackState().getPosition(),
                    controller.getPlaybackState().getPosition() >= (stop ? 20000 : 10000));
        }
    }

    /** The playback states that reach the controller from now on. */
    private static List<Integer> statesOf(MediaControllerCompat controller) {
        List<Integer> states = new ArrayList<>();
        controller.registerCallback(new MediaControllerCompat.Callback() {
            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                states.add(state.getState());
            }
        });
        return states;
    }

    /** Android tells the default network's callbacks of the unchanged wifi network three times (new bandwidth estimates). */
    private static void wifiReportedThreeTimes(ConnectivityManager connectivity) {
        Network wifi = connectivity.getActiveNetwork();
        for (int kbps = 1000; kbps <= 3000; kbps += 1000) {
            NetworkCapabilities capabilities = new NetworkCapabilities(connectivity.getNetworkCapabilities(wifi));
            shadowOf(capabilities).setLinkDownstreamBandwidthKbps(kbps);
            shadowOf(connectivity).setNetworkCapabilities(wifi, capabilities);
        }
    }

    /** Lets two seconds of playback pass (the service taking its start requests) unless a playback state comes first. */
    private static void playOn(List<Integer> states) {
        SessionLink.runUntil(() -> SessionLink.deliverStarts(AppHost.playbackService) != null && !states.isEmpty(), 2000);
    }

    @Test
    public void unchangedNetworkLeavesPlaybackAloneAndWifiBackRestartsTheStation() {
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        AppHost.onWifi(); // the app starts on wifi
        GetPodcastActivity activity = (GetPodcastActivity) FullScreenPlayerTest.playStationFromItsPage().requireActivity();
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        List<Integer> states = statesOf(controller);
        wifiReportedThreeTimes(connectivity);
        playOn(states);
        assertEquals("[]", states.toString());

        // wifi lost and back: the station pauses and plays again, the session ending at playing and staying there
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setDefaultNetworkActive(true);
        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(AppHost.playbackService) != null
                && states.contains(PlaybackStateCompat.STATE_PAUSED)
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 10000));
        assertFalse(states.toString(), SessionLink.runUntil(() -> controller.getPlaybackState().getState() != PlaybackStateCompat.STATE_PLAYING, 4000));

        MediaControllerCompat episode = FullScreenPlayerTest.playEpisode(activity);
        states.clear();
        wifiReportedThreeTimes(connectivity);
        playOn(states);
        assertEquals("[]", states.toString());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, episode.getPlaybackState().getState());
    }
}
