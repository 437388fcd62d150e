/*
 * Lists the user interactions reported to tracking: playback, search, favorites, playlists,
 * downloads and navigation shortcuts. Reported names often differ from the constant names, e.g.
 * OPEN_DETAIL reports as detail, STORE as go_to_store and DOWNLOAD_START as download. When
 * matching reports, search by the string, not the constant.
 */
package app.tracking3;

import app.tracking2.TrackingNamed;

public enum UserAction implements TrackingNamed {
    SELECTION_YES("yes"),
    SELECTION_NO("no"),
    PLAY("play"),
    PAUSE("pause"),
    SEARCH("search"),
    CANCEL("cancel"),
    OPEN_DETAIL("detail"),
    FAVORITE_ADD("add_favorite"),
    FAVORITE_REMOVE("remove_favorite"),
    PLAYLIST_ADD("add_playlist"),
    PLAYLIST_REMOVE("remove_playlist"),
    SHARE("share"),
    PRIME("prime"),
    STORE("go_to_store"),
    DOWNLOAD_START("download"),
    DOWNLOAD_CANCEL("cancel_download"),
    DOWNLOAD_DELETE("delete_download"),
    GO_TO_LIST("go_to_list"),
    GO_TO_FAVORITE_STATIONS("go_to_favorite_stations"),
    GO_TO_USER_PLAYLIST("go_to_user_playlist"),
    GO_TO_FAVORITE_PODCASTS("go_to_favorite_podcasts"),
    GO_TO_DOWNLOADS("go_to_downloads");

    public final String trackingName;

    UserAction(String trackingName) {
        this.trackingName = trackingName;
    }

    @Override
    public final String getTrackingName() {
        return this.trackingName;
    }
}
