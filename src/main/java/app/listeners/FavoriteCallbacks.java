package app.listeners;

import de.calteto.android.domain.models.Favoriteable;

/**
 * A list that shows favourites: told when the user toggles one and when one's state changed.
 */
public interface FavoriteCallbacks {
    default void onFavoriteToggled(Favoriteable media) {
    }

    default void onFavoriteUpdated(Favoriteable media, boolean favorite) {
    }
}
