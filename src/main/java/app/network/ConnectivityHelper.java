/*
 * Wraps the system ConnectivityManager: the query methods read the active network on each call,
 * while a default-network callback, registered with the first listener and unregistered after the
 * last, turns network changes into onNetworkChanged calls. lastMetered and lastConnected keep the
 * state last seen, so listeners hear only of changes to connection or metering. addListener and
 * removeListener are synchronized, so at most one callback is registered at a time.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.concurrent.CopyOnWriteArrayList;

import app.data.AppSettings;

/**
 * Reads the state of the default network and the user's settings for metered networks, and tells
 * listeners when the network changes.
 */
public class ConnectivityHelper {

    /**
     * May be null when the service lookup returns null; the queries then treat the device as
     * offline and metered.
     */
    private final ConnectivityManager connectivityManager;
    private final AppSettings preferences;
    /**
     * Copy-on-write, so notifyListeners can iterate without a lock while listeners are added or
     * removed.
     */
    private final CopyOnWriteArrayList<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    private ConnectivityManager.NetworkCallback callback;
    private boolean lastMetered;
    private boolean lastConnected;

    public ConnectivityHelper(Context context, AppSettings preferences) {
        this.connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        this.preferences = preferences;
    }

    public boolean isConnected() {
        if (connectivityManager == null) {
            return false;
        }
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
        // Connected means the active network declares internet capability; no active network or no
        // capabilities counts as disconnected.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public boolean isNetworkConnected() {
        return isConnected();
    }

    public boolean isNetworkAvailable() {
        return isConnected();
    }

    public boolean isMetered() {
        // A missing manager counts as metered, so streaming then depends only on the user's
        // metered-streaming setting.
        return connectivityManager == null || connectivityManager.isActiveNetworkMetered();
    }

    /** Connected, and downloads may use this network: it is unmetered or the user allows metered downloads. */
    public boolean isUnmetered() {
        // For example, on a connected metered network with metered downloads not allowed, this
        // returns false.
        return isConnected() && (!isMetered() || preferences.isMeteredDownloadAllowed());
    }

    /** Streaming may use the current network: it is unmetered or the user allows metered streaming. */
    public boolean isStreamAllowed() {
        return !isMetered() || preferences.isMeteredStreamAllowed();
    }

    public boolean isNetworkAllowed() {
        return isStreamAllowed();
    }

    /** The current network may not be used for streaming. */
    public boolean isRestricted() {
        return !isStreamAllowed();
    }

    public synchronized void addListener(NetworkChangeListener listener) {
        listeners.addIfAbsent(listener);
        if (callback == null && connectivityManager != null) {
            // The snapshot is taken before registering, so the first callback compares against the
            // state at registration time.
            lastMetered = isMetered();
            lastConnected = isConnected();
            callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    notifyListeners();
                }

                @Override
                public void onLost(Network network) {
                    notifyListeners();
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                    notifyListeners();
                }
            };
            connectivityManager.registerDefaultNetworkCallback(callback);
        }
    }

    public synchronized void removeListener(NetworkChangeListener listener) {
        listeners.remove(listener);
        // The callback goes away only once the last listener leaves; a later addListener registers
        // a fresh one.
        if (listeners.isEmpty() && callback != null) {
            connectivityManager.unregisterNetworkCallback(callback);
            callback = null;
        }
    }

    private void notifyListeners() {
        boolean wasMetered = lastMetered;
        boolean metered = isMetered();
        lastMetered = metered;
        boolean connected = isConnected();
        // For example, going from metered to unmetered while staying connected passes here and
        // each listener gets (true, true, false).
        if (connected == lastConnected && metered == wasMetered) {
            return; // Android reports the same network again (signal, bandwidth, validation): nothing to tell
        }
        lastConnected = connected;
        // Runs on the thread the system delivers network callbacks on, not necessarily the main
        // thread.
        for (NetworkChangeListener listener : listeners) {
            listener.onNetworkChanged(connected, wasMetered, metered);
        }
    }
}
