package app.ui.fragments;

import de.calteto.android.domain.models.Episode;
import app.di.Preconditions;
import snackbar.TransientBar;
import snackbar.TransientBarCallback;
import app.viewmodel.EpisodeViewModel;

/**
 * Runs when a transient bar is dismissed. Unless the dismiss action is 1, it refreshes the
 * download state and removes the episode's download.
 */
public final class EpisodeSnackbarCallback
        extends TransientBarCallback
{
    public final FullScreenPlayerEpisodeFragment fragment;

    public EpisodeSnackbarCallback( FullScreenPlayerEpisodeFragment fragment )
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void dispatchDismissed( int action, Object snackbar )
    {
        onSnackbarDismissed( ( TransientBar ) snackbar, action );
    }

    @Override
    public final void onSnackbarDismissed( TransientBar snackbar, int action )
    {
        Preconditions.checkNotNullParameter( snackbar, "snackbar" );

        // Action 1 leaves the download untouched. Every other dismiss action removes it.
        if( action != 1 )
        {
            FullScreenPlayerEpisodeFragment fragment = this.fragment;
            fragment.updateDownloadState();
            EpisodeViewModel episodesViewModel = fragment.episodesViewModel;
            if( episodesViewModel == null )
            {
                Preconditions.throwUninitializedProperty( "episodesViewModel" );
                throw null;
            }

            Episode episode = fragment.episode;
            // The episode must be set by the time the bar is dismissed, otherwise the check
            // throws.
            Preconditions.checkNotNull( episode );
            episodesViewModel.removeEpisodeDownload( episode );
        }
    }
}
