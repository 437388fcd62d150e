/*
 * Feeds lifecycle events into a LifecycleRegistry built for the given LifecycleOwner, posting each
 * event to a Handler on the thread that created the dispatcher. dispatchState keeps one pending
 * task. Each new call runs that task at once before queuing its own, so events reach the registry
 * in call order.
 */
package app.playback.session;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ServiceLifecycleDispatcher;

public final class LifecycleDispatcher {
    public final LifecycleRegistry lifecycleRegistry;
    public final Handler handler;
    /**
     * Most recent dispatch task. It stays set after running and is replaced by the next
     * dispatchState call.
     */
    public ServiceLifecycleDispatcher.DispatchRunnable pendingRunnable;
    public static final int DEFAULT_FLAG;

    public LifecycleDispatcher(LifecycleOwner provider) {
        super();
        LifecycleRegistry registry = new LifecycleRegistry(provider);
        this.lifecycleRegistry = registry;
        // Looper.myLooper() binds the handler to the constructing thread's looper, so posted
        // events run on that thread.
        this.handler = new Handler(Looper.myLooper());
    }

    static {
        DEFAULT_FLAG = 0;
    }

    public final void dispatchState(Lifecycle.Event state) {
        // Run the previously posted dispatch first so events stay in order
        ServiceLifecycleDispatcher.DispatchRunnable stateDispatchTask = this.pendingRunnable;
        if (stateDispatchTask != null) {
            stateDispatchTask.run();
        }

        ServiceLifecycleDispatcher.DispatchRunnable stateDispatchTask1 = new ServiceLifecycleDispatcher.DispatchRunnable(this.lifecycleRegistry, state);
        this.pendingRunnable = stateDispatchTask1;
        // Posting at the front lets the event run ahead of other queued messages. Running the
        // older task first, above, keeps it from being overtaken by this newer one.
        this.handler.postAtFrontOfQueue(stateDispatchTask1);
    }

}
