package app.placement;

/**
 * Where a promo banner is placed: before the stream (preroll), on a station's detail page, or on
 * the settings screen. Stored and passed as the ordinal; PromoBanner reads ordinal 0 as the
 * preroll and 1 as the station detail location.
 */
public enum PromoLocation {
    PREROLL,
    DETAIL_STATION,
    SETTINGS
}
