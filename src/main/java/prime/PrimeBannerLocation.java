package prime;

/** Where a prime banner may show; each place has its remote switch FEATURE_PRIME_BANNER_<name>. */
public enum PrimeBannerLocation {
    STATION_DISCOVER,
    SEARCH,
    SETTINGS,
    PREROLL
}
