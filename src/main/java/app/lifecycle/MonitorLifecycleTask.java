/*
 * Carries out one lifecycle change for an AutoAppLifecycleTracker, chosen by the action code fixed
 * at construction. run() detaches or attaches the tracker's lifecycle monitor on its owner's
 * Lifecycle, then logs the result under the AutoAppLifecycleTracker tag.
 */
package app.lifecycle;

import app.di.Preconditions;

import app.events.Logger2;

public final class MonitorLifecycleTask implements Runnable
{
    public final int action;
    public final AutoAppLifecycleTracker tracker;

    public MonitorLifecycleTask(AutoAppLifecycleTracker autoAppLifecycleTracker, int i)
    {
        this.action = i;
        this.tracker = autoAppLifecycleTracker;
    }

    @Override
    public final void run()
    {
        AutoAppLifecycleTracker lifecycleTracker = this.tracker;
        // 0 removes the lifecycle observer, any other value adds it
        switch (this.action) {
            case 0:
                Preconditions.checkNotNullParameter(lifecycleTracker, "this$0");
                lifecycleTracker.lifecycleOwner.getLifecycle().removeObserver(lifecycleTracker.lifecycleMonitor);
                // The message is logged only after removeObserver returns, so it reports a change
                // already made; if that call throws, nothing is logged.
                Logger2.joinTags(true, new String[]{"AutoAppLifecycleTracker"}).log("No longer monitoring lifecycle.");
                return;
            default:
                Preconditions.checkNotNullParameter(lifecycleTracker, "this$0");
                lifecycleTracker.lifecycleOwner.getLifecycle().addObserver(lifecycleTracker.lifecycleMonitor);
                Logger2.joinTags(true, new String[]{"AutoAppLifecycleTracker"}).log("Monitoring lifecycle!");
                return;
        }
    }
}
