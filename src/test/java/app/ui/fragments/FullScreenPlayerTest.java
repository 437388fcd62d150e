package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.playback.link.SessionLink;
import de.calteto.android.appbase.ui.fragment.PodcastDetailFragment;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;
import panel.PanelState;

/** Job 7: the full-screen player of a playing episode; its speed button steps the playback speed. */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class})
public final class FullScreenPlayerTest {

    @Test
    public void speedButtonStepsTheEpisodesPlaybackSpeed() {
        GetPodcastActivity activity = AppHost.launch();
        AppHost.onWifi(); // Robolectric's default network has no internet capability: the app would not play
        assertTrue(AppHost.idleUntil(() -> MediaControllerCompat.getMediaController(activity) != null, 5000));
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        activity.openPodcastById("tech-im-alltag", PlayableType.PODCAST, false, false, true);
        PodcastDetailFragment podcast = Screens.await(activity, PodcastDetailFragment.class,
                f -> Screens.rowIds(f.requireView()).contains("tech-im-alltag-1"));

        // the newest episode's play button, then the sliding panel opens the full-screen player
        podcast.requireView().findViewById(R.id.episode_play).performClick();
        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(AppHost.playbackService) != null
                && controller.getMetadata() != null
                && controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).contains("tech-im-alltag")
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 30000));
        activity.getSlidingPanelState().slidingPanel.setPanelState(PanelState.EXPANDED);
        assertTrue(AppHost.idleUntil(() -> activity.getSlidingPanelState().getCurrentPage() instanceof FullScreenPlayerEpisodeFragment
                && ((FullScreenPlayerEpisodeFragment) activity.getSlidingPanelState().getCurrentPage()).playbackSpeed == 1.0f, 5000));
        FullScreenPlayerEpisodeFragment player = (FullScreenPlayerEpisodeFragment) activity.getSlidingPanelState().getCurrentPage();

        // 1.0 steps to the next value of playback_speed_values, which the session's player takes (the session's
        // state shows it with its next update)
        player.requireView().findViewById(R.id.speedBtn).performClick();
        assertTrue(SessionLink.runUntil(() -> AppHost.playbackService.mediaSessionCallback.playbackEngine.getPlaybackSpeed() == 1.5f, 10000));
        assertEquals(1.5f, player.playbackSpeed, 0f);
    }
}
