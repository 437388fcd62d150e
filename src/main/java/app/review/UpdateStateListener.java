/*
 * Each status update is logged first. Status 11 then reaches MainActivity through the weak
 * reference in listenerHolder.target. The listener stays registered only for statuses 1 and 2; any
 * other status, including 11, unregisters it after handling.
 */
package app.review;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import app.radio.ui.MainActivity;

import app.ui.MultiHandler;

import logging.LogTree;
import logging.Logging;

import java.lang.ref.WeakReference;

/**
 * Forwards install state updates to the activity and unregisters itself
 * once the install status is neither 1 nor 2.
 */
public final class UpdateStateListener implements InstallStateUpdatedListener {
    public final MultiHandler listenerHolder;
    public final AppUpdateManager appUpdateManager;

    public UpdateStateListener(final MultiHandler listenerHolder,
                               final AppUpdateManager appUpdateManager) {
        this.listenerHolder = listenerHolder;
        this.appUpdateManager = appUpdateManager;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        final LogTree tree = Logging.tree;
        tree.tag("AppUpdateController");
        tree.info("InstallStateUpdatedListener onStateUpdate: [%s]", state);
        if (state.installStatus() == 11) {
            // The prompt is skipped when the activity has been collected. The cast requires the
            // held object to be a MainActivity.
            final MainActivity activity = (MainActivity) ((WeakReference) listenerHolder.target).get();
            if (activity != null) {
                activity.showAppUpdateInstallPrompt(appUpdateManager);
            }
        }
        final int status = state.installStatus();
        if (status == 2 || status == 1) {
            return;
        }
        // Unregistering while locked on the manager keeps it from interleaving with other code
        // that locks on the same object.
        synchronized (appUpdateManager) {
            appUpdateManager.unregisterListener(this);
        }
    }
}
