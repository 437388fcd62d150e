package de.calteto.android.domain.consts;

/**
 * A user action whose first use gets its own feedback. The stored name is the preference key that
 * remembers whether the feature was used before.
 */
public enum Feature
{
    STATION_FAVORITE( "first_time_station_favorite" ),
    PODCAST_FAVORITE( "first_time_podcast_favorite" ),
    PODCAST_SUBSCRIBE( "first_time_podcast_subscribe" ),
    PODCAST_UNSUBSCRIBE( "first_time_podcast_unsubscribe" ),
    EPISODE_DOWNLOAD( "first_time_episode_download" ),
    EPISODE_PLAYLIST_ADD( "first_time_episode_playlist_add" );

    private final String storedName;

    Feature( String storedName )
    {
        this.storedName = storedName;
    }

    public String getStoredName()
    {
        return storedName;
    }

    /**
     * The outcome of one use of a feature, which decides the feedback shown.
     */
    public enum Usage
    {
        NO_OP,
        ADDED,
        ADDED_FIRST,
        ADDED_SPECIAL,
        REMOVED,
        REMOVED_FIRST
    }
}
