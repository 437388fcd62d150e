package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.ads.zu;

import de.daltalix.lib.iomb.plugins.AutoAppLifecycleTracker$lifecycleMonitor$1;

import reactive.EventStream;
import reactive.TaskScheduler;

import app.di.Preconditions;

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
 * Event source for app lifecycle changes. The subject is serialized and getStream always returns
 * the same instance.
 */
public final class AutoAppLifecycleTracker implements EventSource
{
    public final LifecycleOwner lifecycleOwner;
    public final AutoAppLifecycleTracker$lifecycleMonitor$1 lifecycleMonitor;
    public final SharedSubject source;
    public final SharedStream state;

    public AutoAppLifecycleTracker(TaskScheduler scheduler, LifecycleOwner lifecycleOwner)
    {
        Preconditions.checkNotNullParameter(scheduler, "scheduler");
        Preconditions.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.lifecycleOwner = lifecycleOwner;

        // serialized() makes events pushed from several threads reach subscribers one at a time.
        this.source = new EventSubject(new SubjectState()).serialized();

        EachHookStream s = new LifecycleHookStream(
                source.onSubscribe(new zu(this, 2)),
                new CallbackDispatcher(this, 4),
                0)
                .runOn(scheduler)
                .transform(TrackingConsumer.trackingErrorConsumer)
                .tap(NoOpCallbacks.EMPTY_CONSUMER, TrackingConsumer.logConsumer, NoOpCallbacks.EMPTY_ACTION);

        // Built once here, so every getStream call hands out this same object.
        this.state = new SharedStream(new MulticastStream(s));
        // Assigned last, so this reaches the monitor only after every other field is set.
        this.lifecycleMonitor = new AutoAppLifecycleTracker$lifecycleMonitor$1(this);
    }

    @Override
    public final EventStream getStream() {
        return state;
    }
}
