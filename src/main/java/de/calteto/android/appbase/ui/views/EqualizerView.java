/*
 * Switches between a looping Lottie equalizer and a static view. setPlayPause(int) turns a
 * PlaybackStateCompat state into a flag, and setPlayPause(boolean) shows the loop only when that
 * flag is true and MediaControllerHelper reports the hosting activity as playing. The activity is
 * found by unwrapping the view's context, and null is passed on when no Activity is found.
 */
package de.calteto.android.appbase.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import de.calteto.android.player.playback.MediaControllerHelper;
import de.calteto.getpodcast.R;

import logging.Logger;
import logging.Logging;

/**
 * Lottie animation showing the playing state:
 * - playing and activity playing -> looping animation
 * - otherwise -> static view
 */
public class EqualizerView extends RelativeLayout {

    public LottieAnimationView animationView;
    public View staticView;


    public EqualizerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_equalizer, this);
        animationView = findViewById( R.id.equalizer_animation );
        staticView = findViewById( R.id.equalizer_static );
    }

    public void setPlayPause(int state) {
        // Only STATE_PLAYING counts, so buffering, paused and stopped all give false; the activity
        // check then runs again inside the boolean overload.
        setPlayPause( state == PlaybackStateCompat.STATE_PLAYING && MediaControllerHelper.isActivityPlaying( getActivity() ) );
    }

    private Activity getActivity() {
        Context context = getContext();
        // Peels ContextWrapper layers until an Activity appears; a context that is not a wrapper
        // ends the loop and yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setPlayPause( boolean isPlay ) {
        // The view's context is unwrapped until the Activity is found, so a wrapping context is
        // accepted.
        boolean isActivityPlaying = MediaControllerHelper.isActivityPlaying( getActivity() );
        Logger logger = Logging.logger;
        logger.tag("EqualizerView");
        logger.debug("setPlaying called with [%s], [%s]", isPlay, isActivityPlaying);
        if ( isPlay && isActivityPlaying ) {
            staticView.setVisibility( View.GONE );
            animationView.setVisibility( View.VISIBLE );
            animationView.setAnimation( R.raw.equalizer_loop );
            animationView.setRepeatMode( LottieDrawable.RESTART  );
            animationView.setRepeatCount( LottieDrawable.INFINITE );
            // A loop that is already running is not started again.
            if (!animationView.isAnimating()) {
                animationView.playAnimation();
            }
        } else {
            animationView.setVisibility( View.GONE );
            staticView.setVisibility( View.VISIBLE );
            // The cast selects View.setAnimation(Animation), which clears a view animation rather
            // than a Lottie file; setImageDrawable(null) then removes the drawn Lottie frame.
            animationView.setAnimation( (Animation) null );
            animationView.setImageDrawable( null );
        }
    }
}
