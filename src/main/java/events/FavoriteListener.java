package events;

import app.deeplink.NavigationTarget;

/**
 * Host that opens one of its lists (favourites, downloads, playlist) when a feedback dialog or
 * snackbar action asks for it.
 */
public interface FavoriteListener {
    void openList(NavigationTarget target, boolean forceNavigation);
}
