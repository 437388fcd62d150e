package app.events;

import android.content.Context;

import kotlin.collections.EmptyMap;
import app.di.Preconditions;
import app.rx.TaskScheduler;
import app.rx.sources.JustSource;

public final class MeasurementManager {
    public final Context context;
    public final PlaybackTask factory;
    public final ReactiveController manager;

    /**
     * All three arguments are checked before any field is assigned. The scheduler is only handed
     * to the controller and is not stored.
     */
    public MeasurementManager(Context context, PlaybackTask factory, TaskScheduler scheduler) {
        Preconditions.requireParameter(context, "context");
        Preconditions.requireParameter(factory, "factory");
        Preconditions.requireParameter(scheduler, "scheduler");
        this.context = context;
        this.factory = factory;
        EmptyMap empty = EmptyMap.INSTANCE;
        JustSource initialSource = new JustSource(empty, 4);
        ReactiveController iOLMeasurementManager = new ReactiveController(initialSource, scheduler);
        this.manager = iOLMeasurementManager;
        // Fails at construction if the controller exposes a null state stream.
        iOLMeasurementManager.stateStream.getClass();
    }

}
