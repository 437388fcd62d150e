package barcallbacks;

import com.google.android.material.snackbar.Snackbar;

/**
 * A Snackbar callback that hands the dismiss event on as onDismissed(event, bar), and from there to
 * handleDismiss(bar, event).
 */
public abstract class ResultListener extends Snackbar.Callback {

    @Override
    public final void onDismissed(Snackbar bar, int event) {
        onDismissed(event, bar);
    }

    public abstract void onDismissed(int event, Object bar);

    public abstract void handleDismiss(Snackbar bar, int event);
}
