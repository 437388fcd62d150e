package de.calteto.android.domain.models;

import de.calteto.android.domain.consts.PlayableIdentifier;

/**
 * A model the user can mark as favorite or subscribe to.
 */
public interface Favoriteable extends DataModel
{
    /**
     * Checks if this item is a favorite.
     *
     * @return True if it was favorite false otherwise.
     */
    boolean isFavorite();

    PlayableIdentifier getIdentifier();

    boolean isSubscribed();
}
