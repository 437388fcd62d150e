/*
 * Pairs each remote setting's string id with a built-in default for code to use when no remote
 * value applies. id() exposes the id, and defaultValue() returns the default cast to whatever type
 * the caller asks for. The defaults come in several boxed types: Boolean for feature flags,
 * Integer for AUTO_SWITCH_SECONDS and the station rectangle timings, Long for PRIME_CLAIM_COUNT,
 * SEARCH_SUBMIT_DELAY and REVIEW_TRIGGER_DELAY, and String for URLs and JSON text.
 */
package de.calteto.android.data.datasources;

import de.calteto.android.domain.models.ReviewTriggerType;

enum RemoteKeyDefault implements Remote
{
    FEATURE_PODCAST_HEADER_PLAY( "feature_podcast_header_play", false ),
    FEATURE_PRIME_BANNER_STATION_DISCOVER( "feature_prime_banner_station_discover", false ),
    FEATURE_PRIME_BANNER_SEARCH( "feature_prime_banner_search", true ),
    FEATURE_PRIME_BANNER_SETTINGS( "feature_prime_banner_settings", true ),
    FEATURE_PRIME_BANNER_PREROLL( "feature_prime_banner_preroll", true ),
    AUTO_SWITCH_SECONDS( "fsp_auto_switch_seconds", 180 ),
    CMP_ACTIVE_REMOTE( "cmp_active", true ),
    PROMO_PREROLL_ENABLED( "promo_preroll_enabled", true ),
    PROMO_DETAIL_ENABLED( "promo_detail_enabled", true ),
    PRIME_TEASER_BACKGROUND_IMAGE_URL( "prime_promo_wallpaper", "https://assets.example" +
            "/playlists/png/PRIME-Img1.png" ),
    PRIME_CLAIM_COUNT( "prime_in_app_claim_count", 2L ),
    STATION_RECTANGLE_DISPLAY_AFTER( "station_rect_request_delay", 2 ),
    STATION_RECTANGLE_CLOSE_AFTER( "station_rect_display_duration", 30 ),
    URL_TERMS_CONDITIONS( "terms_and_conditions_url", "http://static-text.example" +
            "/terms-app-android-en.html" ),
    URL_PRIVACY( "privacy_policy_url", "http://static-text.example" +
            "/privacy-app-android-en.html" ),
    URL_LEGAL( "legal_imprint_url", "http://static-text.example" +
            "/legal-app-android-en.html" ),
    SHARE_PODCAST_SEO( "seo_podcast_sharing_enabled", false ),
    SEARCH_SUBMIT_DELAY( "search_typing_delay_milliseconds", 500L ),
    AUTOSTART_STATION( "autostart_station", "sponsored_and_carousel_and_list" ),
    REVIEW_TRIGGER_DELAY( "rating_delay_after_stream_start", 3L ),
    /**
     * The default is computed once, when the enum class is initialized, from ReviewTriggerType's
     * default entry.
     */
    REVIEW_TRIGGER_TYPE( "rating_trigger_type", ReviewTriggerType.getDefault( ).getType( ) ),
    /**
     * The default is JSON object text that maps two-letter language tags to language constant
     * names, for example "de" to LANGUAGE_GERMAN.
     */
    LANGUAGE_MAPPINGS_PODCAST( "podcast_lang_tags", "{" +
            "\"ar\":\"LANGUAGE_ARABIC\"," +
            "\"zh\":\"LANGUAGE_CHINESE\"," +
            "\"da\":\"LANGUAGE_DANISH\"," +
            "\"nl\":\"LANGUAGE_DUTCH\"," +
            "\"en\":\"LANGUAGE_ENGLISH\"," +
            "\"fi\":\"LANGUAGE_FINNISH\"," +
            "\"fr\":\"LANGUAGE_FRENCH\"," +
            "\"de\":\"LANGUAGE_GERMAN\"," +
            "\"it\":\"LANGUAGE_ITALIAN\"," +
            "\"ja\":\"LANGUAGE_JAPANESE\"," +
            "\"ko\":\"LANGUAGE_KOREAN\"," +
            "\"no\":\"LANGUAGE_NORWEGIAN\"," +
            "\"pl\":\"LANGUAGE_POLISH\"," +
            "\"pt\":\"LANGUAGE_PORTUGUESE\"," +
            "\"ro\":\"LANGUAGE_ROMANIAN\"," +
            "\"ru\":\"LANGUAGE_RUSSIAN\"," +
            "\"es\":\"LANGUAGE_SPANISH\"," +
            "\"sv\":\"LANGUAGE_SWEDISH\"," +
            "\"th\":\"LANGUAGE_THAI\"," +
            "\"vi\":\"LANGUAGE_VIETNAMESE\"" +
            "}" );

    private final String mKey;
    /**
     * Holds the boxed literal given in the constant's declaration, and that literal's type fixes
     * which type defaultValue may be read as.
     */
    private final Object mLocalCodeDefault;

    RemoteKeyDefault( String key, Object localCodeDefault )
    {
        mKey = key;
        mLocalCodeDefault = localCodeDefault;
    }

    /**
     * The cast is unchecked, so a mismatch only shows up where the caller stores the result.
     * AUTO_SWITCH_SECONDS holds Integer 180, so assigning it to a Long throws ClassCastException,
     * while assigning it to an Integer works.
     */
    @SuppressWarnings( "unchecked" )
    public <T> T defaultValue( )
    {
        return ( T ) mLocalCodeDefault;
    }


    @Override
    public String id( )
    {
        return mKey;
    }
}
