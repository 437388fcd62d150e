package model;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The kinds of push and in-app message the app acts on. A push names its kind by the "category"
 * value of its payload, matched against key ignoring case; each kind has its own push handler. The
 * key is also the campaign id the push interaction is tracked with.
 */
public enum PushCategory {
    /** Unknown or missing category: opens the app. */
    NONE("none"),
    /** Opens a station ("stationName"). */
    STATION("station"),
    /** Opens and plays a station ("stationName"). */
    STATION_AUTOPLAY("station_autoplay"),
    /** Opens a podcast ("podcastName"), playing it when the payload asks for autoplay. */
    PODCAST("podcast"),
    /** A new episode of a followed podcast. */
    CATEGORY_NEW_EPISODE("new_episode"),
    /** A new episode, played when opened. */
    EPISODE_AUTOPLAY("episode_autoplay"),
    /** Opens the last played station. */
    LAST_STATION("last_station"),
    /** Opens and plays the last played station. */
    LAST_STATION_AUTOPLAY("last_station_autoplay"),
    /** Opens the podcast of the last played episode and plays it. */
    LAST_EPISODE("last_episode"),
    /** Opens the podcast of the last played episode in the player. */
    RESUME_EPISODE("resume_episode"),
    /** Opens the last played episode. */
    LAST_PLAYED_EPISODE("last_played_episode"),
    /** Adds the most recently played podcast to the favourites. */
    FAVORITE_RECENT_PODCAST("favorite_recent_podcast"),
    /** Opens a page of the app ("target", "subtarget"). */
    GO_TO_PAGE("go_to_page"),
    /** Asks for an in-app review. */
    REVIEW("review");

    /** All kinds, in declaration order. */
    public static final List<PushCategory> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));

    @NonNull
    public final String key;
    @NonNull
    public final String campaignId;

    PushCategory(@NonNull String key) {
        this.key = key;
        this.campaignId = key;
    }
}
