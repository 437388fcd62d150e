package app.episodelist;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import de.calteto.android.domain.models.Episode;

import app.ui.fragments.SelectionHost;

/**
 * Handles play/pause clicks and adding an episode to the selection host.
 */
public final class EpisodeClickListener implements View.OnClickListener
{
    public final EpisodeListAdapter owner;
    public final Episode episode;

    public final int actionType;

    public EpisodeClickListener( EpisodeListAdapter owner, Episode episode, int actionType )
    {
        this.actionType = actionType;
        this.owner = owner;
        this.episode = episode;
    }

    @Override
    public final void onClick( View v )
    {
        Episode episode = this.episode;
        // Action 0 shares the episode, so the clicked view must be a LottieAnimationView. Every
        // other value adds the episode id to the selection host, and nothing happens while
        // dataSource is null.
        switch ( this.actionType )
        {
            case 0:
            {
                this.owner.displayedEpisodeActions.onShare( ( LottieAnimationView ) v, episode );
                break;
            }
            case 1:
            {
                SelectionHost selectionHost = owner.dataSource;
                if ( selectionHost != null )
                {
                    selectionHost.addSlug( episode.getId(), null, null );
                }
                break;
            }
            default:
            {
                SelectionHost selectionHost = owner.dataSource;
                if ( selectionHost != null )
                {
                    selectionHost.addSlug( episode.getId(), null, null );
                }
                break;
            }
        }
    }
}
