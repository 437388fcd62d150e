package app.events;

import app.automation.ConfigurableFunction;
import app.automation.DispatchFunction;
import app.core2.MultiRoleHandler;
import app.di.Preconditions;
import app.functions.SelectorFunction;
import app.info.EventSource;
import app.network.NetworkMonitor;
import app.rx.EventStream;
import io.reactivex.rxjava3.core.Scheduler;
import app.rx.functions.CompletionAction;
import app.rx.hooks.AssemblyHooks;
import app.rx.internal.EmptyFunctions;
import app.rx.operators.ChainedStream;
import app.rx.operators.ReplayStream;
import app.rx.operators.SharedStream;
import app.rx.operators.StreamOperator;
import app.rx.operators.StreamTransform;

/**
 * Turns the connection states of the network monitor into a shared stream of connection events.
 */
public final class NetworkStateSource implements EventSource {
    /**
     * getStream() hands every caller this one instance, so all subscribers share the chain built
     * in the constructor.
     */
    public final SharedStream states;

    public NetworkStateSource(Scheduler scheduler, NetworkMonitor networkMonitor) {
        Preconditions.requireParameter(scheduler, "scheduler");
        Preconditions.requireParameter(networkMonitor, "networkMonitor");
        SharedStream networkIsConnected = networkMonitor.isConnected;
        // Rejects a monitor whose isConnected stream is null before any stage is built.
        networkIsConnected.getClass();
        // The scheduler is attached at the head of the chain, ahead of every mapping and filtering
        // stage.
        StreamTransform scheduled = AssemblyHooks.onAssembly(new StreamOperator(networkIsConnected, scheduler, 2));
        DispatchFunction stateMapper = DispatchFunction.NETWORK_STATE_MAPPER;
        StreamTransform mapped = new StreamTransform(scheduled, stateMapper, 1);
        MultiRoleHandler stateFilter = MultiRoleHandler.NETWORK_STATE_FILTER;
        StreamOperator filtered = new StreamOperator(mapped, stateFilter, 1);
        ConfigurableFunction typeMapper = ConfigurableFunction.CONNECTION_TYPE_MAPPER;
        // The stages run as: map state, filter, map connection type, map to event, filter event.
        // Reordering them changes which values each filter sees.
        ChainedStream events = new StreamTransform(filtered, typeMapper, 0)
                .mapWith(EventFunctions.CONNECTION_EVENT_MAPPER)
                .filterWith(EventFunctions.CONNECTION_EVENT_FILTER);
        SelectorFunction selector = new SelectorFunction(8);
        EventStream selected = new StreamOperator(events, selector, 0);
        EventFunctions errorLogger = EventFunctions.ERROR_LOGGER;
        CompletionAction emptyAction = EmptyFunctions.EMPTY_ACTION;
        // Only the error callback does anything, logging through ERROR_LOGGER. The item and
        // completion callbacks are no-ops.
        ChainedStream logged = selected.doOnEach(
                EmptyFunctions.EMPTY_CONSUMER,
                errorLogger,
                emptyAction
        );
        ReplayStream replayed = new ReplayStream(logged);
        this.states = new SharedStream(replayed);
    }

    @Override
    public final EventStream getStream() {
        return this.states;
    }
}
