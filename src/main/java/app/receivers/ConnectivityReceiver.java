package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import network.NetworkMonitor;

import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Registered for CONNECTIVITY_CHANGE while the network monitor's stream has a subscriber: each
 * broadcast hands the monitor's current state on to the subscriber.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final NetworkMonitor monitor;
    public final ObservableEmitter emitter;

    public ConnectivityReceiver(NetworkMonitor monitor, ObservableEmitter emitter) {
        this.monitor = monitor;
        this.emitter = emitter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!emitter.isDisposed()) {
            emitter.onNext(monitor.currentState());
        }
    }
}
