/*
 * Serves as a value consumer and as a completion observer, with the index field and the interface
 * in use together deciding what target and value hold. As a consumer, index 0 queues a measurement
 * event on its instance, index 1 logs that a plugin is being listened to, and any other index logs
 * the result of event processing. As an observer, indexes 0 and 1 forward signals to an upstream
 * observer, and index 1 can turn an error into completion through a predicate. Any other index
 * turns a completion into a single result for a ResultObserver, taken from a CompletableToSingle's
 * supplier or its default value.
 */
package app.info;

import app.di.Preconditions;

import configuration.QueueResult;
import disposables.DisposableHandle;
import errors.FatalErrors;
import functions.ErrorPredicate;
import functions.ValueConsumer;
import functions.ValueSupplier;
import helpers.DisposableRefs;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import json.JsonConverter;
import measurement.DebugSettings;
import measurement.MeasurementEvent;
import measurement.MeasurementInstance;
import measurement.MeasurementLogger;
import operators.CompletableToSingle;
import operators.ErrorCompletingCompletable;
import reactive.CompletionObserver;
import reactive.ResultObserver;

public final class CallbackAdapter implements ValueConsumer, CompletionObserver {
    /**
     * Chooses the branch in every method, but the same number means different roles in accept than
     * in the observer callbacks, so target and value must be set to match how the instance will be
     * used.
     */
    public final int index;
    public final Object target;
    public final Object value;

    /**
     * Takes index first, unlike the second constructor, and stores instrumentation as target and
     * pattern as value.
     */
    public CallbackAdapter(int index, Object instrumentation, Object pattern) {
        this.index = index;
        this.target = instrumentation;
        this.value = pattern;
    }

    public CallbackAdapter(Object pattern, CompletionObserver upstreamObserver, int index) {
        this.index = index;
        this.value = pattern;
        this.target = upstreamObserver;
    }

    /**
     * Index 2 falls into each method's default branch, where target is the source holding the
     * supplier or default and value is the observer that receives the result.
     */
    public CallbackAdapter(CompletableToSingle source, ResultObserver observer) {
        this.index = 2;
        this.target = source;
        this.value = observer;
    }

    @Override // reactive.CompletionObserver
    public void onSubscribe(DisposableHandle disposable) {
        Object value = this.value;
        switch (this.index) {
            case 0:
                // For index 0 the handle is not passed on to target; it goes into the
                // AtomicReference held in value.
                DisposableRefs.setOnce((AtomicReference) value, disposable);
                return;
            case 1:
                ((CompletionObserver) this.target).onSubscribe(disposable);
                return;
            default:
                ((ResultObserver) value).onSubscribe(disposable);
                return;
        }
    }

    @Override // functions.ValueConsumer
    public void accept(Object obj) {
        switch (this.index) {
            case 0:
                {
                    Preconditions.checkParameter((QueueResult) obj, "<anonymous parameter 0>");
                    MeasurementInstance measurement = (MeasurementInstance) this.target;
                    // The event is queued even on a released instance; the released state only
                    // chooses a warning instead of a verbose log line.
                    boolean released = measurement.state.isReleased();
                    String str = measurement.logTag;
                    MeasurementEvent eventRequest = (MeasurementEvent) this.value;
                    if (released) {
                        MeasurementLogger.joinTags(true, new String[]{str}).warning("Submission to released measurement instance: %s", eventRequest);
                    } else {
                        MeasurementLogger.joinTags(true, new String[]{str}).verbose("Adding new event to queue: %s", eventRequest);
                    }
                    measurement.eventQueue.add(eventRequest);
                    return;
                }
            case 1:
                Preconditions.checkParameter((DisposableHandle) obj, "it");
                MeasurementLogger.tagsOf(((MeasurementInstance) this.target).logTag).info("Listening to plugin %s", (EventSource) this.value);
                return;
            default:
                {
                    List processedEvents = (List) obj;
                    Preconditions.checkParameter(processedEvents, "it");
                    de.daltalix.lib.iomb.measurements.iomb.processor.b_2 processor = (de.daltalix.lib.iomb.measurements.iomb.processor.b_2) this.target;
                    DebugSettings debugSettings = processor.g;
                    String tag = processor.h;
                    // The processed list is converted to JSON only when debug settings exist and
                    // name a target; otherwise only the input event is logged, and the converter
                    // is never called.
                    if ((debugSettings != null ? debugSettings.getTarget() : null) != null) {
                        MeasurementLogger.joinTags(true, new String[]{tag})
                                .verbose("Processed %s to %s", (MeasurementEvent) this.value, ((JsonConverter) processor.j.getValue()).toJson(processedEvents));
                    } else {
                        MeasurementLogger.tagsOf(tag).debug("Processed %s", (MeasurementEvent) this.value);
                    }
                    return;
                }
        }
    }

    @Override // reactive.CompletionObserver
    public void onComplete() {
        switch (this.index) {
            case 0:
                ((CompletionObserver) this.target).onComplete();
                return;
            case 1:
                ((CompletionObserver) this.target).onComplete();
                return;
            default:
                {
                    CompletableToSingle source = (CompletableToSingle) this.target;
                    ValueSupplier supplier = (ValueSupplier) source.supplier;
                    Object result;
                    // A supplier, when present, takes priority over the stored default value.
                    if (supplier != null) {
                        try {
                            result = ((ValueSupplier) ((CompletableToSingle) this.target).supplier).get();
                        } catch (Throwable error) {
                            // A non-fatal supplier failure reaches the observer as onError, and
                            // the early return ensures no success follows it.
                            FatalErrors.throwIfFatal(error);
                            ((ResultObserver) this.value).onError(error);
                            return;
                        }
                    } else {
                        result = source.defaultValue;
                    }
                    // A null result, whether from the supplier or from an unset default, is
                    // reported as a NullPointerException error instead of a success.
                    if (result == null) {
                        ((ResultObserver) this.value).onError(new NullPointerException("The value supplied is null"));
                    } else {
                        ((ResultObserver) this.value).onSuccess(result);
                    }
                    return;
                }
        }
    }

    @Override // reactive.CompletionObserver
    public void onError(Throwable error) {
        switch (this.index) {
            case 0:
                ((CompletionObserver) this.target).onError(error);
                return;
            case 1:
                {
                    boolean completes;
                    try {
                        // A true result swallows the error and completes the downstream; a false
                        // result passes the error on unchanged.
                        completes = ((ErrorPredicate) ((ErrorCompletingCompletable) this.value).predicate).matches(error);
                    } catch (Throwable predicateError) {
                        // If the predicate itself throws, the downstream receives both the
                        // original error and the predicate's error inside a CompositeException.
                        FatalErrors.throwIfFatal(predicateError);
                        ((CompletionObserver) this.target).onError(new CompositeException(error, predicateError));
                        return;
                    }
                    if (completes) {
                        ((CompletionObserver) this.target).onComplete();
                    } else {
                        ((CompletionObserver) this.target).onError(error);
                    }
                    return;
                }
            default:
                ((ResultObserver) this.value).onError(error);
                return;
        }
    }
}
