package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import app.host.AppHost;
import app.host.AppHostRunner;

/**
 * The sleep timer of job 19 in the app's player view model: it publishes the whole period at
 * once and counts down each second; a new timer replaces the running one (only one finish); the
 * finish posts -1 and clears the stored active flag; a timer that is not started changes nothing
 * stored.
 */
@RunWith(AppHostRunner.class)
public final class SleepTimerTest {

    @Test
    public void newTimerReplacesTheRunningOneAndFinishesOnce() {
        AppHost.bindPlaybackService(); // the finish connects to the playback service to stop it
        PlayerViewModel viewModel = AppHost.graph().playerController.get();
        viewModel.startSleepTimer(10, true);
        viewModel.startSleepTimer(1, true);
        assertEquals(60_000L, viewModel.remainingTime.getValue());
        assertTrue(viewModel.sleepTimerActive);
        assertTrue(viewModel.sleepTimerStore.isSleepTimerActive());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        long remaining = (Long) viewModel.remainingTime.getValue();
        assertTrue(String.valueOf(remaining), remaining > 28_000L && remaining <= 31_000L);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(-1L, viewModel.remainingTime.getValue());
        assertFalse(viewModel.sleepTimerActive);
        assertFalse(viewModel.sleepTimerStore.isSleepTimerActive());

        // the replaced 10-minute timer no longer ticks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(-1L, viewModel.remainingTime.getValue());
    }

    @Test
    public void timerNotStartedKeepsTheStoredState() {
        PlayerViewModel viewModel = AppHost.graph().playerController.get();
        viewModel.startSleepTimer(5, false);

        assertEquals(300_000L, viewModel.remainingTime.getValue());
        assertFalse(viewModel.sleepTimerActive);
        assertFalse(viewModel.sleepTimerStore.isSleepTimerActive());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertEquals(300_000L, viewModel.remainingTime.getValue());
    }
}
