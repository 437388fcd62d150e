package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.events.TrackingConsumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import push.callbacks.CallbackDispatcher;

/**
 * The device's network state for the measurement: the current state on subscription, then a new state on
 * every CONNECTIVITY_CHANGE broadcast (the receiver is registered while the stream has subscribers).
 */
public final class NetworkMonitor {

    public final Context context;

    /** The states, subscribed on the monitor's scheduler; late subscribers get the latest state first. */
    public final Observable<NetworkState> networkStates;

    /** The same shared stream of states, under the name the network event source reads. */
    public final Observable<NetworkState> isConnected;

    public NetworkMonitor(Context context, Scheduler scheduler) {
        this.context = context;
        // CallbackDispatcher.subscribe registers the receiver and emits the current state, whatever its kind.
        this.networkStates = Observable.create(new CallbackDispatcher(this, 3))
                .subscribeOn(scheduler)
                .doOnSubscribe(new TrackingConsumer(6))
                .doOnNext(new TrackingConsumer(7))
                .doOnError(new TrackingConsumer(8))
                .replay(1)
                .refCount();
        this.isConnected = this.networkStates;
    }

    /** Connected or not; the connection's type is not told apart (UNKNOWN while connected). */
    public NetworkState currentState() {
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        return new NetworkState(connected, connected ? ConnectionType.UNKNOWN : ConnectionType.NONE);
    }
}
