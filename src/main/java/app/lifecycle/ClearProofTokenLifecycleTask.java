/*
 * Carries out one lifecycle change for a ClearProofTokenTracker, chosen by the action code fixed
 * at construction: run() detaches or attaches the tracker's lifecycle monitor on its owner's
 * Lifecycle, with no logging.
 */
package app.lifecycle;

import app.di.Preconditions;

public final class ClearProofTokenLifecycleTask implements Runnable {
    public final int action;
    public final ClearProofTokenTracker tracker;

    public ClearProofTokenLifecycleTask(ClearProofTokenTracker clearProofTokenTracker, int i) {
        this.action = i;
        this.tracker = clearProofTokenTracker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        ClearProofTokenTracker clearProofTokenTracker = this.tracker;
        // 0 removes the lifecycle observer, any other value adds it
        switch (i) {
            case 0:
                Preconditions.checkNotNullParameter(clearProofTokenTracker, "this$0");
                clearProofTokenTracker.lifecycleOwner.getLifecycle().removeObserver(clearProofTokenTracker.lifecycleMonitor);
                return;
            // Every nonzero code, negatives included, lands here; for example, 1 and -1 both
            // attach the monitor.
            default:
                Preconditions.checkNotNullParameter(clearProofTokenTracker, "this$0");
                clearProofTokenTracker.lifecycleOwner.getLifecycle().addObserver(clearProofTokenTracker.lifecycleMonitor);
                return;
        }
    }
}
