/*
 * Finishes a deferred removal when a Snackbar closes, with actionType picking the work. Action 0
 * removes one Episode from an EpisodeListAdapter. Action 1 removes episodes by id from an
 * EpisodeDownloadsFullListFragment. Any other value removes ids from a PlayableListFragment.
 * target and payload are set once in the constructor and must match the chosen actionType, because
 * handleDismiss casts them without checks. onDismissed casts the bar to Snackbar and forwards to
 * handleDismiss, where event 1 keeps everything and any other event applies the removal.
 */
package app.episodelist;

import com.google.android.material.snackbar.Snackbar;
import barcallbacks.ResultListener;

import de.calteto.android.appbase.ui.fragment.EpisodeDownloadsFullListFragment;
import de.calteto.android.domain.models.Episode;

import java.util.List;

import logging.Logger2;
import logging.Logging;

import app.ui.fragments.PlayableListFragment;

public final class DismissCallback extends ResultListener
{
    /**
     * Chooses the branch in handleDismiss: 0 and 1 have their own branches, and every other value
     * takes the default branch.
     */
    public final int actionType;
    public final Object target;
    /**
     * Holds an Episode for action 0 and a List<String> of episode ids for every other action.
     */
    public final Object payload;

    public DismissCallback( int actionType, Object target, Object payload )
    {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onDismissed( int event, Object bar )
    {
        // Every branch makes the same call, so bar must always be a Snackbar or the cast throws
        // ClassCastException.
        switch ( this.actionType )
        {
            case 0:
                handleDismiss( ( Snackbar ) bar, event );
                break;
            case 1:
                handleDismiss( ( Snackbar ) bar, event );
                break;
            default:
                handleDismiss( ( Snackbar ) bar, event );
                break;
        }
    }

    @Override
    public final void handleDismiss( Snackbar bar, int event )
    {
        Object target = this.target;
        Object payload = this.payload;
        switch ( this.actionType ) {
            case 0: {
                Episode e = ( Episode ) payload;
                EpisodeListAdapter adapter = ( EpisodeListAdapter ) target;
                int cs = EpisodeListAdapter.chipShownCount;
                Logger2 logger = Logging.logger;
                logger.tag( "m" );
                logger.info( "onDismissed id [%s], event [%s]", e.getId(), event );
                // Event 1 leaves the episode in place; any other event drops its stored download
                // progress and then hands it to displayedEpisodeActions for deletion.
                switch ( event )
                {
                    case 1:
                        break;

                    default:
                        adapter.downloadProgresses.remove( e.getId() );
                        adapter.displayedEpisodeActions.deleteEpisode( e );
                }
                break;
            }
            case 1: {
                EpisodeDownloadsFullListFragment fragment = ( EpisodeDownloadsFullListFragment ) target;
                List<String> deletedIds = ( List<String> ) payload;
                switch ( event )
                {
                    case 1:
                        break;

                    default:
                        fragment.postDelayedUpdate();
                        // Without an adapter, only the delayed update is posted and nothing is
                        // removed from downloadHandler.
                        if ( fragment.adapter != null )
                        {
                            // Items are matched by id, and contains on a List scans it each time,
                            // so 50 items against 10 ids take up to 500 comparisons.
                            for ( Episode item : fragment.items )
                            {
                                if ( deletedIds.contains( item.getId() ) )
                                {
                                    fragment.downloadHandler.remove( item );
                                }
                            }
                        }
                }
                break;
            }
            default: {
                PlayableListFragment fragment = ( PlayableListFragment ) target;
                List<String> idsToDelete = ( List<String> ) payload;
                switch ( event )
                {
                    case 1:
                        break;

                    default:
                        fragment.removeItems( idsToDelete );
                        // pendingDelete is cleared only after removeItems has run with the ids.
                        fragment.pendingDelete = false;
                        // With no view left the binding is released; otherwise a delayed update is
                        // posted.
                        if ( fragment.getView() == null )
                        {
                            fragment.releaseBinding();
                        }
                        else
                        {
                            fragment.postDelayedUpdate();
                        }
                }
                break;
            }
        }
    }
}
