package app.listeners;

import android.view.View;

/**
 * A player screen inside a pager: whether its host is ready, its header view, and a page chosen
 * by the user.
 */
public interface PlayerVisibilityListener {
    default boolean isHostReady() {
        return true;
    }

    default View createHeaderView() {
        return null;
    }

    default void onItemSelectedByUser(boolean selected) {
    }
}
