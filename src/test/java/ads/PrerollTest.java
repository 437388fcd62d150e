package ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.media.session.MediaControllerCompat;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.internal.measurement.m4_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.playback.link.SessionLink;
import app.ui.fragments.NavigationPageFragment;
import app.ui.fragments.StationDetailFragment;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;

/**
 * Job 31, preroll: in the started app a station played from its screen's play button asks for a
 * preroll whose ad tag carries the privacy state; no ad is ever delivered, so the station's stream
 * plays without one.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class, SessionLink.Track.class})
public final class PrerollTest {

    @Test
    public void aStationPlayedFromItsScreenAsksForAPrerollAndPlaysWithoutOneOnNoFill() {
        AppHost.onWifi();
        // as on a device: the main screen sets up the preroll container in onCreate, and its media
        // browser brings up the playback service when it starts
        ActivityController<GetPodcastActivity> main = Robolectric.buildActivity(GetPodcastActivity.class).create();
        AppHost.bindPlaybackService();
        GetPodcastActivity activity = main.start().postCreate(null).resume().visible().get();
        assertTrue(AppHost.idleUntil(() -> MediaControllerCompat.getMediaController(activity) != null, 5000));
        AppHost.find(activity.getSupportFragmentManager(), NavigationPageFragment.class).getNavController().navigate(
                R.id.nav_fragment_station_detail, m4_2.d(new PlayableIdentifier("nordwind-fm", PlayableType.STATION), false, true, false, false));
        assertTrue(AppHost.idleUntil(() -> {
            StationDetailFragment shown = AppHost.find(activity.getSupportFragmentManager(), StationDetailFragment.class);
            return shown != null && shown.getView() != null && shown.playable != null;
        }, 10000));
        AppHost.find(activity.getSupportFragmentManager(), StationDetailFragment.class).getPlayPauseButton().performClick();

        ExoPlayer player = AppHost.playbackService.mediaSessionCallback.playbackEngine.localPlayer.player;
        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(AppHost.playbackService) != null
                && player.getPlaybackState() == Player.STATE_READY, 30000));
        MediaItem.AdsConfiguration ads = player.getCurrentMediaItem().localConfiguration.adsConfiguration;
        assertNotNull(ads);
        String tag = ads.adTagUri.toString();
        assertTrue(tag, tag.contains("iu=preroll&url=https%3A%2F%2Fads.invalid%2Fs%2Fnordwind-fm&"));
        // the consent platform runs on the device and the user granted nothing
        assertTrue(tag, tag.endsWith("&us_privacy=1YYN&rdp=1"));
        assertFalse(player.isPlayingAd());
        // the user stops the station, whose player would go on playing into the next test otherwise
        MediaControllerCompat.getMediaController(activity).getTransportControls().stop();
        assertTrue(SessionLink.runUntil(() -> player.getPlaybackState() == Player.STATE_IDLE, 5000));
    }
}
