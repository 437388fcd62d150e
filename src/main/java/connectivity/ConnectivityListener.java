package connectivity;

/**
 * Told when the network connection changes: whether there is one, and whether it is metered or
 * Wi-Fi.
 */
public interface ConnectivityListener {
    void onConnectivityChanged(boolean connected, boolean isMetered, boolean isWiFi);
}
