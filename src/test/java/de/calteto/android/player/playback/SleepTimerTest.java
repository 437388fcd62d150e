/*
 * Plays a station through the background playback service, pauses it, then starts a sleep timer on
 * the player view model with 1 as its first argument and advances the main looper's clock to let
 * the timer run out. After 30 seconds the session is still paused. After 61 seconds in all it
 * reaches STATE_STOPPED, the view model's remaining time is -1 and its timer store reports no
 * active timer.
 */
package de.calteto.android.player.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.playback.link.SessionLink;
import app.viewmodel.PlayerViewModel;

import de.calteto.android.appbase.player.BackgroundPlaybackTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Job 19, the timer: a sleep timer started on the player's view model counts down and, when it
 * runs out, stops the playback service's session.
 */
@RunWith(AppHostRunner.class)
@Config(shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class, SessionLink.Track.class})
public final class SleepTimerTest {

    @Test
    public void finishedTimerStopsPlayback() {
        MediaControllerCompat controller = BackgroundPlaybackTest.connect();
        BackgroundPlaybackTest.play(controller, "nordwind-fm");
        // Polls for up to 10000 ms, delivering the service's pending start intents on each round,
        // until deliverStarts returns a list and the controller reports STATE_PLAYING.
        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(BackgroundPlaybackTest.service) != null
                && controller.getPlaybackState() != null && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 10000));
        // The session is paused before the timer starts, so the state expected at 30 seconds is
        // STATE_PAUSED and a later STATE_STOPPED can only come from the timer.
        controller.getTransportControls().pause();

        PlayerViewModel player = AppHost.graph().playerViewModelProvider.get();
        player.startSleepTimer(1, true);
        assertTrue(AppHost.graph().playerViewModelProvider.get().sleepTimerStore.isSleepTimerActive());
        // The paused main looper runs only the tasks that fall due within the 30 seconds it skips,
        // and that is not enough for the timer to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller.getPlaybackState().getState());

        // Another 31 seconds brings the total to 61, past the timer's end, and runUntil then
        // allows up to 5000 ms for the stop to reach the controller.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(SessionLink.runUntil(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_STOPPED, 5000));
        // -1 is what the view model posts when the timer runs out; ScreensTest expects 0 after the
        // timer is switched off.
        assertEquals(-1L, player.remainingTime.getValue());
        assertFalse(player.sleepTimerStore.isSleepTimerActive());
    }
}
