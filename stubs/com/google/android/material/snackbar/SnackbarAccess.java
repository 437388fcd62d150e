/* Stand-in for Snackbar's own action-click dismissal (dispatchDismiss is protected in the served material 1.12), used by the snackbar action listener merged into app/listeners/ClickHandler kind 0. */
package com.google.android.material.snackbar;

public final class SnackbarAccess {
    private SnackbarAccess() {}

    /** Dismisses the bar with the given event (1 = its action was clicked). */
    public static void dispatchDismiss(BaseTransientBottomBar<?> bar, int event) {
        bar.dispatchDismiss(event);
    }
}
