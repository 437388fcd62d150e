package app.attributes;

import tracking.AnalyticsKey;

/**
 * The attribute values last sent to Airship, so an unchanged value is not sent again.
 */
public final class AttributeCache {
    public String lastStationName;
    public String lastPodcastName;
    public String lastEpisodeName;
    public int podcastFavoriteCount = -1;
    public String favoritePodcastName;
    public int stationFavoriteCount = -1;
    public String favoriteStationName;
    public String playlistState;
    public String alarmTitle;
    public AnalyticsKey primeState;
    public String sleepTimerAttribute = "";
}
