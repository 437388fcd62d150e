/*
 * Wraps a downstream Observer so that calls to onNext, onError and onComplete from several threads
 * reach it one at a time and never after a terminal event. The first caller to set emitting
 * delivers directly. Callers that arrive meanwhile append to a linked-block queue under the
 * object's lock, and the emitting thread then runs drainLoop, which keeps taking and replaying the
 * queue until none is left. The instance is also the disposable passed downstream and forwards
 * dispose and isDisposed to the upstream it accepted.
 */
package rx.serialized;

import reactive.Observer;

import disposables.PlayerEventListener;

import androidx.activity.result.h_2;

import app.util.CommonUtils;

import signals.ErrorWrapper;
import signals.Errors;
import signals.Signal;

import validation.SubscriptionValidator;

/**
 * Serializes access to the Observer.onXXX methods of another Observer.
 * <p>
 * Note that if SerializedObserver gets a {@link #onComplete()} or {@link #onError(Throwable)} call, it will no longer
 * be usable (i.e. above methods won't call into downstream) and a terminal event is delivered.
 */
public final class SerializedObserver
        implements Observer, PlayerEventListener {
    public final Observer downstream;

    public PlayerEventListener upstream;

    /**
     * done is volatile so the unlocked early checks see the terminal state. emitting and queue are
     * read and written only inside synchronized blocks.
     */
    public volatile boolean done;
    public boolean emitting;
    public h_2 queue;

    public SerializedObserver(Observer actual) {
        this.downstream = actual;
    }

    @Override
    public final void onSubscribe(PlayerEventListener d) {
        // d is stored, and this wrapper handed downstream, only when SubscriptionValidator accepts
        // d.
        if (SubscriptionValidator.validate(this.upstream, d)) {
            this.upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void dispose() {
        done = true;
        upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public final void onNext(Object t) {
        if (done) {
            return;
        }
        // A null item is treated as an error: upstream is disposed and an error built by
        // Errors.createNullPointer goes through onError.
        if (t == null) {
            upstream.dispose();
            onError(Errors.createNullPointer("onNext called with a null value."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // Another thread is delivering, so the item is queued for that thread's drainLoop
            // instead of being sent at the same time.
            if (emitting) {
                h_2 q = this.queue;
                if (q == null) {
                    q = new h_2(4, 12);
                    this.queue = q;
                }
                q.a(t);
                return;
            }
            emitting = true;
        }

        // Delivered outside the lock, so downstream code never runs while holding this monitor.
        // drainLoop then replays anything queued during the call.
        downstream.onNext(t);

        drainLoop();
    }

    @Override
    public final void onError(Throwable t) {
        if (done) {
            CommonUtils.reportUnhandledError(t);
            return;
        }
        boolean report;
        synchronized (this) {
            if (done) {
                report = true;
            } else {
                // While another thread emits, done is set at once and the wrapped error is written
                // into the first slot of the queue's first block for the draining thread to
                // deliver.
                if (emitting) {
                    done = true;
                    h_2 q = this.queue;
                    if (q == null) {
                        q = new h_2(4, 12);
                        this.queue = q;
                    }
                    ((Object[]) q.d)[0] = new ErrorWrapper(t);
                    return;
                }
                done = true;
                emitting = true;
                report = false;
            }
        }
        // An error that arrives after termination goes to CommonUtils.reportUnhandledError instead
        // of downstream.
        if (report) {
            CommonUtils.reportUnhandledError(t);
            return;
        }

        downstream.onError(t);
        return;
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // Completion during emission is queued as Signal.COMPLETE so it follows the items
            // already queued.
            if (emitting) {
                h_2 q = this.queue;
                if (q == null) {
                    q = new h_2(4, 12);
                    this.queue = q;
                }
                q.a(Signal.COMPLETE);
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    public final void drainLoop() {
        Observer observer = this.downstream;
        for (; ; ) {

            h_2 q;
            // Taking the queue and clearing the field under the lock lets producers start a fresh
            // queue while this batch replays. emitting is cleared only once no queue remains,
            // which ends the loop.
            synchronized (this) {
                q = this.queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                this.queue = null;
            }

            int capacity = q.b;
            // Each block holds `capacity` items followed by a link to the next block.
            for (Object[] block = (Object[]) q.d; block != null; block = (Object[]) block[capacity]) {
                for (int i = 0; i < capacity; i++) {
                    Object v = block[i];
                    // A null slot marks the end of the filled items in that block.
                    if (v == null) {
                        break;
                    }
                    // When Signal.accept returns true, draining stops at once and emitting stays
                    // set.
                    if (Signal.accept(observer, v)) {
                        return;
                    }
                }
            }
        }
    }
}
