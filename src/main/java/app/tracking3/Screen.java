/*
 * Names every screen the app can report, TV screens included. It also builds a reverse index from
 * tracking name to constant, so an incoming name can be resolved back to a screen.
 */
package app.tracking3;

import java.util.HashMap;

import app.tracking2.TrackingNamed;

public enum Screen implements TrackingNamed {
    HOME("home"),
    STATION_MY("radio_my"),
    STATION_DISCOVER("radio_discover"),
    PODCAST_MY("podcast_my"),
    PODCAST_DISCOVER("podcast_discover"),
    STATION_DETAIL("station_detail"),
    PODCAST_DETAIL("podcast_detail"),
    PODCASTPLAYLIST_DETAIL("podplay_detail"),
    EPISODE_DETAIL("episode_detail"),
    FULL_SCREEN_PLAYER("full_screen_player"),
    SEARCH_ALL("search_all"),
    SEARCH_RECOMMENDATION("search_recommendation"),
    SEARCH_STATION("search_station"),
    SEARCH_PODCAST("search_podcast"),
    SEARCH_EPISODE("search_episode"),
    PODCAST_FAVORITES_FULL("full_list_favorite_podcast"),
    STATION_FAVORITES_FULL("full_list_favorite_station"),
    EPISODE_PLAYLIST("podcast_user_playlist"),
    PODCAST_DOWNLOADS_LEVEL1("podcast_downloads_level1"),
    FULL_LIST("full_list"),
    SETTINGS("settings"),
    SLEEPTIMER("sleeptimer"),
    ALARM("alarm"),
    PREROLL("preroll"),
    PRIME_LAYER_APP("prime_layer_app"),
    PRIME_LAYER_IAP("prime_layer_iap"),
    WEB_VIEW("web_view"),
    ONBOARDING_INTERESTS("onboarding_interests"),
    ONBOARDING_LOCATION("onboarding_location"),
    ONBOARDING_NOTIFICATIONS("onboarding_notifications"),
    ONBOARDING_PRIME("onboarding_prime"),
    TV_HOME("radio_discover"),
    TV_FAVORITES("stations_my_favorites"),
    TV_TOP("top_100"),
    TV_HISTORY("last_listened_stations"),
    TV_NEAR_BY("stations_local"),
    TV_ABOUT("app_info"),
    TV_SEARCH("search_all"),
    NONE("none");

    public final String trackingName;
    // later constants win where tracking names repeat
    public static final HashMap<String, Screen> screensByTrackingName = new HashMap<>();

    static {
        // Runs after every constant is constructed and after the map initializer above, so
        // values() is complete and the map already exists when it is filled.
        for (Screen screen : values()) {
            screensByTrackingName.put(screen.trackingName, screen);
        }
    }

    Screen(String trackingName) {
        this.trackingName = trackingName;
    }

    @Override
    public final String getTrackingName() {
        return this.trackingName;
    }
}
