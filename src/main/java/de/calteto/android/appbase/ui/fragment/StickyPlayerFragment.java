/*
 * Shows a compact player strip for the view model's active queue item and starts playback from it.
 * onCreateView looks up each required child view and wraps them in a binding object. onViewCreated
 * then sets the strip's visibility, play state and background image switcher, and starts observing
 * queue updates from the shared playerViewModel. Most methods reach their views through that
 * binding, so they depend on it being set between onCreateView and onDestroyView. playMedia makes
 * sure the media controller has a queue before handing the item to MediaControllerHelper, and sets
 * the button back to paused if playback does not start.
 */
package de.calteto.android.appbase.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.yo;
import com.google.android.material.datepicker.v_2;


import de.calteto.android.appbase.ui.views.EqualizerView;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.player.playback.MediaControllerHelper;
import de.calteto.getpodcast.R;

import app.di.Preconditions;

import java.util.Objects;

import java.util.List;


import logging.Logger2;

import app.playback.session.PlaybackListener;

import player.PlayerHolder;
import logging.Logging;

import views.ViewFinder;

import app.tracking2.TrackableModule;

import app.ui.fragments.GlideLoadListener;
import app.ui.fragments.ImageLoader;
import app.ui.fragments.ImageSwitcherFactory;
import app.ui.fragments.PlayableFragment;
import app.ui.fragments.StickyPlayerObserver;

import androidx.core.content.res.ResourcesCompat;

public class StickyPlayerFragment extends PlayableFragment implements PlayerHolder
{
    public static final int DEFAULT_INDEX = 0;

    public LiveData viewModelFactory;

    public yo binding;

    /**
     * Last icon URI bound. bindMediaDescription compares against it so that the logo and
     * background load only when the icon changes.
     */
    public Uri iconUri = null;
    /**
     * Set from Preconditions.hasFullProgress on each bind. When true, the progress bar is filled
     * to 100.
     */
    public boolean showProgress = true;
    /**
     * Starts as a stopped state with unknown position and speed 1. This gives updatePlayElements a
     * non-null state to show before any real update arrives.
     */
    public PlaybackStateCompat lastPlaybackState =
            new PlaybackStateCompat.Builder().setState( PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1 ).build();


    /*
     *      Lifecycle
     */

    @Override
    public final TrackableModule getStateStore()
    {
        return Module.PLAYER_STICKY;
    }

