package app.placement;

/**
 * Where a promo banner is placed: on a station's detail page, before the stream (preroll), or on
 * the settings screen. Stored and passed as the ordinal.
 */
public enum PromoLocation {
    DETAIL_STATION,
    PREROLL,
    SETTINGS
}
