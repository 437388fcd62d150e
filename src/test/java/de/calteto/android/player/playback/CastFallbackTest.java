package de.calteto.android.player.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.playback.link.SessionLink;

import de.calteto.android.appbase.player.BackgroundPlaybackTest;
import de.calteto.android.appbase.ui.fragment.ToolbarFragment;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 10 as far as it can run here: the playback service asks the cast framework for a session
 * (the stand-in finds no cast device), so a station plays on the phone's own player, and the cast
 * player reports no session; the toolbars' cast button stays hidden.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class, SessionLink.Track.class})
public final class CastFallbackTest {

    @Test
    public void withoutACastDeviceTheStationPlaysOnThePhone() {
        MediaControllerCompat controller = BackgroundPlaybackTest.connect();
        BackgroundPlaybackTest.play(controller, "nordwind-fm");
        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(BackgroundPlaybackTest.service) != null
                && controller.getPlaybackState() != null && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 10000));

        PlaybackController engine = BackgroundPlaybackTest.service.mediaSessionCallback.playbackEngine;
        assertFalse(engine.castPlayer.isSessionConnected2());
        assertEquals(1, engine.playerType);
        assertTrue(engine.localPlayer.player.getPlayWhenReady());
    }

    /** The first page's toolbar sets up its cast button, which stays hidden while the framework finds no cast device. */
    @Test
    public void withoutACastDeviceTheToolbarShowsNoCastButton() {
        GetPodcastActivity activity = AppHost.launch();
        ToolbarFragment page = AppHost.find(activity.getSupportFragmentManager(), ToolbarFragment.class);
        assertNotNull(page.castMenuItem);
        assertEquals(R.id.menu_action_cast, page.castMenuItem.getItemId());
        assertFalse(page.castMenuItem.isVisible());
        ArrayList<View> castWords = new ArrayList<>();
        page.toolbar.findViewsWithText(castWords, page.castMenuItem.getTitle(), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(castWords.isEmpty());
    }
}
