package callbacks;

import de.calteto.android.domain.models.Favoriteable;

/**
 * The screen told of a favourite toggled from a list row.
 */
public interface FavoriteCallbacks {

    void onFavoriteAdded(Favoriteable favoriteable, boolean forPodcast);

    void onFavoriteRemoved(Favoriteable favoriteable);

    void onFavoriteFailed(Favoriteable favoriteable);
}
