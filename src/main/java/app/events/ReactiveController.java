package app.events;

import app.di.Preconditions;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;
import support.ControllerFunction;

/**
 * Runs source, connect and state handling on one scheduler and exposes states as a hot stream.
 */
public final class ReactiveController {

    public final Scheduler scheduler;

    public final Subject connectSubject;

    public final Subject stateSubject;

    public final Observable stateStream;

    /**
     * volatile, so readers on other threads see the latest written state.
     */
    public volatile State currentState;

    public ReactiveController(Observable source, Scheduler scheduler) {
        Preconditions.checkParameter(scheduler, "scheduler");
        this.scheduler = scheduler;
        // Serialized subjects may be fed from several threads.
        this.connectSubject = PublishSubject.create().toSerialized();
        this.stateSubject = BehaviorSubject.create().toSerialized();
        Observable scheduled = source.subscribeOn(scheduler).observeOn(scheduler);
        // A failing source is logged (TrackingConsumer kind 12, HotData); source values go to
        // consumer kind 0, errors to kind 1.
        scheduled.doOnError(TrackingConsumer.ignoredConsumer).subscribe(new ControllerConsumer(this, 0), new ControllerConsumer(this, 1));
        Observable connectEvents = this.connectSubject.observeOn(scheduler);
        ControllerFunction mapper = new ControllerFunction(this, 20);
        // Each update action waits for the current state; a newer action replaces one still waiting.
        Observable flow = connectEvents.switchMap(mapper, 2);
        // Consumer kind 2 takes mapped items, kind 3 takes errors.
        flow.subscribe(new ControllerConsumer(this, 2), new ControllerConsumer(this, 3));
        // Hot stream over the unwrapped states (the data of each state).
        this.stateStream = this.stateSubject.observeOn(scheduler).map(EventFunctions.STATE_DATA).replay(1).autoConnect(0);
        this.stateSubject.observeOn(scheduler);
    }
}
