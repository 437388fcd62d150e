/*
 * Exposes a shared event stream built on a serialized publish subject, which callers feed through
 * the public source field. Subscription runs on the given scheduler, with hooks tied to this
 * tracker on subscribe and on dispose. Each item then passes a tracking consumer, and any error
 * passes a logging consumer. The lifecycle monitor created here is the observer that
 * MonitorLifecycleTask attaches to or detaches from the owner's lifecycle.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.ads.zu;

import de.daltalix.lib.iomb.plugins.AutoAppLifecycleTracker$lifecycleMonitor$1;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import app.di.Preconditions;

import app.events.TrackingConsumer;

import app.info.EventSource;

import push.callbacks.CallbackDispatcher;


public final class AutoAppLifecycleTracker implements EventSource
{
    public final LifecycleOwner lifecycleOwner;
    public final AutoAppLifecycleTracker$lifecycleMonitor$1 lifecycleMonitor;
    public final Subject source;
    public final Observable state;

    public AutoAppLifecycleTracker(Scheduler scheduler, LifecycleOwner lifecycleOwner)
    {
        Preconditions.checkNotNullParameter(scheduler, "scheduler");
        Preconditions.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.lifecycleOwner = lifecycleOwner;

        // toSerialized lets several threads call onNext on source while subscribers still see one
        // call at a time.
        this.source = PublishSubject.create().toSerialized();

        Observable s = source.doOnSubscribe(new zu(this, 2))
                .doOnDispose(new CallbackDispatcher(this, 4))
                .subscribeOn(scheduler)
                .doOnNext(TrackingConsumer.trackingErrorConsumer)
                .doOnError(TrackingConsumer.logConsumer);

        // publish().refCount() shares one upstream subscription, made when the first subscriber
        // arrives and disposed when the last one leaves, so the hooks run once per such span
        // rather than once per subscriber.
        this.state = s.publish().refCount();
        this.lifecycleMonitor = new AutoAppLifecycleTracker$lifecycleMonitor$1(this);
    }

    @Override
    public final Observable getStream() {
        return state;
    }
}
