/*
 * Drives an ad progress bar with an Android CountDownTimer: each tick sets the host's progress bar
 * to the elapsed share of totalDuration as a percentage, and finishing tells the host the ad has
 * stopped.
 */
package ads;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import logging.Logging;

public final class AdCountdownTimer extends CountDownTimer {

    public final long totalDuration;
    public final ImaAdHandler host;

    public AdCountdownTimer(ImaAdHandler host,
                            long millisInFuture, long countDownInterval, long totalDuration) {
        super(millisInFuture, countDownInterval);

        this.host = host;
        this.totalDuration = totalDuration;
    }

    @Override
    public final void onFinish() {
        host.onAdStopped();
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        final ProgressBar progressBar = host.progressBar;
        if (progressBar != null) {
            // Example: totalDuration 30000 with 12000 ms left gives 18000 / 30000 * 100 = 60. The
            // double cast keeps the fraction from truncating to zero.
            final int progress =
                    (int) ((totalDuration - millisUntilFinished) / (double) totalDuration * 100);
            Logging.log.info("updating Ad Progress to [%s]", progress);
            progressBar.setProgress(progress);
        }
    }
}
