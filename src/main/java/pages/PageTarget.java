package pages;

import java.util.HashMap;
import java.util.Map;

/**
 * The pages a "go to page" deep link names by key (the first part of its identifier, e.g.
 * "genre.rock"); DeepLinkHandler.showPageWithTarget switches on the ordinal, so the order is
 * fixed. "prime_promo" and "prime_buy" are the keys the link parser hands on; the other keys follow
 * the page names.
 */
public enum PageTarget {
    PRIME_PROMO("prime_promo"),
    PRIME_BUY("prime_buy"),
    PODCASTS("podcasts"),
    SURVEY("survey"),
    STATIONS("stations"),
    LOCAL_STATIONS("local_stations"),
    PODCAST_TOP("podcast_top"),
    FAVORITES("favorites"),
    SETTINGS("settings"),
    DISCOVER("discover"),
    PODCAST_CATEGORY("podcast_category"),
    GENRE("genre"),
    TOPIC("topic"),
    LANGUAGE("language"),
    COUNTRY("country"),
    CITY("city");

    /** Each target by its key. */
    public static final Map<String, PageTarget> BY_KEY = new HashMap<>();

    static {
        for (PageTarget target : values()) {
            BY_KEY.put(target.key, target);
        }
    }

    public final String key;

    PageTarget(String key) {
        this.key = key;
    }
}
