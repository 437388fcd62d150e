package de.calteto.android.data.api;

/**
 * A list of convenient constants for determine each API endpoint.
 */
public final class ApiPaths
{
    private ApiPaths() { throw new AssertionError( "Constant collection, do not instantiate" ); }

    //                          ====   BEGIN Station endpoints   ====

    /**
     * Provides convenient access to stations' details by their identifiers.<br />
     * Main URL:  {@code /stations/details?stationIds={stationIdsAsCommaSeparatedList}}
     */
    static final String PATH_STATIONS_DETAILS = "stations/details";

    /**
     * Provides convenient access to stations' now playing info by their identifiers.<br />
     * Main URL:  {@code /stations/now-playing?stationIds={stationId}}
     */
    static final String PATH_STATIONS_NOW_PLAYING = "stations/now-playing";

    /**
     * Provides convenient access to a list of stations based either on their broadcast name.<br />
     * Main URL:  {@code /stations/list-by-system-name?systemName={name}&count={count}&offset={offset}&optionals={optionals}}
     */
    static final String PATH_STATIONS_BY_NAME = "stations/list-by-system-name";

    /**
     * Provides convenient access to a list of stations with specific tag id.<br />
     * Main URL:  {@code /stations/by-tag?systemName={tagId}&tagType={tagType}&count={tagCount}&offset={offset}}
     */
    static final String PATH_STATIONS_BY_TAG = "stations/by-tag";

    /**
     * Provides convenient access to a list of available station tags.<br />
     * Main URL:  {@code /stations/tags}
     */
    static final String PATH_STATIONS_TAGS = "stations/tags";

    /**
     * Provides convenient access to a list of stations in the same family as the station specified.<br />
     * Main URL:  {@code /stations/{stationId}/family}
     */
    static final String PATH_STATIONS_IN_SAME_FAMILY = "stations/{stationId}/family";

    /**
     * Provides convenient access to a list of stations similar to the speicfied station.<br />
     * Main URL:  {@code /stations/{stationId}/similar}
     */
    static final String PATH_STATIONS_SIMILAR = "stations/{stationId}/similar";

    /**
     * Provides convenient access to a list of available station songs.<br />
     * Main URL:  {@code /stations/{stationId}/songs}
     */
    static final String PATH_STATIONS_SONGS = "stations/{stationId}/songs";

    /**
     * Provides convenient access to a list of local stations.<br />
     * Main URL:  {@code /stations/local?latitude={currentLatitude}&longitude={currentLongitude}&count={locationCount}&offset={offset}&optionals={optionals}}
     */
    static final String PATH_STATIONS_LOCAL = "stations/local";

    /**
     * Provides convenient access to a list of available song search results
     * based on the phrase and count parameters provided.<br />
     * Main URL:  {@code /stations/songs/search?query={phrase}&count={countResults}&offset={offset}}
     */
    static final String PATH_SONGS_SEARCH = "stations/songs/search";

    /**
     * Provides convenient access to a list of available radio search results
     * based on the phrase and count parameters provided.<br />
     * Main URL:  {@code /stations/search?query={phrase}&count={countResults}&offset={offset}}
     */
    static final String PATH_STATIONS_SEARCH = "stations/search";

    /**
     * Provides convenient access to a list of station recommendations.<br />
     * Main URL:  {@code /stations/recommendations}
     */
    static final String PATH_STATIONS_RECOMMENDATIONS = "stations/recommendations";

    //                          ====   END Station endpoints   ====


    //                          ====   BEGIN Podcast endpoints   ====

    /**
     * Provides convenient access to podcasts' details by their identifier.<br />
     * Main URL: {@code /podcasts/details?podcastIds={podcastIdsAsCommaSeparatedList}}
     */
    static final String PATH_PODCASTS_DETAILS = "podcasts/details";

    /**
     * Provides convenient access to podcasts' episodes by their identifiers.<br />
     * Main URL: {@code /podcasts/episodes/by-podcast-ids?podcastIds={podcastIdsAsCommaSeparatedList}}
     */
    static final String PATH_PODCASTS_EPISODES_BY_PODCASTS = "podcasts/episodes/by-podcast-ids";

    /**
     * Provides convenient access to podcasts' episodes by their identifiers.<br />
     * Main URL: {@code /podcasts/episodes/by-episode-ids?episodeIds={episodeIdsAsCommaSeparatedList}}
     */
    static final String PATH_PODCASTS_EPISODES_BY_EPISODES = "podcasts/episodes/by-episode-ids";

    /**
     * Provides convenient access to a list of podcasts based on the broadcast name.<br />
     * Main URL: {@code /podcasts/list-by-system-name?systemName={name}&count={countResults}&offset={offset}&optionals={optionals}}
     */
    static final String PATH_PODCASTS_BY_NAME = "podcasts/list-by-system-name";

    /**
     * Provides convenient access to a list of podcasts based on the tag id.<br />
     * Main URL: {@code /podcasts/by-tag?systemName={tagId}&tagType={tagType}&count={countResults}&offset={offset}}
     */
    static final String PATH_PODCASTS_BY_TAG = "podcasts/by-tag";

    static final String PATH_PODCASTS_BY_FAMILY = "podcasts/by-families";

    /**
     * Provides convenient access to a list of all available podcast tags.<br />
     * Main URL: {@code /podcasts/tags}
     */
    static final String PATH_PODCASTS_TAGS = "podcasts/tags";

    /**
     * Provides convenient access to a list of podcasts by a ranking.<br />
     * Main URL: {@code /podcasts/category/podcasts/charts}
     */
    static final String PATH_PODCASTS_RANKED = "podcasts/category/podcasts/charts";

    /**
     *  Provides convenient access to a list of podcasts recommendations.<br />
     *  Main URL: {@code /podcasts/recommendations}
     */
    static final String PATH_PODCASTS_RECOMMENDATIONS = "podcasts/recommendations";

    /**
     * Provides convenient access to a list of podcasts by a ranking and tag.<br />
     * Main URL: {@code /podcasts/category/{categorySlug}/charts?langTags={language}}.
     */
    static final String PATH_RANKED_PODCASTS_BY_TAG = "podcasts/category/{categorySlug}/charts";

    /**
     * Provides convenient access to a list of podcasts based on the phrase and count parameters.<br />
     * Main URL: {@code /podcasts/search?query={query}&langTags={language}&from={timeStamp}&count={countResults}&offset={offset}}
     */
    static final String PATH_PODCASTS_SEARCH = "podcasts/search";

    /**
     * Provides convenient access to a list of episodes based on the phrase and count parameters.<br />
     * Main URL: {@code /podcasts/episodes/search?query={query}&langTags={language}&from={timeStamp}&count={countResults}&offset={offset}}
     */
    static final String PATH_EPISODES_SEARCH = "podcasts/episodes/search";

    //                          ====   END Podcast endpoints   ====


    //                          ====   BEGIN USER endpoints   ====

    /**
     * Returns a list of IDs of the podcasts the user has favourited.<br />
     * Main URL: {@code /user/podcasts/favourites}
     */
    static final String PATH_PODCASTS_FAVORITES = "user/podcasts/favourites";

    /**
     * Endpoint for the podcasts the user has subscribed.<br />
     * Main URL: {@code /subscriptions/podcasts}
     */
    static final String PATH_PODCASTS_SUBSCRIPTIONS = "/subscriptions/podcasts";

    //                          ====   END USER endpoints   ====
}
