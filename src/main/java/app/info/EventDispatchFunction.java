/*
 * Builds the reactive chains that turn a batch of drained measurement events into a sent request.
 * Index 0 wraps the drained list in an EventRequest and chains a second instance of this class
 * with index 1 in front of several measurement steps, then returns the whole chain as a
 * completable. Index 1 takes that request, sends it through the instance's dispatcher with success
 * and failure observers, and runs on the instance's scheduler. Both branches use the same instance
 * and configuration, so the send step sees the configuration that the prepare step logged.
 */
package app.info;

import app.di.Preconditions;

import completables.SingleCompletable;

import java.util.List;

import actions.MultiCaptureAction;
import configuration.MeasurementConfig;
import functions.MapFunction;
import app.events.DispatchObserver;
import measurement.DispatchRequest;
import app.events.EventDispatcher;
import app.events.EventRequest;
import measurement.MeasurementInstance;
import measurement.MeasurementLogger;
import reactive.SingleTask;
import shared.SharedLambdas;
import singles.CallbackSingle;
import singles.SourceSingle;
import singles.TransformSingle;

public final class EventDispatchFunction implements MapFunction {
    public final int index;
    public final MeasurementInstance instance;
    public final MeasurementConfig config;

    public EventDispatchFunction(MeasurementInstance instrumentation, MeasurementConfig pattern, int index) {
        this.index = index;
        this.instance = instrumentation;
        this.config = pattern;
    }

    @Override // functions.MapFunction
    public final Object apply(Object arg) {
        switch (this.index) {
            case 0:
                {
                    List drainedEvents = (List) arg;
                    MeasurementInstance measurement = this.instance;
                    String tag = measurement.logTag;
                    MeasurementConfig config = this.config;
                    MeasurementLogger.tagsOf(tag).debug("Preparing dispatch, using configuration: %s", config);
                    // A null batch fails here, before any part of the chain is built.
                    Preconditions.checkNotNullValue(drainedEvents, "drainedEvents");
                    de.daltalix.lib.iomb.measurements.iomb.processor.b_2 processor = (de.daltalix.lib.iomb.measurements.iomb.processor.b_2) measurement.processor;
                    // The getClass() call has no other effect; it throws NullPointerException if
                    // the processor is null.
                    processor.getClass();
                    Preconditions.checkParameter((de.daltalix.lib.iomb.measurements.iomb.config.a_2) config, "configData");
                    EventRequest eventRequest = new EventRequest(drainedEvents);
                    SingleTask requestSingle = new SourceSingle(eventRequest, 4).runOn(processor.b);
                    // Reuses this instance's measurement and config, with index 1 selecting the
                    // dispatch branch below.
                    EventDispatchFunction dispatchFunction = new EventDispatchFunction(measurement, config, 1);
                    // Each TransformSingle wraps the one before, so the chain runs dispatch first,
                    // then the action holding the drained events, the measurement step, the shared
                    // dispatch step and finally the callback step.
                    TransformSingle dispatched = new TransformSingle(requestSingle, dispatchFunction, 0);
                    MultiCaptureAction afterDispatch = new MultiCaptureAction(27, measurement, drainedEvents);
                    TransformSingle withEvents = new TransformSingle(dispatched, afterDispatch, 0);
                    MeasurementStep step = new MeasurementStep(measurement, 1);
                    TransformSingle stepped = new TransformSingle(withEvents, step, 0);
                    SharedLambdas dispatchStep = SharedLambdas.dispatchStep;
                    TransformSingle mapped = new TransformSingle(stepped, dispatchStep, 1);
                    MeasurementStep finalStep = new MeasurementStep(measurement, 10);
                    CallbackSingle tapped = new CallbackSingle(mapped, finalStep, 0);
                    // The caller gets back the whole chain as a single completion signal.
                    return new SingleCompletable(tapped);
                }
            default:
                {
                    DispatchRequest request = (DispatchRequest) arg;
                    MeasurementInstance measurement = this.instance;
                    MeasurementConfig config = this.config;
                    Preconditions.checkParameter(request, "request");
                    String tag = measurement.logTag;
                    MeasurementLogger.tagsOf(tag).debug("Dispatching request: %s", request);
                    EventDispatcher eventDispatcher = (EventDispatcher) measurement.dispatcher;
                    // Here too, getClass() only fails fast when the dispatcher is null.
                    eventDispatcher.getClass();
                    // Only EventRequest instances get past this cast; any other DispatchRequest
                    // fails with ClassCastException.
                    EventRequest eventRequest = (EventRequest) request;
                    Preconditions.checkParameter((de.daltalix.lib.iomb.measurements.iomb.config.a_2) config, "config");
                    com.airbnb.lottie.f_2 sendAction = new com.airbnb.lottie.f_2(9, eventDispatcher, eventRequest);
                    SourceSingle sendSingle = new SourceSingle(sendAction, 2);
                    // Two observers on the same dispatcher and request are attached around the
                    // send and told apart only by their last argument.
                    DispatchObserver onSent = new DispatchObserver(eventDispatcher, eventRequest, 0);
                    CallbackSingle sent = new CallbackSingle(sendSingle, onSent, 0);
                    DispatchObserver onFailed = new DispatchObserver(eventDispatcher, eventRequest, 1);
                    // The send and both callbacks are moved onto the measurement instance's
                    // scheduler.
                    return new CallbackSingle(sent, onFailed, 2).runOn(measurement.scheduler);
                }
        }
    }
}
