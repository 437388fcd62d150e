/*
 * Catalogues the screen modules the app can show and attaches three fixed properties to each: a
 * string identifier, whether it is trackable, and whether it counts as an ad. The enum implements
 * TrackableModule, so tracking code can read those properties through the interface without
 * knowing the concrete constant. The companion derives the set of ad identifiers from the same
 * table, so flagging a new constant with isAd adds its identifier there with no other change.
 * Identifiers are not unique across constants, so a string cannot reliably be mapped back to a
 * single module.
 */
package de.calteto.android.data.screen

import app.tracking2.TrackableModule

/**
 * The constructor properties are private, so the overridden interface functions below are the only
 * way other code reads them.
 */
enum class Module(
    private val identifier: String,
    private val isTrackable: Boolean,
    private val isAd: Boolean
) : TrackableModule {

    /**
     * These three constants share one identifier, so tracking and the ad identifier set cannot
     * tell them apart.
     */
    AD_DISPLAY(identifier = "ad_display", isTrackable = false, isAd = true),
    AD_DISPLAY_BTF(identifier = "ad_display", isTrackable = false, isAd = true),
    AD_LB_BTF(identifier = "ad_display", isTrackable = false, isAd = true),

    /**
     * This is the only constant that is both an ad and trackable; the other ad modules are
     * excluded from tracking.
     */
    BANNER_SPONSORED(identifier = "sponsored_banner", isTrackable = true, isAd = true),
    BANNER_PROMO(identifier = "ad_promo", isTrackable = false, isAd = true),
    BANNER_PRIME(identifier = "ad_prime", isTrackable = false, isAd = true),
    /**
     * EXPANDABLE is neither an ad nor trackable, so it adds nothing to the ad identifier set and
     * is never tracked.
     */
    EXPANDABLE(identifier = "detail_expandable", isTrackable = false, isAd = false),

    CONTINUE_EPISODE(identifier = "continue_listening", isTrackable = true, isAd = false),

    TEASER_CAROUSEL_PODCASTS(identifier = "teaser_carousel", isTrackable = true, isAd = false),
    TEASER_CAROUSEL_AD_FREE_STATIONS(identifier = "teaser_carousel_prime", isTrackable = true, isAd = false),

    STATIONS_MY_RECENTS(identifier = "last_listened_stations", isTrackable = true, isAd = false),
    STATIONS_MY_FAVORITES(identifier = "stations_my_favorites", isTrackable = true, isAd = false),
    STATIONS_LOCAL(identifier = "stations_local", isTrackable = true, isAd = false),
    STATIONS_RECOMMENDATIONS(identifier = "stations_recommendations", isTrackable = false, isAd = false),
    STATIONS_SELECTION_ONBOARDING(identifier = "stations_onboarding", isTrackable = false, isAd = false),
    PODCASTS_SELECTION_ONBOARDING(identifier = "podcasts_onboarding", isTrackable = false, isAd = false),
    STATIONS_TOP(identifier = "stations_top", isTrackable = false, isAd = false),
    STATIONS_OF_FAMILY(identifier = "stations_family", isTrackable = true, isAd = false),
    STATIONS_SIMILAR(identifier = "stations_similar", isTrackable = true, isAd = false),

    PODCAST_BUTTONS(identifier = "podcast_buttons", isTrackable = false, isAd = false),
    PODCASTS_FAVORITES(identifier = "podcasts_favorites", isTrackable = false, isAd = false),
    PODCASTS_TRENDING(identifier = "podcasts_trending", isTrackable = false, isAd = false),
    PODCASTS_TOP(identifier = "podcasts_top", isTrackable = false, isAd = false),
    PODCASTS_EPISODES_OF_FAVORITES(identifier = "new_episodes_of_favorite_podcasts", isTrackable = true, isAd = false),
    PODCASTS_OF_FAVORITE_STATIONS(identifier = "podcasts_of_favorite_station", isTrackable = true, isAd = false),
    PODCASTS_OF_LOCAL_STATIONS(identifier = "podcasts_of_local_stations", isTrackable = true, isAd = false),
    PODCAST_RECOMMENDATIONS(identifier = "", isTrackable = false, isAd = false),
    PODCAST_RECENTS(identifier = "", isTrackable = false, isAd = false),
    PODCASTS_SIMILAR(identifier = "podcasts_similar", isTrackable = true, isAd = false),
    PODCASTS_OF_STATION(identifier = "podcasts_of_station", isTrackable = true, isAd = false),

    EPISODES_OF_PODCAST(identifier = "episodes_of_podcast", isTrackable = true, isAd = false),
    EPISODE_PARENT_PODCAST(identifier = "podcast_of_episode", isTrackable = false, isAd = false),

    DOWNLOADS_EPISODES(identifier = "downloaded_episodes", isTrackable = true, isAd = false),

    ACTION_MODULE(identifier = "action_module", isTrackable = true, isAd = false),
    FIREBASE_HIGHLIGHTS(identifier = "highlights", isTrackable = false, isAd = false),
    TAGS_STATION_TOPICS(identifier = "stations_by_topics", isTrackable = true, isAd = false),
    TAGS_STATION_GENRES(identifier = "stations_by_genres", isTrackable = true, isAd = false),
    TAGS_STATION_CITIES(identifier = "stations_by_cities", isTrackable = true, isAd = false),
    TAGS_STATION_COUNTRIES(
        identifier = "stations_by_countries",
        isTrackable = true,
        isAd = false
    ),
    TAGS_STATION_LANGUAGES(
        identifier = "stations_by_languages",
        isTrackable = true,
        isAd = false
    ),
    TAGS_PODCAST_LANGUAGES(
        identifier = "podcasts_by_languages",
        isTrackable = true,
        isAd = false
    ),
    TAGS_PODCAST_CATEGORIES(
        identifier = "podcasts_by_categories",
        isTrackable = true,
        isAd = false
    ),
    PODCASTS_BY_SUBCATEGORIES(
        identifier = "podcasts_by_subcategories",
        isTrackable = true,
        isAd = false
    ),


    SEARCH_TERMS_RECENT(
        identifier = "last_search",
        isTrackable = true,
        isAd = false
    ),
    SEARCH_TERMS_POPULAR(
        identifier = "popular_search",
        isTrackable = true,
        isAd = false
    ),
    SETTINGS_HEADER(identifier = "settings_header", isTrackable = true, isAd = false),
    PLAYER_STICKY(identifier = "player_sticky", isTrackable = true, isAd = false),
    PLAYER_FULLSCREEN(identifier = "player_fullscreen", isTrackable = true, isAd = false),
    SONGS(identifier = "played_songs", isTrackable = true, isAd = false),

    DETAIL_HEADER(identifier = "detail_header", isTrackable = false, isAd = false),
    MODULE_LIST(identifier = "module_list", isTrackable = false, isAd = false),
    BOTTOM_SHEET_INVALID_STREAM(identifier = "sheet_stream_error", isTrackable = true, isAd = false),
    /**
     * Kotlin requires this semicolon after the last entry because the enum declares members below
     * it.
     */
    BOTTOM_SHEET_STREAM_ERROR(identifier = "sheet_blocked_streams", isTrackable = true, isAd = false);

    /**
     * Each interface override returns the matching constructor value unchanged.
     */
    override fun getIdentifier(): String = identifier

    override fun isTrackable(): Boolean = isTrackable

    override fun isAd(): Boolean = isAd

    companion object {
        /**
         * Rebuilt on every access by filtering the ad constants and collapsing duplicate
         * identifiers; the three AD_* entries yield one string, so the set currently holds four
         * entries: ad_display, sponsored_banner, ad_promo and ad_prime.
         */
        val adIdentifiers: Set<String>
            get() = values()
                .filter { it.isAd }
                .map { it.identifier }
                .toSet()
    }
}
