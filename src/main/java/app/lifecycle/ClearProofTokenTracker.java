/*
 * Exposes a shared stream whose subscribe and dispose hooks are tied to this tracker, with
 * subscription on the given scheduler and errors passed to a token consumer.
 * ClearProofTokenLifecycleTask attaches or detaches the monitor built here on the owner's
 * lifecycle.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.ads.zu;

import de.daltalix.lib.iomb.plugins.ClearProofToken$lifecycleMonitor$1;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import app.di.Preconditions;

import app.events.ProofToken;
import app.events.TrackingConsumer;

import app.info.EventSource;

import push.callbacks.CallbackDispatcher;


public final class ClearProofTokenTracker implements EventSource
{
    public final LifecycleOwner lifecycleOwner;
    public final de.daltalix.lib.iomb.plugins.ClearProofToken$lifecycleMonitor$1 lifecycleMonitor;
    public final Observable state;

    public ClearProofTokenTracker(Scheduler scheduler, LifecycleOwner lifecycleOwner, ProofToken proofToken)
    {
        Preconditions.checkNotNullParameter(scheduler, "scheduler");
        Preconditions.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Preconditions.checkNotNullParameter(proofToken, "proofToken");
        this.lifecycleOwner = lifecycleOwner;

        // Unlike AutoAppLifecycleTracker, the subject lives only in this local and the pipeline
        // built from it: no field exposes it, and no doOnNext step is attached.
        Subject s = PublishSubject.create().toSerialized();

        Observable s2 = s.doOnSubscribe(new zu(this, 3))
                .doOnDispose(new CallbackDispatcher(this, 5))
                .subscribeOn(scheduler)
                .doOnError(TrackingConsumer.tokenConsumer);

        // refCount() keeps one upstream subscription for as long as at least one subscriber
        // remains.
        this.state = s2.publish().refCount();
        // The monitor is built from the proof token alone, not from this tracker.
        this.lifecycleMonitor = new ClearProofToken$lifecycleMonitor$1(proofToken);
    }

    @Override
    public final Observable getStream()
    {
        return state;
    }
}
