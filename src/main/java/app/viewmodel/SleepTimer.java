/*
 * Drives the sleep timer countdown for one PlayerViewModel. Each tick writes the remaining
 * milliseconds to its remainingTime. When the countdown finishes, it clears the active flag in
 * memory and in settings, posts -1 and connects the playback service again.
 */
package app.viewmodel;

import android.os.CountDownTimer;

public final class SleepTimer extends CountDownTimer {
    public final PlayerViewModel viewModel;

    public SleepTimer(final PlayerViewModel viewModel, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.viewModel = viewModel;
    }

    @Override
    public final void onTick(final long remainingTimeMs) {
        viewModel.remainingTime.setValue(remainingTimeMs);
    }

    @Override
    public final void onFinish() {
        viewModel.sleepTimerActive = false;
        viewModel.sleepTimerStore.setSleepTimerActive(false);
        viewModel.remainingTime.setValue(-1L);
        viewModel.startPlaybackService();
    }
}
