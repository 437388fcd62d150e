/*
 * Snackbar callback for the full-screen player's episode. When the snackbar is dismissed in any
 * way other than its action, it posts a delayed update on the fragment and asks the episode view
 * model to remove the episode's download.
 */
package app.ui.fragments;

import de.calteto.android.domain.models.Episode;
import app.di.Preconditions;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import app.viewmodel.EpisodeViewModel;

public final class EpisodeSnackbarCallback
        extends BaseTransientBottomBar.BaseCallback<Snackbar>
{
    public final FullScreenPlayerEpisodeFragment fragment;

    public EpisodeSnackbarCallback( FullScreenPlayerEpisodeFragment fragment )
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed( Snackbar snackbar, int action )
    {
        onSnackbarDismissed( snackbar, action );
    }

    public final void onSnackbarDismissed( Snackbar snackbar, int action )
    {
        Preconditions.checkNotNullParameter( snackbar, "snackbar" );

        // Action 1 is Snackbar's DISMISS_EVENT_ACTION, meaning the action button was pressed. In
        // that case nothing is removed.
        if( action != 1 )
        {
            FullScreenPlayerEpisodeFragment fragment = this.fragment;
            // The delayed update is posted before the view model check, so it runs even when the
            // uninitialized-property error is thrown next.
            fragment.postDelayedUpdate();
            EpisodeViewModel episodesViewModel = fragment.episodesViewModel;
            if( episodesViewModel == null )
            {
                Preconditions.throwUninitializedProperty( "episodesViewModel" );
                throw null;
            }

            // The fragment's episode must be non-null at this point. checkNotNull enforces it
            // before the download is removed.
            Episode episode = fragment.episode;
            Preconditions.checkNotNull( episode );
            episodesViewModel.removeEpisodeDownload( episode );
        }
    }
}
