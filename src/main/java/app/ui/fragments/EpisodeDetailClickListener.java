/*
 * Click handler for the episode detail header, where the kind field picks the action. Kind 0 plays
 * the Lottie animation on the clicked view and then calls the fragment's onPlayableAction. Any
 * other kind toggles the episode's download. Each branch reads and writes state on the shared
 * EpisodeDetailHeaderFragment, such as its episode, download button, player and feedback
 * listeners.
 */
package app.ui.fragments;

import android.view.View;

import app.callbacks.DownloadProgressCallback;
import com.airbnb.lottie.LottieAnimationView;

import de.calteto.android.appbase.ui.views.DownloadButton;
import de.calteto.android.domain.consts.Feature;
import de.calteto.android.domain.models.Episode;
import app.feedback2.FeedbackUtils;
import app.playback.session.PlaybackListener;
import app.tracking3.Screen;

public final class EpisodeDetailClickListener implements View.OnClickListener
{
    public final int kind;
    public final EpisodeDetailHeaderFragment fragment;

    public EpisodeDetailClickListener( EpisodeDetailHeaderFragment fragment, int kind )
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick( View view )
    {
        int kind = this.kind;
        EpisodeDetailHeaderFragment fragment = this.fragment;
        switch( kind )
        {
            case 0:
            {
                int initialState = EpisodeDetailHeaderFragment.INITIAL_STATE;
                // The clicked view must be the LottieAnimationView. Its animation starts before
                // the fragment acts.
                LottieAnimationView lottieAnimationView = ( LottieAnimationView ) view;
                lottieAnimationView.playAnimation();
                fragment.onPlayableAction();
                break;
            }

            default:
            {
                // Start a download when idle, otherwise delete the existing one
                if( ( ( DownloadButton ) fragment.binding.A ).getCurrentState() == 0 )
                {
                    ( ( DownloadButton ) fragment.binding.A ).setLoadingState( 0, true );

                    // The button is put into loading state before the episode is checked. When the
                    // episode is null, no download starts.
                    Episode episode = fragment.episode;
                    if( episode != null )
                    {
                        Feature.Usage usage = fragment.episodePlayer.downloadEpisode( fragment.requireContext(),
                                                                                      episode );
                        PlaybackListener playbackListener = fragment.playerListener;
                        Screen screen = Screen.HOME;
                        // Feedback for the returned download usage is shown only when applyOption
                        // for episode_detail with true returns true.
                        if( playbackListener.applyOption( "episode_detail", true ) )
                        {
                            FeedbackUtils.showUsageFeedback( usage, fragment.getChildFragmentManager(), fragment.getContentView(),
                                                             fragment.mainActivityListener );
                        }
                    }
                }
                else if( fragment.episode != null )
                {
                    // The flag is set and the progress is read before the button is reset, so
                    // DownloadProgressCallback gets the progress from before the delete.
                    fragment.downloadDeleted = true;
                    int progress = ( ( DownloadButton ) fragment.binding.A ).getProgress();
                    ( ( DownloadButton ) fragment.binding.A ).setInitialState();
                    // The undo snackbar needs an attached view. applyOption runs either way.
                    if( fragment.getView() != null )
                    {
                        FeedbackUtils.showDeleteSnackbar( fragment.getContentView(), new EpisodeDetailHandler( fragment ),
                                                          new DownloadProgressCallback( fragment, progress, 2 ) );
                    }
                    fragment.playerListener.applyOption( "episode_detail", false );
                }
                break;
            }
        }
    }
}
