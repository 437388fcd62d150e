/*
 * Plays one of two roles, chosen by the constructor. Either it relays events to a downstream
 * observer and replays a BehaviorHolder's stored value on subscription, or it serves as the inner
 * observer of a LatestValueObserver and hands that parent the disposable, items and errors.
 */
package app.zaltano;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import observers.LatestValueObserver;

import operators.SampledObservable;

import io.reactivex.rxjava3.core.Observer;

public final class ObserverWrapper implements Observer {
    // 0: forwards to the downstream and replays the held value; 1: feeds a sampling parent observer
    public final int kind;
    public final Observer downstream;
    public final Object upstream;

    public ObserverWrapper(Observer downstream, BehaviorHolder behaviorHolder) {
        this.kind = 0;
        this.downstream = downstream;
        this.upstream = behaviorHolder;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        int kind = this.kind;
        Observer downstream = this.downstream;
        switch (kind) {
            case 0:
                downstream.onSubscribe(disposable);
                // Read after onSubscribe is forwarded. For example, if the holder last saw A, the
                // subscriber gets onSubscribe and then onNext(A) before any live item. The replay
                // is skipped when the value is null or the downstream disposed during onSubscribe.
                Object value = ((BehaviorHolder) this.upstream).currentValue;
                if (value == null || disposable.isDisposed()) {
                    return;
                }
                downstream.onNext(value);
                return;
            default:
                // setOnce stores the disposable in the parent's other slot. If that slot is
                // already set, the incoming disposable is disposed instead.
                DisposableHelper.setOnce(((LatestValueObserver) downstream).other, disposable);
                return;
        }
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 0:
                this.downstream.onComplete();
                return;
            // Completion of this source leaves the parent running.
            default:
                return;
        }
    }

    @Override
    public final void onNext(Object value) {
        int kind = this.kind;
        Observer downstream = this.downstream;
        switch (kind) {
            case 0:
                downstream.onNext(value);
                return;
            default:
                ((LatestValueObserver) downstream).lazySet(value);
                return;
        }
    }

    @Override
    public final void onError(Throwable error) {
        int kind = this.kind;
        Observer downstream = this.downstream;
        switch (kind) {
            case 0:
                downstream.onError(error);
                return;
            default:
                LatestValueObserver parent = (LatestValueObserver) downstream;
                // Disposing the parent's upstream first means no more items reach the parent once
                // the error is sent on.
                DisposableHelper.dispose(parent.upstream);
                parent.downstream.onError(error);
                return;
        }
    }

    public ObserverWrapper(SampledObservable source, LatestValueObserver parent) {
        this.kind = 1;
        this.upstream = source;
        this.downstream = parent;
    }
}
