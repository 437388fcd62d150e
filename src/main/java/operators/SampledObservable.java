/*
 * Builds one LatestValueObserver per subscriber, connects it to both sources and gives downstream
 * a serialized view of it.
 */
package operators;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.observers.SerializedObserver;

import app.zaltano.ObserverWrapper;
import observers.LatestValueObserver;

/** The items of source, each combined with the latest item of other. */
public final class SampledObservable extends Observable {

    public final ObservableSource source;
    public final BiFunction combiner;
    public final ObservableSource other;

    public SampledObservable(ObservableSource source, BiFunction combiner, ObservableSource other) {
        this.source = source;
        this.combiner = combiner;
        this.other = other;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        SerializedObserver serial = new SerializedObserver(observer);
        LatestValueObserver parent = new LatestValueObserver(serial, combiner);
        // Downstream gets the observer as its disposable before either source is subscribed. The
        // second source is subscribed first so its latest item can be held before main items
        // arrive, since main items that come earlier are dropped.
        serial.onSubscribe(parent);
        other.subscribe(new ObserverWrapper(this, parent));
        source.subscribe(parent);
    }
}
