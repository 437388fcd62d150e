package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.ads.zu;

import de.daltalix.lib.iomb.plugins.ClearProofToken$lifecycleMonitor$1;

import reactive.EventStream;
import reactive.TaskScheduler;

import app.di.Preconditions;

import app.events.ProofToken;
import app.events.TrackingConsumer;

import app.info.EventSource;

import app.holder.NoOpCallbacks;

import push.callbacks.CallbackDispatcher;

import operators.EachHookStream;
import operators.LifecycleHookStream;
import operators.MulticastStream;
import operators.SharedStream;

import publishers.EventSubject;
import publishers.SubjectState;

import subjects.SharedSubject;

/**
 * Unlike AutoAppLifecycleTracker, the subject is kept only as a local. The monitor is built from
 * proofToken, not from this tracker, so it holds no reference back to the tracker.
 */
public final class ClearProofTokenTracker implements EventSource
{
    public final LifecycleOwner lifecycleOwner;
    public final de.daltalix.lib.iomb.plugins.ClearProofToken$lifecycleMonitor$1 lifecycleMonitor;
    public final SharedStream state;

    public ClearProofTokenTracker(TaskScheduler scheduler, LifecycleOwner lifecycleOwner, ProofToken proofToken)
    {
        Preconditions.checkNotNullParameter(scheduler, "scheduler");
        Preconditions.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Preconditions.checkNotNullParameter(proofToken, "proofToken");
        this.lifecycleOwner = lifecycleOwner;

        // serialized() makes concurrent emissions reach subscribers one at a time.
        SharedSubject s = new EventSubject(new SubjectState()).serialized();

        EachHookStream s2 = new LifecycleHookStream(
                s.onSubscribe(new zu(this, 3)),
                new CallbackDispatcher(this, 5),
                0)
                .runOn(scheduler)
                .tap(NoOpCallbacks.EMPTY_CONSUMER, TrackingConsumer.tokenConsumer, NoOpCallbacks.EMPTY_ACTION);

        // getStream always returns this one instance.
        this.state = new SharedStream(new MulticastStream(s2));
        this.lifecycleMonitor = new ClearProofToken$lifecycleMonitor$1(proofToken);
    }

    @Override
    public final EventStream getStream()
    {
        return state;
    }
}
