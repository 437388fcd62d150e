/*
 * Download button with three states, idle, loading and finished, drawn as a Lottie animation plus
 * an optional ring ProgressBar. parseAttributes and createAnimationView supply XML flags and
 * inflated views to the AnimatedSwitchBase base, and initViews picks the animation file and
 * replays the stored state. The state codes double as Lottie frame numbers: frames 0 to 11 play
 * when loading starts and 11 to 20 when it finishes, so each setter limits the frame range before
 * seeking or playing.
 */
package de.calteto.android.appbase.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.airbnb.lottie.LottieAnimationView;

import de.calteto.getpodcast.R;

import app.di.Preconditions;

import logging.Logger;
import logging.Logging;

import progress.ProgressBarCompat;

import app.ui.resources.StyleableIds;

import app.ui.widget.AnimatedSwitchBase;
import app.ui.widget.ThemeMode;
import app.ui.widget.ViewMode;

public class DownloadButton extends AnimatedSwitchBase {

    /**
     * Each value is also a frame in the download animation, so changing one moves where the
     * animation stops.
     */
    private static final int INITIAL = 0;
    private static final int FINISHED = 20;
    private static final int LOADING = 11;

    public ProgressBar progressBar;
    /**
     * Read from styled attribute index 0; when false the ring is hidden in the idle and finished
     * states, but setLoadingState still shows it.
     */
    public boolean showCircle;
    public int currentState = INITIAL;

