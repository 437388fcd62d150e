package app.favorites;

import de.calteto.android.domain.models.Favoriteable;

/**
 * A screen told when one of its playables became a favourite or stopped being one, so it can show
 * the feedback and update its rows.
 */
public interface FavoriteCallbacks {

    void onFavoriteAdded(Favoriteable favoriteable);

    void onFavoriteRemoved(Favoriteable favoriteable);
}
