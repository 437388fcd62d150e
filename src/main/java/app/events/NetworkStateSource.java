package app.events;

import app.automation.ConfigurableFunction;
import app.automation.DispatchFunction;
import app.core2.MultiRoleHandler;
import app.di.Preconditions;
import app.info.EventSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import kotlin.Pair;
import network.NetworkMonitor;

/**
 * Turns the connection states of the network monitor into a shared stream of connection events.
 */
public final class NetworkStateSource implements EventSource {
    /**
     * getStream() hands every caller this one instance, so all subscribers share the chain built
     * in the constructor.
     */
    public final Observable states;

    public NetworkStateSource(Scheduler scheduler, NetworkMonitor networkMonitor) {
        Preconditions.requireParameter(scheduler, "scheduler");
        Preconditions.requireParameter(networkMonitor, "networkMonitor");
        Observable networkIsConnected = networkMonitor.isConnected;
        // Rejects a monitor whose isConnected stream is null before any stage is built.
        networkIsConnected.getClass();
        // The scheduler is attached at the head of the chain, ahead of every mapping stage.
        Observable scheduled = networkIsConnected.subscribeOn(scheduler);
        // The stages run as: pair each state with the one before it (ScopedFactory kind 0), map the
        // pair to the events of the change (established, lost, switched interface; none for the
        // first state), drop empty lists, then emit the events one by one. Reordering them changes
        // what each stage sees.
        Observable events = scheduled
                .scan(new Pair(null, null), ScopedFactory.THEME_HOLDER)
                .map(DispatchFunction.AUDIENCE_LIST)
                .filter(MultiRoleHandler.roleSeventeen)
                .concatMapIterable(ConfigurableFunction.LIST_IDENTITY);
        // Subscribing and errors are logged under the network tracker's tag.
        Observable logged = events
                .doOnSubscribe(new TrackingConsumer(0))
                .doOnError(new TrackingConsumer(2));
        this.states = logged.replay(1).refCount();
    }

    @Override
    public final Observable getStream() {
        return this.states;
    }
}
