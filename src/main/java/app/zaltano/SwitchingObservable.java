/*
 * Sets up subscriptions in one of two ways. Either it attaches a source observable through an
 * ObserverWrapper backed by a BehaviorHolder, or it passes one source value to a mapper function
 * and subscribes the observer to the ObservableSource that comes back. A ScalarSupplier result is
 * emitted directly. On every failure path the observer gets onSubscribe before onError or
 * onComplete.
 */
package app.zaltano;

import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.operators.ScalarSupplier;

import iol.session.CollectionUtils;

import java.util.Objects;

import io.reactivex.rxjava3.internal.operators.observable.ObservableScalarXMap.ScalarDisposable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

public final class SwitchingObservable extends Observable {
    // 0: subscribes the source through a BehaviorHolder; otherwise maps the source to an ObservableSource
    public final int kind;
    public final Object source;
    public final Object mapper;

    public SwitchingObservable(int kind, Object source, Object mapper) {
        this.kind = kind;
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        int kind = this.kind;
        Object mapper = this.mapper;
        Object source = this.source;
        switch (kind) {
            case 0:
                ((Observable) source).subscribe(new ObserverWrapper(observer, (BehaviorHolder) mapper));
                return;
            default:
                EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
                ObservableSource observableSource;
                try {
                    Object apply = ((Function) mapper).apply(source);
                    // A null result throws inside the try, so it reaches the observer through
                    // onError as a NullPointerException rather than escaping subscribe.
                    Objects.requireNonNull(apply, "The mapper returned a null ObservableSource");
                    observableSource = (ObservableSource) apply;
                } catch (Throwable error) {
                    // Only errors that CollectionUtils.throwIfFatal lets through are delivered to
                    // the observer.
                    CollectionUtils.throwIfFatal(error);
                    observer.onSubscribe(emptyDisposable);
                    observer.onError(error);
                    return;
                }
                if (observableSource instanceof ScalarSupplier) {
                    Object value;
                    try {
                        value = ((ScalarSupplier) observableSource).get();
                    } catch (Throwable error) {
                        CollectionUtils.throwIfFatal(error);
                        observer.onSubscribe(emptyDisposable);
                        observer.onError(error);
                        return;
                    }
                    // A null scalar is treated as an empty source: the observer completes without
                    // any item.
                    if (value == null) {
                        observer.onSubscribe(emptyDisposable);
                        observer.onComplete();
                        return;
                    }
                    ScalarDisposable scalarDisposable = new ScalarDisposable(observer, value);
                    observer.onSubscribe(scalarDisposable);
                    // ScalarDisposable emits the value and then completes unless it is disposed
                    // first. For example, a mapper returning Observable.just(5) gives onNext(5)
                    // and then onComplete.
                    scalarDisposable.run();
                    return;
                }
                observableSource.subscribe(observer);
                return;
        }
    }
}
