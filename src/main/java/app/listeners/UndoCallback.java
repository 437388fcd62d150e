package app.listeners;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * The callback of an undo snackbar: dispatchShown/dispatchDismissed receive the bar as the
 * snackbar reports it; subclasses override those or onShown()/onDismissed(bar, event).
 */
public abstract class UndoCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {

    public void onShown() {
    }

    public void dispatchShown(Object bar) {
        onShown();
    }

    public void dispatchDismissed(int event, Object bar) {
    }

    @Override
    public void onShown(Snackbar bar) {
        dispatchShown(bar);
    }

    @Override
    public void onDismissed(Snackbar bar, int event) {
        dispatchDismissed(event, bar);
    }
}
