/*
 * Acts as an observer that remembers one value for ObserverWrapper, which reads currentValue when
 * a new subscriber arrives.
 */
package app.zaltano;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;

// Keeps the latest value seen and falls back to the initial one once the source terminates.
public final class BehaviorHolder implements Observer {
    public final Object initialValue;

    /**
     * Volatile so that a read on another thread sees the latest write. A null value means there is
     * nothing to replay.
     */
    public volatile Object currentValue;

    public BehaviorHolder(Object initialValue) {
        this.initialValue = initialValue;
        this.currentValue = initialValue;
    }

    /**
     * The disposable is not kept, so this holder cannot cancel its source.
     */
    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
        this.currentValue = this.initialValue;
    }

    @Override
    public final void onNext(Object value) {
        this.currentValue = value;
    }

    @Override
    public final void onError(Throwable error) {
        this.currentValue = this.initialValue;
    }
}
