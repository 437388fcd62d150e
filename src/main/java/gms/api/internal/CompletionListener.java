/*
 * Task completion hook that drops a TaskCompletionSource from its target's pending collection once
 * the task finishes. type selects the target kind, and target must match that kind or the cast
 * fails.
 */
package gms.api.internal;

import a9.PendingTaskHolder;
import r4.PendingCallTracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import x8.PendingTaskStore;

public final class CompletionListener implements OnCompleteListener {
    public final int type;
    public final Object target;
    public final TaskCompletionSource taskSource;

    private final void removeFromHolder() {
        PendingTaskHolder holder = (PendingTaskHolder) this.target;
        // Removal runs under the holder's own lock.
        synchronized (holder.lock) {
            holder.pendingTaskSources.remove(this.taskSource);
        }
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.type) {
            // Type 0 removes the source from the tracker's pendingTasks without locking;
            // WriteTask.setResultReady attaches this kind.
            case 0:
                ((PendingCallTracker) this.target).pendingTasks.remove(this.taskSource);
                return;
            case 1:
                PendingTaskStore store = (PendingTaskStore) this.target;
                synchronized (store.lock) {
                    store.pendingTaskSources.remove(this.taskSource);
                }
                return;
            // Any type other than 0 or 1 treats target as a PendingTaskHolder.
            default:
                removeFromHolder();
                return;
        }
    }

    public CompletionListener(Object obj, TaskCompletionSource taskSource, int i) {
        this.type = i;
        this.target = obj;
        this.taskSource = taskSource;
    }
}
