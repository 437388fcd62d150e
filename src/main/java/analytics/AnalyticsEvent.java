package analytics;

/**
 * The custom analytics events, each with the name it is sent under and the kind of playable it
 * describes (station and podcast events carry the playable's properties).
 */
public enum AnalyticsEvent {
    EVENT_LISTEN_TO_STATION("listen_to_station", Type.TYPE_STATION),
    EVENT_ADD_STATION_TO_FAVORITE("add_station_to_favorite", Type.TYPE_STATION),
    EVENT_LISTEN_TO_PODCAST("listen_to_podcast", Type.TYPE_PODCAST),
    EVENT_ADD_PODCAST_TO_FAVOURITE("add_podcast_to_favourite", Type.TYPE_PODCAST),
    EVENT_APP_CRASH("app_crash", Type.TYPE_APP),
    EVENT_PRE_ROLL("pre_roll", Type.TYPE_APP),
    EVENT_STREAM_ERROR("stream_error", Type.TYPE_APP),
    EVENT_STREAM_INTERRUPT("stream_interrupt", Type.TYPE_APP);

    /** What an event describes. */
    public enum Type {
        TYPE_STATION,
        TYPE_PODCAST,
        TYPE_APP
    }

    private final String eventName;
    private final Type type;

    AnalyticsEvent(String eventName, Type type) {
        this.eventName = eventName;
        this.type = type;
    }

    public String getEventName() {
        return eventName;
    }

    public Type getType() {
        return type;
    }
}
