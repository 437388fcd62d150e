package app.ads;

/**
 * Places where ads can be shown, each with its number of slots and whether it is enabled.
 */
public enum AdPlacement {

    //---------------------------------------------------------------------------
    // Display

    DISPLAY_HOME(2, true),

    /**
     * Fullscreen placements have the most slots, four each; the playlist detail below has one.
     */
    DISPLAY_FULLSCREEN_STATION(4, true),

    DISPLAY_FULLSCREEN_PODCAST(4, true),

    DISPLAY_STATION_DETAIL(2, true),

    /**
     * Below-the-fold variants are disabled while their main placements stay enabled.
     */
    DISPLAY_STATION_DETAIL_BTF(3, false),

    DISPLAY_PODCAST_DETAIL(2, true),

    DISPLAY_PODCAST_DETAIL_BTF(3, false),

    DISPLAY_EPISODE_DETAIL(2, true),

    DISPLAY_EPISODE_DETAIL_BTF(3, false),

    DISPLAY_PODCAST_PLAYLIST_DETAIL(1, true),

    DISPLAY_DISCOVER_PODCAST(2, false),

    DISPLAY_DISCOVER_RADIO(2, true),

    DISPLAY_DISCOVER_RADIO_BTF(2, false),

    DISPLAY_MY_RADIO(2, false),

    DISPLAY_SEARCH_SUGGESTIONS(2, true),

    //---------------------------------------------------------------------------
    // Custom Sponsored

    SPONSORED_HOME(0, true),

    SPONSORED_DISCOVER_STATION(0, true),

    SPONSORED_DISCOVER_PODCAST(0, true),

    SPONSORED_DETAIL_STATION(0, false),

    //---------------------------------------------------------------------------
    // Direct Promotion

    PROMO_SETTINGS(0, true),

    PROMO_STATION(0, false),

    PROMO_PREROLL(0, true);

    /**
     * Number of slots for this {@link AdPlacement}
     */
    public final int slots;

    /**
     * Whether this {@link AdPlacement} is enabled.
     */
    public final boolean enabled;

    /**
     * Create a new {@link AdPlacement}.
     *
     * @param slots   How many slots are available for this {@link AdPlacement}.
     * @param enabled Whether this {@link AdPlacement} is enabled.
     */
    AdPlacement(int slots, boolean enabled) {
        // Slots and enabled state are fixed per constant. Sponsored and promotion placements all
        // declare zero slots, unlike every display placement.
        this.slots = slots;
        this.enabled = enabled;
    }
}