    /**
     * Each lookup runs only if the previous one succeeded. missingId is moved to the next id
     * before each lookup, so the first null result falls through to the throw with that id. For
     * example, if the equalizer is absent, missingId is R.id.equalizer when the nesting exits.
     */
    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.fragment_sticky_player, container, false );

        // id of the view currently looked up, used for the error message
        int missingId = R.id.arrow;
        ImageView arrow = ( ImageView ) ViewFinder.findChildById( R.id.arrow, view );
        if ( arrow != null )
        {
            missingId = R.id.equalizer;
            EqualizerView equalizer = ( EqualizerView ) ViewFinder.findChildById( R.id.equalizer, view );
            if ( equalizer != null )
            {
                missingId = R.id.progress_bar;
                ProgressBar progressBar = ( ProgressBar ) ViewFinder.findChildById( R.id.progress_bar, view );
                if ( progressBar != null )
                {
                    missingId = R.id.sticky_logo;
                    ImageView logo = ( ImageView ) ViewFinder.findChildById( R.id.sticky_logo, view );
                    if ( logo != null )
                    {
                        missingId = R.id.sticky_media_now_playing;
                        TextView nowPlaying = ( TextView ) ViewFinder.findChildById( R.id.sticky_media_now_playing, view );
                        if ( nowPlaying != null )
                        {
                            missingId = R.id.sticky_media_title;
                            TextView title = ( TextView ) ViewFinder.findChildById( R.id.sticky_media_title, view );
                            if ( title != null )
                            {
                                missingId = R.id.sticky_play;
                                PlayPauseButton playButton = ( PlayPauseButton ) ViewFinder.findChildById( R.id.sticky_play, view );
                                if ( playButton != null )
                                {
                                    missingId = R.id.sticky_player_background;
                                    ImageSwitcher background = ( ImageSwitcher ) ViewFinder.findChildById( R.id.sticky_player_background, view );
                                    if ( background != null )
                                    {
                                        // The inflated root must itself be a ConstraintLayout or
                                        // this cast fails. It is passed to the binding in two
                                        // argument positions.
                                        ConstraintLayout root = ( ConstraintLayout ) view;
                                        binding = new yo( root, arrow, equalizer, progressBar, logo, nowPlaying, title, playButton,
                                                background, root, 11 );
                                        return binding.f();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The resource name of missingId makes the
        // message name the absent view.
        String resourceName = view.getResources().getResourceName( missingId );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    /**
     * After the binding is cleared, methods that touch views must run only while a view exists.
     * setPlaying and resetPlayer check getView() first.
     */
    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        // Shows the strip only if the view model already has an active queue item. toggleView does
        // nothing if the visibility already matches.
        toggleView( getCurrentDescription() != null );

        ( ( ProgressBar ) binding.t ).setProgressDrawable( ResourcesCompat.getDrawable( getResources(), R.drawable.progress_bar, null ) );
        ( ( TextView ) binding.B ).setSelected( true );// for marquee

        Logger2 logger = Logging.logger;
        logger.tag( "StickyPlayerFragment" );
        logger.d( "Setting UI using last playback update [%s]", lastPlaybackState );
        // Applies lastPlaybackState to the play button and equalizer, so a recreated view shows
        // the last known state instead of the layout default.
        updatePlayElements();

        ( ( ImageSwitcher ) binding.M ).setFactory( new ImageSwitcherFactory( this, 1 ) );
        // Fade animations used when the background switcher swaps images. The factory set just
        // above supplies the switcher's child views.
        Animation enter = AnimationUtils.loadAnimation( getContext(), R.anim.anim_fade_in );
        Animation exit = AnimationUtils.loadAnimation( getContext(), R.anim.anim_fade_out );
        ( ( ImageSwitcher ) binding.M ).setInAnimation( enter );
        ( ( ImageSwitcher ) binding.M ).setOutAnimation( exit );

        // Observed with the view's lifecycle owner, so the observer stops once the view is
        // destroyed and the binding is cleared.
        playerViewModel.getQueueUpdates().observe( getViewLifecycleOwner(), new StickyPlayerObserver( this, 2 ) );
    }

    /*
     *     Business
     */

    /**
     * Plays the given media and sets up the playback queue first if the controller has none.
     *
     * @param contentId the media id of the element to play, can be station or podcast episode
     */
    @Override
    public final void playMedia( MediaIdentifier contentId )
    {
        super.playMedia( contentId );
        MediaDescriptionCompat current = getCurrentDescription();

        FragmentActivity activity = getActivity();
        // Nothing happens when the fragment is detached or there is no active item to play.
        if ( activity != null && current != null )
        {
            boolean needSetupQueue;
            boolean error;

            MediaControllerCompat controller = MediaControllerCompat.getMediaController( activity );
            // Without usable transport controls the queue cannot be inspected. error then forces
            // the queue to be set up anyway.
            if ( controller == null || controller.getTransportControls() == null )
            {
                needSetupQueue = false; // impossible to check the queue
                error = true;
                Logger2 logger = Logging.logger;
                logger.tag( "i" );
                logger.warn( "Checking queue for activity [%s] but controller was not ready: [%s]", activity, controller );
            }
            else
            {
                // The queue is rebuilt when it is null, empty, has an empty title, or is titled
                // with the localized alarm string.
                needSetupQueue = controller.getQueue() == null ||
                                 controller.getQueue().isEmpty() ||
                                 TextUtils.isEmpty( controller.getQueueTitle() ) ||
                                 controller.getQueueTitle().equals( activity.getString( R.string.word_alarm ) );

                error = false;
            }

            if ( needSetupQueue || error )
            {
                // Title comes from the playback session. If it is empty, a fallback is picked from
                // the active item's type: a STATION gets the stations word, and any other type
                // gets the episodes word.
                String queueTitle = playerViewModel.playbackSession.getQueueTitle();

                if ( TextUtils.isEmpty( queueTitle ) && Preconditions.toMediaIdentifier( getCurrentDescription() ) != null )
                {
                    if ( Preconditions.toMediaIdentifier( getCurrentDescription() ).getType() == MediaType.STATION )
                    {
                        queueTitle = getString( R.string.word_stations );
                    }
                    else
                    {
                        queueTitle = getString( R.string.word_episodes );
                    }
                }

                // The latest value of the queue LiveData is used. It is null if nothing has been
                // posted yet.
                List queueItems = ( List ) playerViewModel.getQueueUpdates().getValue();
                MediaControllerHelper.setupQueueIfNotEmpty( activity, queueTitle, queueItems );
            }

            // The activity is cast to PlaybackListener, so the host must implement it. A false
            // result resets the button to paused.
            if ( !MediaControllerHelper.playMedia( activity, current, ( PlaybackListener ) activity ) )
            {
                resetPlayer();
            }
        }
    }

    /**
     * Returns null when the view model has no active queue item.
     */
    public final MediaDescriptionCompat getCurrentDescription()
    {
        MediaSessionCompat.QueueItem qi = playerViewModel.getActiveQueueItem();
        return qi == null ? null : qi.getDescription();
    }


    /**
     * Visibility changes only when it differs from the request and the fragment has both a view
     * and an activity. For example, show=true on a VISIBLE view returns early.
     */
    public final void toggleView( boolean show )
    {
        Logger2 logger = Logging.logger;
        logger.tag( "StickyPlayerFragment" );
        logger.d( "toggleView called with: show = [%s]", show );

        View view = getView();
        if ( view != null && getActivity() != null )
        {
            if ( show == ( view.getVisibility() == View.VISIBLE ) )
            {
                return;
            }

            if ( show )
            {
                showStickyPlayer();
            }
            else
            {
                hideStickyPlayer();
            }
        }
    }

    /**
     * Also makes the activity's sticky_player_fragment and fsp_view_pager views visible, so both
     * ids must exist in the activity layout. The root's click listener is reassigned each time the
     * strip is shown.
     */
    private void showStickyPlayer()
    {
        Logger2 logger = Logging.logger;
        logger.tag( "StickyPlayerFragment" );
        logger.d( "showStickyPlayer called" );
        binding.f().setVisibility( View.VISIBLE );
        Activity a = requireActivity();
        a.findViewById( R.id.sticky_player_fragment ).setVisibility( View.VISIBLE );
        a.findViewById( R.id.fsp_view_pager ).setVisibility( View.VISIBLE );
        binding.f().setOnClickListener( new v_2( this, 22 ) );
    }

    /**
     * Uses INVISIBLE, so the strip keeps its layout space. The activity views made visible in
     * showStickyPlayer are left unchanged.
     */
    private void hideStickyPlayer()
    {
        Logger2 logger = Logging.logger;
        logger.tag( "StickyPlayerFragment" );
        logger.d( "hideStickyPlayer called" );
        requireView().setVisibility( View.INVISIBLE );
    }

    /**
     * Dims the play button while playing. Skipped when the view is gone, because the binding is
     * null then.
     */
    public final void setPlaying( boolean isPlaying )
    {
        if ( getView() != null )
        {
            ( ( PlayPauseButton ) binding.L ).setDimmed( isPlaying );
        }
    }

    /**
     * Null text is ignored rather than clearing the line. Newlines become spaces to keep one
     * marquee line, so "Artist\nSong" shows as "Artist Song". setText and the log run only when
     * the text actually differs.
     */
    public final void updateNowPlaying( String nowPlaying )
    {
        if ( nowPlaying != null )
        {
            nowPlaying = nowPlaying.replace( "\n", " " );

            if ( !Objects.equals( ( ( TextView ) binding.B ).getText(), nowPlaying ) )
            {
                Logger2 logger = Logging.logger;
                logger.tag( "StickyPlayerFragment" );
                logger.d( "updateNowPlaying called with: nowPlaying = [%s]", nowPlaying );
                ( ( TextView ) binding.B ).setText( nowPlaying );
            }
        }
    }

    /**
     * Sends the same state int to both the play button and the equalizer. A null state leaves both
     * untouched.
     */
    public final void updatePlayElements()
    {
        if ( lastPlaybackState != null )
        {
            Logger2 logger = Logging.logger;
            logger.tag( "StickyPlayerFragment" );
            logger.d( "updatePlayElements: [%s]", lastPlaybackState.getState() );
            ( ( PlayPauseButton ) binding.L ).onPlaybackStateChanged( lastPlaybackState.getState() );
            ( ( EqualizerView ) binding.d ).setPlayPause( lastPlaybackState.getState() );
        }
    }

    /**
     * Fills the title, logo, background and progress from description, then shows the strip. Both
     * description and the binding must be non-null.
     */
    public final void bindMediaDescription( MediaDescriptionCompat description )
    {
        showProgress = Preconditions.hasFullProgress( description );

        ( ( TextView ) binding.I ).setText( description.getTitle() );

        // A null icon always takes this branch, so the logo and background are requested with a
        // null URI on every bind that has no icon.
        if ( description.getIconUri() == null || !description.getIconUri().equals( iconUri ) )
        {
            iconUri = description.getIconUri();
            Context ctx = getContext();
            // iconUri is already updated at this point. If there is no context, a later bind with
            // the same icon will not load these images.
            if ( ctx != null )
            {
                Uri logoUri = iconUri;
                ImageView logoView = ( ImageView ) binding.A;
                ImageLoader.loadImage( ctx, logoUri != null ? logoUri.toString() : null ).into( logoView );

                Uri backgroundUri = iconUri;
                Logger2 logger = Logging.logger;
                logger.tag( "StickyPlayerFragment" );
                logger.d( "updateBackground called with [%s]", backgroundUri );
                // only reload the background when the image switcher shows another image
                if ( ( ( ImageSwitcher ) binding.M ).getTag() == null || !( ( ImageSwitcher ) binding.M ).getTag().equals( backgroundUri ) )
                {
                    // Loaded at its original size; the listener puts the image into the switcher.
                    Glide.with( this ).load( backgroundUri )
                            .apply( ImageLoader.requestOptions( requireContext() ) ).centerCrop()
                            .listener( new GlideLoadListener( this, backgroundUri, 0 ) )
                            .submit();
                }
            }
        }

        // Only ever fills the bar. When showProgress is false, the bar keeps its earlier value.
        if ( showProgress )
        {
            ( ( ProgressBar ) binding.t ).setProgress( 100 );
        }

        toggleView( true );

        // The button gets the identifier of the view model's active queue item, not one taken from
        // description. It reports clicks to this fragment.
        PlayPauseButton button = ( PlayPauseButton ) binding.L;
        button.mediaIdentifier = Preconditions.toMediaIdentifier( getCurrentDescription() );
        button.playPauseListener = this;
    }


    /*
     *      Base
     */

    @Override
    public final Observer getPrimaryObserver()
    {
        // Both observers are the same class and differ only in the index passed with this
        // fragment.
        return new StickyPlayerObserver( this, 0 );
    }

    @Override
    public final Observer getSecondaryObserver()
    {
        return new StickyPlayerObserver( this, 1 );
    }

    /**
     * Used when playback could not start. Returns the button to paused if the view still exists.
     */
    @Override
    public final void resetPlayer()
    {
        if ( getView() != null )
        {
            ( ( PlayPauseButton ) binding.L ).setPaused();
        }
    }
}
