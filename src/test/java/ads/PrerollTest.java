package ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import apiserver.ApiServer;
import app.host.AppHost;
import app.host.AppHostRunner;
import de.calteto.android.appbase.player.AppPlaybackService;
import de.calteto.android.player.playback.ExoPlayerWrapper;
import de.calteto.getpodcast.ui.GetPodcastActivity;

/**
 * Job 31, preroll: in the started app (main screen with its ad container, then the playback
 * service) a station asks for a preroll whose ad tag carries the privacy state; no ad is ever
 * delivered, so the station's stream plays without one. Episodes (speech) ask for none.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class PrerollTest {

    private static MediaDescriptionCompat description(String mediaId, String url) {
        return new MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(mediaId)
                .setMediaUri(Uri.parse(url)).setExtras(new Bundle()).build();
    }

    /** Lets the player's clock run (Robolectric's clock moves only as the main looper is idled for a time). */
    private static boolean playUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void aStationAsksForAPrerollAndPlaysWithoutOneOnNoFill() throws Exception {
        // the stream comes from a media server of this test's own (port 8085 may be another run's)
        ApiServer media = ApiServer.start(0, new File(ApiServer.DEFAULT_DATA_FILE));
        try {
            playStation("http://localhost:" + media.getPort() + "/media/");
        } finally {
            media.stop();
        }
    }

    private void playStation(String mediaBase) {
        // as on a device: the main screen sets up the ad container in onCreate, and its media
        // browser brings up the playback service when it starts
        ActivityController<GetPodcastActivity> main = Robolectric.buildActivity(GetPodcastActivity.class).create();
        AppPlaybackService service = AppHost.bindPlaybackService();
        main.start().postCreate(null).resume().visible();
        AppHost.idle();
        ExoPlayerWrapper wrapper = service.mediaSessionCallback.playbackEngine.localPlayer;
        ExoPlayer player = wrapper.player;

        MediaDescriptionCompat station = description("nordwind-fm#STATION", mediaBase + "nordwind-fm.wav");
        wrapper.prepare(station.getMediaUri(), station);
        MediaItem.AdsConfiguration ads = player.getCurrentMediaItem().localConfiguration.adsConfiguration;
        assertNotNull(ads);
        String tag = ads.adTagUri.toString();
        assertTrue(tag, tag.contains("iu=preroll&url=https%3A%2F%2Fads.invalid%2Fs%2Fnordwind-fm&"));
        // the consent platform runs on the device and the user granted nothing
        assertTrue(tag, tag.endsWith("&us_privacy=1YYN&rdp=1"));
        assertTrue(playUntil(() -> player.getPlaybackState() == Player.STATE_READY));
        assertFalse(player.isPlayingAd());

        MediaDescriptionCompat episode = description("first-episode#EPISODE", mediaBase + "first-episode.wav");
        wrapper.prepare(episode.getMediaUri(), episode);
        assertNull(player.getCurrentMediaItem().localConfiguration.adsConfiguration);
    }
}
