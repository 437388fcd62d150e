package callbacks;

import android.view.View;

import java.util.function.Supplier;

import app.ui.widget.AnimatedToggle;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Favoriteable;

/**
 * Hands the favourite toggle of a list row to the screen's FavoriteCallbacks. The row's playable is
 * read at toggle time from the tag of the row's root view, which the binders set on every bind.
 */
public final class InteractionListener implements AnimatedToggle.InteractionListener {
    public final FavoriteCallbacks favoriteCallbacks;
    public final Supplier<View> rowView;

    public InteractionListener(FavoriteCallbacks favoriteCallbacks, Supplier<View> rowView) {
        this.favoriteCallbacks = favoriteCallbacks;
        this.rowView = rowView;
    }

    @Override
    public void onFavoriteToggled(AnimatedToggle button, boolean enabled) {
        // Lists built without favourite callbacks show the toggle but report nothing.
        if (favoriteCallbacks == null) {
            return;
        }
        Favoriteable favoriteable = (Favoriteable) rowView.get().getTag();
        if (enabled) {
            favoriteCallbacks.onFavoriteAdded(favoriteable, favoriteable.getIdentifier().getType() == PlayableType.PODCAST);
        } else {
            favoriteCallbacks.onFavoriteRemoved(favoriteable);
        }
    }
}
