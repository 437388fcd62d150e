package de.calteto.android.data.datasources;

/**
 * Contains keys for remote config
 */
enum RemoteKey implements Remote {

    /**
     * Promo Claims for Prime
     */
    PRIME_PROMO_CLAIM_1("prime_promo_claim_1"),
    PRIME_PROMO_CLAIM_2("prime_promo_claim_2"),
    PRIME_PROMO_CLAIM_3("prime_promo_claim_3"),
    PRIME_PROMO_CLAIM_4("prime_promo_claim_4"),

    /**
     * In-app claims for Prime.
     */
    PRIME_IAP_CLAIM_1("Prime_In_App_Claim_1"),
    /**
     * Unlike the promo claim keys, these use mixed case. id() returns the string unchanged, so
     * keep the casing as written.
     */
    PRIME_IAP_CLAIM_2("Prime_In_App_Claim_2"),
    PRIME_IAP_CLAIM_3("Prime_In_App_Claim_3"),
    PRIME_IAP_CLAIM_4("Prime_In_App_Claim_4"),

    /**
     * Button text for the Prime promotion store button.
     */
    PRIME_PROMO_STORE_BUTTON_TEXT("prime_promo_store_button_text"),

    /**
     * List of popular search terms.
     */
    SEARCH_POPULAR_TERMS("search_popular_terms"),

    /**
     * Station highlights.
     */
    HIGHLIGHTS_STATION("highlights"),

    /**
     * Highlights for the home screen.
     */
    HIGHLIGHTS_HOME("highlights_home"),

    /**
     * Default selection of stations in station discover
     */
    SELECTION_DEFAULTS_STATION_DISCOVER("station_discover_selection_default"),

    /**
     * Default selection of podcasts in podcast discover
     */
    SELECTION_DEFAULTS_PODCAST_DISCOVER("podcast_discover_selection_default"),

    /**
     * Exceptions for deeplink handling.
     */
    DEEPLINK_EXCEPTIONS("deeplink_exceptions"),

    /**
     * Podcast playlists.
     */
    PODCAST_PLAYLISTS("playlists"),

    /**
     * Tag shortlists.
     */
    TAG_SHORTLISTS("shortlists"),

    /**
     * Languages for the search filter.
     */
    TAG_SEARCHFILTER_LANGUAGES("search_filter_languages"),

    /**
     * Flag to show the dialog when the app is launched for the first time
     * */
    HOME_SHOW_DIALOG("home_show_firsttime"),

    /**
     * Onboarding Banners
     */
    ONBOARDING("onboarding"),

    /**
     * Stationlist for teaserCarousel in AdFree mode
     */
    TEASER_CAROUSEL_AD_FREE_STATIONS("adfree_stations"),

    /**
     * Teaser carousel for podcasts
     */
    TEASER_CAROUSEL_PODCAST("teaser_carousel");

    /**
     * Each constant stores its config key once. Renaming a constant does not change the key looked
     * up through id().
     */
    RemoteKey(final String key) {
        mKey = key;
    }

    private final String mKey;

    @Override
    public String id() {
        // Returns the exact string passed to the constructor.
        return mKey;
    }
}