    public DownloadButton( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    private void setProgress( int progress ) {
        if ( progressBar != null ) {
            Logger logger = Logging.logger;
            logger.tag( "DownloadButton" );
            logger.info( "DownloadButton setProgress [%s]", progress );
            // The animated path is used only from Nougat up and only for non-zero values, so a
            // reset to 0 is applied instantly.
            if ( Preconditions.isAtLeastNougat() && progress != 0) {
                ProgressBarCompat.setProgressAnimated( progressBar, progress );
            }
            else {
                progressBar.setProgress( progress );
            }
        }
    }

    @Override
    public int[] getStyleable() {
        return StyleableIds.downloadButton;
    }
    @NonNull
    @Override
    public final Pair<ThemeMode, ViewMode> parseAttributes( TypedArray a ) {
        // Indexes follow StyleableIds.downloadButton: 0 showCircle, 1 view mode, 2 theme; missing
        // values default to false and 0.
        showCircle = a.getBoolean( 0, false );
        final ThemeMode theme = ThemeMode.fromValue( a.getInt( 2, 0 ) );
        final ViewMode viewMode = ViewMode.fromValue( a.getInt( 1, 0 ) );

        return new Pair<>(theme, viewMode);
    }

    @Override
    public final LottieAnimationView createAnimationView( Context context ) {
        inflate(context, R.layout.view_download_button , this);
        progressBar = (ProgressBar) findViewById(R.id.downloadProgress);
        return (LottieAnimationView) findViewById(R.id.downloadButtonLottie);
    }

    @Override
    public final void initViews() {
        // In edit mode the state setup is skipped.
        if ( !isInEditMode() ) {
            updateAnimation();
            if ( currentState == INITIAL ) {
                setInitialState();
            }
            else if ( currentState == LOADING ) {
                // currentState is already LOADING, so no frame is set; only the max frame, the
                // visible ring and progress 0 are applied.
                setLoadingState( 0, false );
            }
            else {
                // Any other value counts as finished; with FINISHED, setFinishedState neither
                // seeks nor plays and only reapplies the frame range, progress and ring.
                setFinishedState( false );
            }
        }
    }

    public final void updateAnimation() {
        // View mode ordinal 0 always uses the stage file; any other mode chooses by theme, and
        // ordinals other than 1 and 2 fall back to the auto file.
        if ( viewMode.ordinal() != 0 ) {
            // theme ordinal 1 is the light, 2 the dark theme
            switch ( theme.ordinal() ) {
                case 1:
                    animationView.setAnimation( R.raw.download_lightmode );
                    break;
                case 2:
                    animationView.setAnimation( R.raw.download_darkmode );
                    break;
                default:
                    animationView.setAnimation( R.raw.download_automode );
                    break;
            }
        }
        else {
            animationView.setAnimation( R.raw.download_stage );
        }
    }

    public final void setInitialState() {
        Logger logger = Logging.logger;
        logger.tag( "DownloadButton" );
        logger.debug( "setInitialState with mCurrentState = [%s], mShowCircle = [%s]", currentState, showCircle );

        // The animation file is reloaded only when arriving from another state; repeated idle
        // calls just seek to frame 0 again.
        if ( currentState != INITIAL ) {
            updateAnimation();
            currentState = INITIAL;
        }
        animationView.setMinAndMaxFrame( 0, 0 );
        animationView.setFrame( 0 );
        if ( showCircle ) {
            progressBar.setVisibility( View.VISIBLE );
            // In idle the ring is filled to 100 and tinted white in STAGE view mode, otherwise
            // with color_on_primary_variant.
            progressBar.setProgress(100);
            applyColorFilter(ContextCompat.getColor( getContext(), viewMode == ViewMode.STAGE ? android.R.color.white : R.color.color_on_primary_variant ));
        }
        else {
            progressBar.setVisibility( View.INVISIBLE );
        }
    }

    public final void setLoadingState( int progress, boolean autoPlay ) {
        Logger logger = Logging.logger;
        logger.tag( "DownloadButton" );
        logger.info( "setLoadingState with mCurrentState = [%s],progress = [%s], animated = [%s]"
                , currentState, progress, autoPlay);
        // Progress 100 goes to the finished state without reloading the file; coming from LOADING,
        // the completion frames still play.
        if ( progress == 100 ) {
            setFinishedState( false );
            return;
        }
        logger.tag( "DownloadButton" );
        logger.info( "setLoadingState progress %s  animated %s currentState %s", progress, autoPlay, currentState );
        // Caps the frame at LOADING, so frames past 11 never show while loading.
        animationView.setMaxFrame( LOADING );

        progressBar.setVisibility( View.VISIBLE );

        // Only a start from another state at progress 0 with autoplay plays frames 0 to 11; any
        // other entry from another state jumps to frame 11, and calls while already loading leave
        // the frame alone. For example, from idle at progress 40 the frame becomes 11 and the bar
        // shows 40.
        if ( autoPlay && currentState != LOADING && progress == 0 ) {
            animationView.setFrame( 0 );
            animationView.playAnimation();
        }
        else if ( currentState != LOADING ) {
            animationView.setFrame( LOADING );
        }
        // Removes the tint set by the idle or finished states so the bar uses its own drawable
        // colours while loading.
        if ( progressBar.getIndeterminateDrawable() != null ) {
            progressBar.getIndeterminateDrawable().clearColorFilter();
        }
        if ( progressBar.getProgressDrawable() != null ) {
            progressBar.getProgressDrawable().clearColorFilter();
        }

        setProgress( progress );
        // Updated only after the branches above, which compare against the previous state.
        currentState = LOADING;
    }

    public void setFinishedState( boolean autoPlay ) {
        Logger logger = Logging.logger;
        logger.tag( "DownloadButton" );
        logger.debug( "setFinishedState with mCurrentState = [%s], mShowCircle = [%s]", currentState, showCircle );

        setProgress( 100 );

        // From LOADING the completion plays from frame 11 to 20; from INITIAL it jumps straight to
        // frame 20 without playing.
        animationView.setMinAndMaxFrame( LOADING, FINISHED );
        if ( currentState == LOADING) {
            if ( autoPlay ) {
                updateAnimation();
            }
            animationView.setFrame( LOADING );
            animationView.playAnimation();
        }
        else if ( currentState == INITIAL ) {
            animationView.setFrame( FINISHED );
        }
        currentState = FINISHED;
        if ( showCircle ) {
            progressBar.setVisibility( View.VISIBLE );
            applyColorFilter(ContextCompat.getColor( getContext(), R.color.radio_accent ));
        }
        else {
            progressBar.setVisibility( View.INVISIBLE );
        }
    }

    public final void applyColorFilter(int color) {
        // SRC_IN keeps each drawable's alpha and replaces its colour, so the indeterminate and
        // progress drawables get the same tint.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        if ( progressBar.getIndeterminateDrawable() != null ) {
            progressBar.getIndeterminateDrawable().setColorFilter( color, mode );
        }
        if ( progressBar.getProgressDrawable() != null ) {
            progressBar.getProgressDrawable().setColorFilter( color, mode );
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    public int getProgress() {
        // Returns 0 until createAnimationView has found the bar.
        return progressBar == null ? 0 : progressBar.getProgress();
    }
}
