/*
 * Base for detail headers whose subclasses supply the favorite button, the play/pause button, the
 * share button and the action sheet through the abstract getters. onViewCreated makes this
 * fragment the favorite button's interaction listener and makes the share button open the sheet,
 * and onDestroyView detaches the listener again. A toggle saves the favorite through viewModel3
 * and then shows feedback. readArguments adds the playable identifier that these favorite calls
 * use.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.feedback2.FeedbackUtils;
import interaction.PlayerCallbacks;
import logging.Logger;
import logging.Logging;
import app.sheet.ItemListBottomSheet;
import app.ui.widget.AnimatedToggle;
import app.ui.widget.AnimationEndListener;

import com.airbnb.lottie.LottieAnimationView;

import de.calteto.android.appbase.ui.views.FavoriteButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.domain.consts.Feature;
import de.calteto.android.domain.consts.PlayableIdentifier;

/**
 * Detail header that handles favorite toggling and its action sheet (sharing is one of its rows).
 * The start, resume and clear playback callbacks do nothing.
 */
public abstract class FavoriteAwareFragment extends DetailHeaderFragment implements PlayerCallbacks
{
    public static final int DEFAULT_STATE = PlaybackStateCompat.STATE_NONE;

    /**
     * Read from the arguments and passed to setFavoriteValue and the feedback. It stays null when
     * no arguments arrive.
     */
    public PlayableIdentifier playableIdentifier;

    /**
     * Supplies the sheet shown when the share button is tapped; it is stored in actionSheet before
     * it is shown.
     */
    public abstract ItemListBottomSheet getPlayableViewModel();

    public abstract FavoriteButton getFavoriteButton();

    public abstract PlayPauseButton getPlayPauseButton();

    public abstract LottieAnimationView getShareButton();


    @Override
    public final void resetPlayer()
    {
        // Skipped without a view, so no button is touched after the view is destroyed.
        if ( getView() != null )
        {
            getPlayPauseButton().setPaused();
        }
    }


    @Override
    public void readArguments( @Nullable Bundle arguments )
    {
        super.readArguments( arguments );
        if ( arguments != null )
        {
            // With null arguments, playableIdentifier keeps whatever value it already had.
            playableIdentifier = arguments.getParcelable( "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER" );
        }
    }


    @Override
    public final void onPlaybackStarted() { }


    @Override
    public final void onPlaybackResumed() { }


    @Override
    public final void onPlaybackCleared() { }


    @Override
    public void onDestroyView()
    {
        // Clearing the listener before super keeps toggles from reaching a fragment whose view is
        // gone.
        getFavoriteButton().setInteractionListener( null );
        super.onDestroyView();
    }


    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        getFavoriteButton().setInteractionListener( this );

        LottieAnimationView shareButton = getShareButton();
        shareButton.addAnimatorListener( new AnimationEndListener( shareButton, 1 ) );
        // The more button shows the screen's action sheet; its share row shares.
        shareButton.setOnClickListener(v -> {
            actionSheet = getPlayableViewModel();
            // The simple class name serves as the sheet's tag in the child fragment manager.
            actionSheet.show( getChildFragmentManager(), ItemListBottomSheet.class.getSimpleName() );
        });
    }


    @Override
    public void onFavoriteToggled( AnimatedToggle button, boolean enabled )
    {
        // Only FavoriteButton toggles count, and only once playable has loaded, because its
        // subscription state is passed along.
        if ( ( button instanceof FavoriteButton ) && playable != null )
        {
            Logger logger = Logging.logger;
            logger.tag( "k2" );
            logger.info( "saveFavorite called with: enabled = [%s]", enabled );
            Feature.Usage usage = viewModel3.setFavoriteValue( playableIdentifier, enabled, playable.isSubscribed() );

            // ADDED is swapped for ADDED_SPECIAL before the feedback is shown; any other usage
            // value passes through unchanged.
            boolean actionAdded = usage == Feature.Usage.ADDED;
            if ( actionAdded )
            {
                usage = Feature.Usage.ADDED_SPECIAL;
            }

            FeedbackUtils.showFavoriteFeedback( usage, playableIdentifier, getChildFragmentManager(), getContentView(), mainActivityListener );
        }
    }
}
