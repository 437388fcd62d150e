/*
 * Holds the context and component holder used for measurements, plus a ReactiveController. The
 * controller is built from a stream that emits one empty map and from the given scheduler. All
 * three arguments pass Preconditions.requireParameter before any field is assigned.
 */
package app.events;

import android.content.Context;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import kotlin.collections.MapsKt;
import app.di.Preconditions;

public final class MeasurementManager {
    public final Context context;
    public final ComponentHolder factory;
    public final ReactiveController manager;

    public MeasurementManager(Context context, ComponentHolder factory, Scheduler scheduler) {
        Preconditions.requireParameter(context, "context");
        Preconditions.requireParameter(factory, "factory");
        Preconditions.requireParameter(scheduler, "scheduler");
        this.context = context;
        this.factory = factory;
        Observable initialSource = Observable.just(MapsKt.emptyMap());
        ReactiveController iOLMeasurementManager = new ReactiveController(initialSource, scheduler);
        this.manager = iOLMeasurementManager;
        iOLMeasurementManager.stateStream.getClass();
    }

}
