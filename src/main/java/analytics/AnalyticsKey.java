package analytics;

/** The property keys of the custom analytics events, in the order they are added. */
public enum AnalyticsKey {
    KEY_EPISODE_ID("episode_id"),
    KEY_PODCAST_CATEGORIES_SYSTEM("podcast_categories_system"),
    KEY_RADIO_GENRES_SYSTEM("radio_genres_system"),
    KEY_RADIO_TOPICS_SYSTEM("radio_topics_system"),
    KEY_STREAM_APP_CRASH("stream_app_crash"),
    KEY_STREAM_ERROR("stream_error"),
    KEY_STREAM_INTERRUPT("stream_interrupt"),
    KEY_STREAM_PRE_ROLL("stream_pre_roll");

    private final String key;

    AnalyticsKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
