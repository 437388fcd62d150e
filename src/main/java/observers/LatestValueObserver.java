/*
 * The AtomicReference value is the latest item of the second source; this class only reads it, so
 * whatever observes that source has to store into it. upstream holds the main subscription and
 * other holds the second one. onSubscribe does not reach downstream, so the caller must give this
 * observer to downstream as its disposable.
 */
package observers;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Combines each item of the main source with the latest item of another source (held in this
 * reference); main items that arrive before the other source has emitted are dropped.
 */
public final class LatestValueObserver extends AtomicReference<Object> implements Observer<Object>, Disposable {

    public final Observer downstream;
    public final BiFunction combiner;
    public final AtomicReference<Disposable> upstream = new AtomicReference<>();
    public final AtomicReference<Disposable> other = new AtomicReference<>();

    public LatestValueObserver(Observer downstream, BiFunction combiner) {
        this.downstream = downstream;
        this.combiner = combiner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(upstream, d);
    }

    @Override
    public void onNext(Object t) {
        Object latest = get();
        if (latest == null) {
            return;
        }
        Object result;
        try {
            // A null result is turned into an error so that it takes the same path as a combiner
            // exception: both subscriptions end and downstream gets onError.
            result = combiner.apply(t, latest);
            if (result == null) {
                throw new NullPointerException("The combiner returned a null value");
            }
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            dispose();
            downstream.onError(e);
            return;
        }
        downstream.onNext(result);
    }

    @Override
    public void onError(Throwable t) {
        // Only the second subscription needs ending here, since the main source has already
        // terminated.
        DisposableHelper.dispose(other);
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        DisposableHelper.dispose(other);
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(upstream);
        DisposableHelper.dispose(other);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(upstream.get());
    }
}
