/*
 * Reacts when a snackbar on the episode detail header is dismissed. For any dismissal other than
 * event 1, it restarts the fragment's delayed castHintTask and rebinds the episode info while the
 * fragment has a view. It then asks episodePlayer to remove the episode's download.
 */
package app.ui.fragments;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class EpisodeDetailHandler extends BaseTransientBottomBar.BaseCallback<Snackbar>
{
    public final EpisodeDetailHeaderFragment fragment;


    public EpisodeDetailHandler( @NonNull EpisodeDetailHeaderFragment fragment )
    {
        this.fragment = fragment;
    }


    @Override
    public final void onDismissed( Snackbar snackbar, int command )
    {
        processMessage( snackbar, command );
    }


    public final void processMessage( @NonNull Snackbar msg, int command )
    {
        // Dismiss event 1 (the undo action) is ignored; every other one refreshes the header and
        // calls removeEpisodeDownload.
        if ( command != 1 )
        {
            if ( fragment.getView() != null )
            {
                if ( fragment.getView() != null )
                {
                    fragment.getView().removeCallbacks( fragment.castHintTask );
                    // removeCallbacks runs first, so at most one run is pending and the 500 ms
                    // always count from the latest dismissal.
                    fragment.getView().postDelayed( fragment.castHintTask, 500L );
                }

                fragment.bindEpisodeInfo();
            }

            // This call sits outside the view check, so the download is removed even after the
            // fragment's view is gone.
            fragment.episodePlayer.removeEpisodeDownload( fragment.episode );
        }
    }
}
