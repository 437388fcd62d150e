package app.listeners;

import de.calteto.android.domain.consts.MediaIdentifier;

/**
 * A search result list: told when one of its results was played and when the player should
 * collapse or reset.
 */
public interface SearchListener {
    default void onMediaPlayed(MediaIdentifier mediaIdentifier) {
    }

    default void collapsePlayer() {
    }

    default void resetPlayer() {
    }
}
