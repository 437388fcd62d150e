package progress;

import android.widget.ProgressBar;

/**
 * Moves a progress bar to a new value with the platform's animation.
 */
public final class ProgressBarCompat {
    private ProgressBarCompat() {
    }

    public static void setProgressAnimated(ProgressBar progressBar, int progress) {
        progressBar.setProgress(progress, true);
    }
}
