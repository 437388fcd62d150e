package app.tracking3;

/** Why a station's stream can't be played, as sent with the stream error sheet event. */
public enum StreamErrorReason {
    BLOCKED_BY_COUNTRY("blocked_by_country"),
    INVALID_STREAMS("invalid_streams");

    public final String value;

    StreamErrorReason(String value) {
        this.value = value;
    }
}
