/*
 * Forwards the action events for one fixed playable to EpisodeDetailFragment2, so the controller
 * receives each event together with the item it concerns. The toggle passes its new state to
 * onFavoriteChanged. The favorite, more and download clicks call onFavoriteAdded,
 * onFavoriteUnchanged and onFavoriteRemoved respectively.
 */
package app.ui.fragments;

import app.di.Preconditions;
import app.ui.listeners.PlayableActionListener;
import app.ui.widget.AnimatedToggle;
import de.calteto.android.domain.models.Playable;

public final class PlayableCallbacks implements PlayableActionListener
{
    public final EpisodeDetailFragment2 controller;
    public final Playable playable;

    public PlayableCallbacks( EpisodeDetailFragment2 controller, Playable playable )
    {
        this.controller = controller;
        this.playable = playable;
    }

    @Override
    public final void onButtonToggled( AnimatedToggle button, boolean isToggled )
    {
        Preconditions.checkNotNullParameter( button, "button" );
        controller.onFavoriteChanged( playable, isToggled );
    }

    @Override
    public final void onFavoriteClick()
    {
        controller.onFavoriteAdded( playable );
    }

    @Override
    public final void onMoreClick()
    {
        controller.onFavoriteUnchanged( playable );
    }

    @Override
    public final void onDownloadClick()
    {
        controller.onFavoriteRemoved( playable );
    }
}
