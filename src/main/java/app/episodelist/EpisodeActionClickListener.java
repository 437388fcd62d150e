/*
 * Reacts to clicks in one episode row: actionType 0 drives the download button, and any other
 * value forwards the selection checkbox state. In button state 0 the button goes into loading and
 * owner.displayedEpisodeActions starts the download. In any other state the current progress is
 * saved in owner.downloadProgresses, the button is reset, and the change is reported with a
 * DismissCallback that can later remove that saved progress.
 */
package app.episodelist;

import android.view.View;

import app.list.ActionClickListener;

import de.calteto.android.appbase.ui.views.DownloadButton;
import de.calteto.android.domain.models.Episode;

import logging.Logger2;
import logging.Logging;

/**
 * Handles download button clicks and selection checkbox clicks for an episode row.
 */
public final class EpisodeActionClickListener implements View.OnClickListener
{
    private static final String TAG = "m";

    public final EpisodeListAdapter owner;
    public final Episode episode;

    public final EpisodeViewHolder viewHolder;

    /**
     * 0 handles the download button; every other value handles the selection box.
     */
    public final int actionType;

    public EpisodeActionClickListener( EpisodeListAdapter owner, EpisodeViewHolder viewHolder, Episode episode, int actionType )
    {
        this.actionType = actionType;
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.episode = episode;
    }

    @Override
    public final void onClick( View v )
    {
        Episode episode = this.episode;
        switch ( this.actionType )
        {
            case 0:
            {
                final EpisodeListAdapter owner = this.owner;

                EpisodeViewHolder holder = this.viewHolder;
                if ( holder.downloadButton.getCurrentState() == 0 )
                {
                    holder.downloadButton.setLoadingState( 0, true );
                    owner.displayedEpisodeActions.onDownloadStarted( episode );
                }
                else
                {
                    // Progress is stored before setInitialState so the value shown at click time
                    // is kept under the episode id.
                    owner.downloadProgresses.put( episode.getId(), holder.downloadButton.getProgress() );
                    // Read before setInitialState is called, so it reflects the state the user
                    // clicked on.
                    boolean stateWas11 = ( holder.downloadButton.getCurrentState() == 11 );
                    holder.downloadButton.setInitialState();

                    owner.displayedEpisodeActions.onDownloadStateChanged( new DismissCallback( 0, owner, episode ),
                        episode, stateWas11,
                        new ActionClickListener( owner, episode, holder.downloadButton, 1 ) );
                }
                break;
            }
            default:
            {
                // CompoundButton toggles itself before its click listeners run, so checked is
                // already the new state.
                boolean checked = viewHolder.selectionBox.isChecked();
                Logger2 logger = Logging.logger;
                logger.tag( TAG );
                logger.debug( "onCheckedChanged called with: episode = [%s], checked = [%s]", episode, checked );
                owner.displayedEpisodeActions.onPlaylistToggled( episode, checked );
                break;
            }
        }
    }
}
