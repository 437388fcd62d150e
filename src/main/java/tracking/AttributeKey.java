/*
 * Enumerates the user attributes; each constant carries the string that is used as its attribute
 * key.
 */
package tracking;

/** The Airship attributes the app sets for the user, by their attribute key. */
public enum AttributeKey {
    IAP_ACTIVE("iap_active"),
    NAME_LAST_FAVORITE_PODCAST("name_last_favorite_podcast"),
    NAME_LAST_FAVORITE_STATION("name_last_favorite_station"),
    NAME_LAST_LISTENED_EPISODE("name_last_listened_episode"),
    NAME_LAST_LISTENED_PODCAST("name_last_listened_podcast"),
    NAME_LAST_LISTENED_STATION("name_last_listened_station"),
    NUMBER_FAVORITE_PODCASTS("number_favorite_podcasts"),
    NUMBER_FAVORITE_STATIONS("number_favorite_stations"),
    USER_SET_ALARM("user_set_alarm"),
    USER_SET_PLAYLIST("user_set_playlist"),
    USER_SET_SLEEPTIMER("user_set_sleeptimer");

    /**
     * For every constant shown, this equals the lower-cased constant name, for example iap_active
     * for IAP_ACTIVE. Renaming a constant does not change what is sent.
     */
    public final String key;

    AttributeKey(String key) {
        this.key = key;
    }
}
