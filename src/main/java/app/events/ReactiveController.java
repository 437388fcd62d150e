package app.events;

import app.automation.StateFunctions;
import app.di.Preconditions;
import channels.Channel;
import combined.ScalarMapSource;
import device.DeviceUtils;
import flows.FlowOps;
import operators.EmptyFlow;
import operators.HotStream;
import operators.MapStream;
import operators.ObserveOnStream;
import operators.SwitchMapFlow;
import reactive.Flow;
import reactive.Stream;
import io.reactivex.rxjava3.core.Scheduler;
import scalars.ScalarSource;
import sources.PeekSource;
import sources.ScheduledSource;
import sources.SourceStream;
import subjects.EventSubject;
import subjects.ValueSubject;
import support.ControllerFunction;
import validation.Checks;

/**
 * Runs source, connect and state handling on one scheduler and exposes states as a hot stream.
 */
public final class ReactiveController {

    public final Scheduler scheduler;

    public final Channel connectSubject;

    public final Channel stateSubject;

    public final HotStream stateStream;

    /**
     * volatile, so readers on other threads see the latest written state.
     */
    public volatile State currentState;

    public ReactiveController(SourceStream source, Scheduler scheduler) {
        Preconditions.checkParameter(scheduler, "scheduler");
        this.scheduler = scheduler;
        // Serialized subjects may be fed from several threads.
        this.connectSubject = new EventSubject().serialized();
        this.stateSubject = new ValueSubject(null).serialized();
        Stream subscribed = source.subscribeOn(scheduler);
        ScheduledSource scheduled = new ScheduledSource(subscribed, scheduler, 0);
        TrackingConsumer ignored = TrackingConsumer.ignoredConsumer;
        // Source values go to consumer kind 0, errors to kind 1.
        new PeekSource(scheduled, ignored, 0).subscribe(new ControllerConsumer(this, 0), new ControllerConsumer(this, 1));
        ObserveOnStream connectEvents = this.connectSubject.observeOn(scheduler);
        ControllerFunction mapper = new ControllerFunction(this, 20);
        Checks.requirePositive(2, "bufferSize");
        Flow flow;
        // A scalar source is mapped directly instead of being switched over.
        if ((Object) connectEvents instanceof ScalarSource) {
            Object value = ((ScalarSource) (Object) connectEvents).get();
            // A null scalar gives an empty flow; otherwise its single value is mapped once.
            flow = value == null ? EmptyFlow.INSTANCE : new ScalarMapSource(1, value, mapper);
        } else {
            flow = new SwitchMapFlow(connectEvents, mapper);
        }
        // Consumer kind 2 takes mapped items, kind 3 takes errors.
        flow.subscribe(new ControllerConsumer(this, 2), new ControllerConsumer(this, 3));
        MapStream states = FlowOps.map(this.stateSubject.observeOn(scheduler), androidx.compose.ui.platform.m_2.d);
        StateFunctions unwrap = StateFunctions.UNWRAP;
        ScalarMapSource wrapped = DeviceUtils.wrap(new MapStream(states, unwrap, 1));
        // Hot stream over the unwrapped states.
        this.stateStream = new HotStream(wrapped, 0);
        this.stateSubject.observeOn(scheduler);
    }
}
