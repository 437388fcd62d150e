package network;

/**
 * The kind of connection of a network state, as the measurement's network tracking compares it;
 * code is the value reported for it.
 */
public enum ConnectionType {
    NONE(0),
    UNKNOWN(-1);

    public final int code;

    ConnectionType(int code) {
        this.code = code;
    }
}
