/* Stand-in for WorkManager's JobListenableFuture (internal in the served work-runtime; its SettableFuture is private): the future a coroutine job completes, as the completion handler merged into app/snapshot/CallbackWrapper kind 11 reads it. */
package j3;

import androidx.work.impl.utils.futures.SettableFuture;

public final class o_2 {
    /** The future the job's outcome is written to. */
    public final SettableFuture<Object> a = SettableFuture.create();
}
