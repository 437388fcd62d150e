package network;

/**
 * One state of the device's network as the measurement's network tracking sees it: whether it is
 * connected, and over which kind of connection.
 */
public final class NetworkState {

    public final boolean connected;
    public final ConnectionType connectionType;

    public NetworkState(boolean connected, ConnectionType connectionType) {
        this.connected = connected;
        this.connectionType = connectionType;
    }

    @Override
    public String toString() {
        return "NetworkState(connected=" + connected + ", connectionType=" + connectionType + ")";
    }
}
