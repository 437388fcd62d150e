package app.network;

/**
 * Told by {@link ConnectivityHelper} whenever the default network comes, goes or changes its
 * metered state.
 */
public interface NetworkChangeListener {
    void onNetworkChanged(boolean isConnected, boolean wasMetered, boolean isMetered);
}
