package app.favorites;

import de.calteto.android.domain.models.Favoriteable;

/**
 * A screen told when one of its playables became a favourite or stopped being one, so it can show
 * the feedback and update its rows. The list adapters report through callbacks.FavoriteCallbacks,
 * the same role: its two-argument add and its failure land here.
 */
public interface FavoriteCallbacks extends callbacks.FavoriteCallbacks {

    void onFavoriteAdded(Favoriteable favoriteable);

    @Override
    void onFavoriteRemoved(Favoriteable favoriteable);

    @Override
    default void onFavoriteAdded(Favoriteable favoriteable, boolean forPodcast) {
        onFavoriteAdded(favoriteable);
    }

    @Override
    default void onFavoriteFailed(Favoriteable favoriteable) {
    }
}
