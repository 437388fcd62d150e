package app.network;

import app.events.Logger2;
import app.receivers.ConnectivityReceiver;

import io.reactivex.rxjava3.core.ObservableEmitter;

import network.NetworkMonitor;
import io.reactivex.rxjava3.functions.Action;

/**
 * Runs when the subscriber of the network monitor's stream goes away: the CONNECTIVITY_CHANGE
 * receiver registered for it is unregistered.
 */
public final class ReceiverCleanup implements Action {
    public final NetworkMonitor monitor;
    public final ConnectivityReceiver receiver;
    public final ObservableEmitter emitter;

    public ReceiverCleanup(NetworkMonitor monitor, ConnectivityReceiver receiver, ObservableEmitter emitter) {
        this.monitor = monitor;
        this.receiver = receiver;
        this.emitter = emitter;
    }

    @Override
    public void run() {
        Logger2.forTag("NetworkMonitor").debug("Unregistering CONNECTIVITY_ACTION receiver.");
        monitor.context.unregisterReceiver(receiver);
    }
}
