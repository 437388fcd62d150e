package app.ui.listeners;

import app.ui.widget.AnimatedToggle;

/**
 * Actions on the playable of a detail header: the favourite toggle and the favourite, more and
 * download buttons.
 */
public interface PlayableActionListener {
    void onButtonToggled(AnimatedToggle button, boolean isToggled);

    void onFavoriteClick();

    void onMoreClick();

    void onDownloadClick();
}
