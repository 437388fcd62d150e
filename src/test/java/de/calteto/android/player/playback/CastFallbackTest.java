package de.calteto.android.player.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.host.AppHostRunner;
import app.playback.link.SessionLink;

import de.calteto.android.appbase.player.BackgroundPlaybackTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Job 10 as far as it can run here: the playback service asks the cast framework for a session
 * (the stand-in finds no cast device), so a station plays on the phone's own player, and the cast
 * player reports no session.
 */
@RunWith(AppHostRunner.class)
@Config(shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class})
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
}
