package favorites;

import app.ui.widget.AnimatedToggle;

/**
 * A module with a favourite toggle: told when the toggle is tapped, and when the item became a
 * favourite or stopped being one.
 */
public interface FavoriteListener extends AnimatedToggle.InteractionListener {

    void onFavoriteSelected();

    void onFavoriteDeselected();
}
