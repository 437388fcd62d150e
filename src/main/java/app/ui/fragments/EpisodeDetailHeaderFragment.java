/*
 * Shows the header of an episode detail screen: title, duration, release date, play/pause button,
 * download button, equalizer and seek bar. onCreateView looks up every required view and builds
 * binding. onViewCreated then wires the seek bar and button listeners and observes position
 * updates, and bindEpisodeInfo fills the views from episode. updatePlaybackState and
 * updateSeekProgress bring those views up to date from playback state and position, and the seek
 * bar stays usable only while this episode is the current media. playMedia sets up a one-item
 * queue when needed and starts playback, and it turns the button back to paused if starting fails.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.di.AppComponentImpl;
import app.di.Preconditions;
import util.Durations;
import logging.Logger;
import logging.Logging;
import mediastate.PlaybackIdentifiers;
import androidx.viewbinding.ViewBindings;
import app.viewmodel.EpisodeViewModel;
import app.ui2.ViewUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.w20;

import de.calteto.android.appbase.ui.views.DownloadButton;
import de.calteto.android.appbase.ui.views.EqualizerView;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.data.media.MediaBuilderCore;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.player.playback.MediaControllerHelper;
import de.calteto.getpodcast.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class EpisodeDetailHeaderFragment extends DetailHeaderFragment
{
    public static final int INITIAL_STATE = 0;

    /**
     * The episode being shown. bindEpisodeInfo requires it to be non-null, while playMedia,
     * updateSeekProgress, onPlayableAction and the seek listener do nothing without it.
     */
    public Episode episode;

    /**
     * Set in injectDependencies; EpisodeDetailHandler calls its removeEpisodeDownload after a
     * snackbar is dismissed.
     */
    public EpisodeViewModel episodePlayer;

    /**
     * Passed to toEpisodeDescription each time a media description is built.
     */
    public boolean isAdAllowed;

    /**
     * True while the user drags the thumb, so updateSeekProgress leaves the bar alone and position
     * updates do not pull the thumb from under the finger.
     */
    public boolean userSeeking = false;

    /**
     * Set while a deleted download can still be restored from the snackbar; castHintTask clears it
     * 500 ms after the last snackbar event (EpisodeDetailHandler), as BasePlayerFragment's
     * updateRunnable does for the full-screen player.
     */
    public boolean downloadDeleted;
    /**
     * Only ever resets downloadDeleted to false, so the next bindEpisodeInfo redraws the download
     * button.
     */
    public final Runnable castHintTask = () -> downloadDeleted = false;

    /**
     * Built from the views found in onCreateView and nulled in onDestroyView, so every method that
     * reads it must run only while a view exists.
     */
    public w20 binding;

    /**
     * The header's seek bar (the merged androidx.preference.h_2 kind 1 held here): userSeeking is set while the thumb
     * is held, and on release the player seeks to the chosen percentage of the episode, as the full-screen player's
     * SeekBarListener does.
     */
    public final android.widget.SeekBar.OnSeekBarChangeListener seekBarListener = new android.widget.SeekBar.OnSeekBarChangeListener()
    {
        // Progress changes during a drag are ignored; seeking happens only on release.
        @Override
        public void onProgressChanged( android.widget.SeekBar seekBar, int progress, boolean fromUser )
        {
        }

        @Override
        public void onStartTrackingTouch( android.widget.SeekBar seekBar )
        {
            userSeeking = true;
        }

        @Override
        public void onStopTrackingTouch( android.widget.SeekBar seekBar )
        {
            userSeeking = false;
            // The getActivity check keeps requireActivity below from throwing once the fragment is
            // detached.
            if ( episode != null && getActivity() != null )
            {
                long durationMillis = TimeUnit.SECONDS.toMillis( episode.getDuration() );
                // Progress is treated as a percentage, the same scale updateSeekProgress uses. For
                // example, 3600 s becomes 3,600,000 ms, and 3,600,000 / 100 * 25 = 900,000 ms, a
                // quarter of the way in.
                MediaControllerHelper.seekTo2( requireActivity(), durationMillis / 100 * seekBar.getProgress() );
            }
        }
    };

    /**
     * Fills the inherited preference, player and view model fields plus episodePlayer from the
     * component. It must run before onViewCreated and onDestroyView, which use playerViewModel.
     */
    @Override
    public final void injectDependencies( @NonNull AppComponentImpl appComponent )
    {
        preferences = appComponent.preferences.get();
        playerViewModel = appComponent.playerController.get();
        viewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory) appComponent.mediaViewModel.get();
        viewModel3 = (app.viewmodel.PlayableViewModel) appComponent.adsController.get();
        episodePlayer = appComponent.playbackViewModel.get();
    }


    @Override
    public final void readArguments( @Nullable Bundle arguments )
    {
        Logger logger = Logging.logger;
        logger.tag( "k0" );
        logger.debug( "parseArguments called with: arguments = [%s]", arguments );

        super.readArguments( arguments );
        // With null arguments, isAdAllowed keeps its field default of false. A bundle that lacks
        // the key yields true instead.
        if ( arguments != null )
        {
            isAdAllowed = arguments.getBoolean( "BUNDLE_KEY_IS_AD_ALLOWED", true );
        }
    }


    /**
     * Returns an EpisodeStateObserver of kind 1, as opposed to the kind 0 one that onViewCreated
     * attaches to position updates.
     */
    @Override
    public final Observer getSecondaryObserver() {
        return new EpisodeStateObserver( this, 1 );
    }


    @Override
    public final void playMedia( MediaIdentifier toMediaIdentifier )
    {
        // Without an episode, nothing is played and the superclass is not called.
        if ( episode == null )
        {
            return;
        }

        super.playMedia( toMediaIdentifier );

        ( ( PlayPauseButton ) binding.B ).setBuffering();

        // If the controller's queue already carries the parent title, the queue is kept as it is.
        // Otherwise a queue holding only this episode is set before playing.
        boolean result = MediaControllerHelper.isQueueTitle( requireActivity(), episode.getParentTitle() );
        if ( !result )
        {
            String queueTitle = episode.getParentTitle();

            // A missing or whitespace-only title falls back to the generic podcast label
            boolean blank = true;
            if ( queueTitle != null )
            {
                int index = 0;
                while ( index < queueTitle.length() )
                {
                    // The walk goes by code point, so a supplementary character counts as one. For
                    // example, "  " stays blank and falls back to the generic label, while " A"
                    // stops at index 1.
                    int codePoint = queueTitle.codePointAt( index );
                    if ( !Character.isWhitespace( codePoint ) )
                    {
                        blank = false;
                        break;
                    }
                    index += Character.charCount( codePoint );
                }
            }
            if ( blank )
            {
                queueTitle = getString( R.string.word_podcast );
            }

            FragmentActivity activity = getActivity();
            // The queue is set only while the fragment is attached to an activity.
            if ( activity != null )
            {
                ArrayList list = new ArrayList<>();
                list.add( MediaBuilderCore.toEpisodeDescription( episode, isAdAllowed ).getDescription() );
                MediaControllerHelper.setQueue( activity, queueTitle, list );
            }
        }

        // playerListener is passed along. A false return means playback did not start, so the
        // button that was set to buffering above goes back to paused.
        if ( ! MediaControllerHelper.playFromDescription( requireActivity(),
                                        MediaBuilderCore.toEpisodeDescription( episode, isAdAllowed ).getDescription(),
                                        playerListener ) )
        {
            resetPlayer();
        }
    }

    /**
     * Returns binding's layout view as the header ConstraintLayout, so binding must already exist.
     */
    @NonNull
    @Override
    public final ConstraintLayout createHeaderLayout()
    {
        return ( ConstraintLayout ) binding.t;
    }


    @Override
    public final void resetPlayer()
    {
        // The view check keeps this from reaching binding after the view is destroyed.
        if ( getView() != null )
        {
            ( ( PlayPauseButton ) binding.B ).setPaused();
        }
    }


    @Override
    public final View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
    {
        super.onCreateView( inflater, container, savedInstanceState );

        // The layout is inflated without being attached; the container only supplies layout
        // parameters.
        final View v = inflater.inflate( R.layout.fragment_detail_header_episode, container, false );
        // id always holds the ID currently being looked up, so when a lookup returns null the
        // exception below names that exact view.
        int id = R.id.detail_description_container;

        final LinearLayout descriptionContainer = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(v, id);
        if (descriptionContainer != null) {

            id = R.id.detail_episode_duration;

            final AppCompatTextView duration = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(v, id);
            if (duration != null) {

                id = R.id.detail_episode_releasedate;

                final AppCompatTextView releasedate = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                if (releasedate != null) {

                    id = R.id.detail_foreground_container;

                    final ConstraintLayout foregroundContainer = (ConstraintLayout)androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                    if (foregroundContainer != null) {

                        id = R.id.detail_header_download;

                        final DownloadButton headerDownload = (DownloadButton)androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                        if (headerDownload != null) {

                            id = R.id.detail_header_play;

                            final PlayPauseButton headerPlay = (PlayPauseButton)androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                            if (headerPlay != null) {

                                id = R.id.detail_header_share;

                                final LottieAnimationView headerShare = (LottieAnimationView)androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                                if (headerShare != null) {

                                    id = R.id.detail_seekbar;

                                    final AppCompatSeekBar seekbar = (AppCompatSeekBar)androidx.viewbinding.ViewBindings.findChildViewById(v, id);

                                    if (seekbar != null) {

                                        id = R.id.detail_title_container;

                                        LinearLayout titleContainer = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(v, id);

                                        if (titleContainer != null) {

                                            id = R.id.episodeTitle;

                                            final AppCompatTextView title = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(v, id);

                                            if (title != null) {

                                                id = R.id.equalizer;

                                                final EqualizerView equalizer = (EqualizerView)androidx.viewbinding.ViewBindings.findChildViewById(v, id);
                                                if (equalizer != null) {

                                                    id = R.id.header_baseline;

                                                    final Space headerBase = (Space)androidx.viewbinding.ViewBindings.findChildViewById(v, id);

                                                    if (headerBase != null) {

                                                        id = R.id.header_baseline_spacer;

                                                        final Space headerBaselineSpace = (Space)androidx.viewbinding.ViewBindings.findChildViewById(v, id);

                                                        if (headerBaselineSpace != null) {

                                                            id = R.id.seekbar_spacer_bottom;

                                                            final Space spacerBottom = (Space)androidx.viewbinding.ViewBindings.findChildViewById(v, id);

                                                            if (spacerBottom != null) {

                                                                id = R.id.seekbar_spacer_top;

                                                                final Space spacerTop = (Space)androidx.viewbinding.ViewBindings.findChildViewById(v, id);

                                                                if (spacerTop != null) {
                                                                    // Reached only when all fifteen child views exist.
                                                                    // The root is cast to ConstraintLayout, so the
                                                                    // layout's root must be one.
                                                                    this.binding = new w20((ConstraintLayout)v, descriptionContainer, duration, releasedate, foregroundContainer, headerDownload, headerPlay, headerShare, seekbar, titleContainer, title, equalizer, headerBase, headerBaselineSpace, spacerBottom, spacerTop);
                                                                    return v;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if detail_episode_releasedate is absent, the nested checks stop there and
        // its full resource name ends the message.
        final String missingId = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }



    /**
     * Position observers are removed for this view's lifecycle owner before super runs. binding is
     * nulled last, so nothing keeps the destroyed views.
     */
    @Override
    public final void onDestroyView()
    {
        playerViewModel.getPositionUpdates().removeObservers( getViewLifecycleOwner() );

        super.onDestroyView();
        binding = null;
    }


    @Override
    public final void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        ( ( AppCompatSeekBar ) binding.L ).setOnSeekBarChangeListener( seekBarListener );

        // This observer is tied to the view's lifecycle owner, matching the removal in
        // onDestroyView.
        playerViewModel.getPositionUpdates().observe( getViewLifecycleOwner(), new EpisodeStateObserver( this, 0 ) );

        ( ( DownloadButton ) binding.A ).setOnClickListener( new EpisodeDetailClickListener( this, 1 ) );

        ( ( LottieAnimationView ) binding.I ).setOnClickListener( new EpisodeDetailClickListener( this, 0 ) );
    }


    /**
     * Dims the play button when the flag is true and undims it when false. Nothing happens without
     * a view, because binding would be null.
     */
    @Override
    public final void showAdLoading( boolean isPlaying )
    {
        if ( getView() != null )
        {
            ( ( PlayPauseButton ) binding.B ).setDimmed( isPlaying );
        }
    }


    /**
     * Passes the context, the isShareSeo preference and the episode on; does nothing until an
     * episode is set.
     */
    @Override
    public final void onPlayableAction()
    {
        if ( episode != null )
        {
            com.google.android.play.core.appupdate.b_2.B( requireContext(), preferences.isShareSeo(), episode );
        }
    }


    public final void updatePlaybackState( PlaybackStateCompat stateCompat )
    {
        // The header counts as active only when the state's media identifier equals this
        // episode's. A null state, or another item as the current media, falls to the else branch.
        if ( stateCompat != null && episode != null && episode.getMediaIdentifier().equals( PlaybackIdentifiers.getMediaIdentifier( stateCompat ) ) )
        {
            if ( episode != null )
            {
                ( ( EqualizerView ) binding.O ).setPlayPause( stateCompat.getState() );
            }

            ( ( PlayPauseButton ) binding.B ).onPlaybackStateChanged( stateCompat.getState() );

            setSeekBarEnabled( true );
        }
        else
        {
            // Any other state disables the seek bar and fades it to 0.3 alpha, and it stops the
            // equalizer and pauses the button.
            setSeekBarEnabled( false );

            ( ( EqualizerView ) binding.O ).setPlayPause( false );
            ( ( PlayPauseButton ) binding.B ).setPaused();
        }
    }


    /**
     * Requires a non-null episode and binding. EpisodeDetailHandler calls it after a snackbar
     * dismissal, and it makes this fragment the play button's listener for the episode's media
     * identifier.
     */
    public final void bindEpisodeInfo()
    {
        ( ( AppCompatTextView ) binding.N ).setText( episode.getTitle() );
        // Values for applyHangingIndent: with equalizer_size s and equalizer_text_margin_start m,
        // the start margin is s + m and the compensation is s. For example, 24 and 8 give 32 and
        // 24.
        int equalizerMarginStart = getResources().getDimensionPixelSize( R.dimen.equalizer_size ) + getResources().getDimensionPixelSize( R.dimen.equalizer_text_margin_start );
        int equalizerCompensation = getResources().getDimensionPixelSize( R.dimen.equalizer_size );
        ViewUtils.applyHangingIndent( equalizerCompensation, equalizerMarginStart, ( AppCompatTextView ) binding.N );

        AppCompatTextView duration = ( AppCompatTextView ) binding.c;
        // A zero or negative duration hides the field with GONE, so it takes no space.
        if ( episode.getDuration() <= 0 )
        {
            duration.setVisibility( View.GONE );
        }
        else
        {
            duration.setText( Durations.formatDurationSeconds( episode.getDuration() ) );
            duration.setVisibility( View.VISIBLE );
        }

        ( ( AppCompatTextView ) binding.d ).setText( com.bumptech.glide.f_2.F( requireContext(), episode.getPublishDate() ) );

        PlayPauseButton playButton = ( PlayPauseButton ) binding.B;
        playButton.mediaIdentifier = episode.getMediaIdentifier();
        playButton.playPauseListener = this;

        // The download button shows the episode's download (loading, or finished at 100), as the full-screen player's
        // does (EpisodeUpdateHandler), unless a deleted download can still be restored from its snackbar.
        if ( ! downloadDeleted )
        {
            // A requested download shows its current progress; otherwise the button goes back to
            // its initial state.
            if ( episode.getUserState().isDownloadRequested() )
            {
                ( ( DownloadButton ) binding.A ).setLoadingState( episode.getUserState().getDownloadProgress(), false );
            }
            else
            {
                ( ( DownloadButton ) binding.A ).setInitialState();
            }
        }
    }


    /**
     * currentPosition is treated as milliseconds and compared to the duration converted from
     * seconds. For example, 900,000 ms into a 3600 s episode gives 0.25, which is progress 25.
     */
    public final void updateSeekProgress( long currentPosition )
    {
        if ( ! userSeeking && episode != null )
        {
            final long totalDuration = TimeUnit.SECONDS.toMillis( episode.getDuration() );
            final int progress;

            // A zero or negative duration yields progress 0 rather than dividing by it.
            if ( totalDuration > 0 )
            {
                double currentProgress = ( double ) currentPosition / ( double ) totalDuration;
                // The cast truncates, so 0.999 shows as 99, not 100.
                progress = ( int ) ( currentProgress * (double) 100 );
            }
            else
            {
                progress = 0;
            }

            // The animated setProgress overload is used only when canAnimateProgress allows it.
            if ( Preconditions.canAnimateProgress() )
            {
                ( ( AppCompatSeekBar ) binding.L ).setProgress( progress, true );
            }
            else
            {
                ( ( AppCompatSeekBar ) binding.L ).setProgress( progress );
            }
        }
    }


    /**
     * A disabled bar is also faded to 30 % opacity so its state can be seen; an enabled bar
     * returns to full opacity.
     */
    public final void setSeekBarEnabled( boolean isEnabled )
    {
        ( ( AppCompatSeekBar ) binding.L ).setEnabled( isEnabled );

        if ( isEnabled )
        {
            ( ( AppCompatSeekBar ) binding.L ).setAlpha( 1F );
        }
        else
        {
            ( ( AppCompatSeekBar ) binding.L ).setAlpha( 0.3F );
        }
    }
}
