/*
 * Shows a Lottie play/pause animation and tracks one of three display states: paused, buffering or
 * playing. A click goes through handleClick. From paused it shows buffering and asks
 * playPauseListener to play. From the other states it shows paused, pauses the hosting activity's
 * media controller and notifies the listener. onPlaybackStateChanged maps media-session states
 * onto the three display states later on, and initViews picks the starting state by comparing the
 * controller's current media with mediaIdentifier. The animation resource is chosen from the theme
 * on attach, and the view animation and drawable are cleared on detach.
 */
package de.calteto.android.appbase.ui.views.play;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import androidx.lifecycle.LifecycleObserver;

import com.airbnb.lottie.LottieAnimationView;

import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.player.playback.MediaControllerHelper;
import de.calteto.getpodcast.R;

import java.util.Objects;

import logging.Logger;
import logging.Logging;

import app.di.Preconditions;

import player.PlayerHolder;

import app.playback.PlayerState;

import app.media.PlaybackStateNames;

import androidx.core.util.Pair;

import app.ui.widget.AnimatedSwitchBase;
import app.ui.widget.ThemeMode;
import app.ui.widget.ViewMode;

public class PlayPauseButton extends AnimatedSwitchBase implements LifecycleObserver
{

    /**
     * Receives the play and pause requests from handleClick; when null, a click changes only the
     * button's own look and, for pause, the media controller.
     */
    public PlayerHolder playPauseListener;
    /**
     * initViews compares this with the controller's current media; every other method only logs
     * it, and setUpPlayButton resets it to null.
     */
    public MediaIdentifier mediaIdentifier;
    /**
     * Starts as PAUSED, so a click before any playback update requests playback.
     */
    public PlayerState buttonState = PlayerState.PAUSED;
    /**
     * While true, handleClick returns at once and ignores the click.
     */
    public boolean dimmed = false;

    public PlayPauseButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * From paused the button switches to buffering right away, before playback is confirmed, and
     * leaves the real outcome to a later onPlaybackStateChanged call; from buffering or playing it
     * goes to paused.
     */
    public static void handleClick(final PlayPauseButton playPauseButton)
    {
        if (playPauseButton.dimmed)
        {
            return;
        }

        if (playPauseButton.buttonState == PlayerState.PAUSED)
        {
            playPauseButton.setBuffering();
            if (playPauseButton.playPauseListener != null)
            {
                playPauseButton.playPauseListener.onPlayRequested(playPauseButton.mediaIdentifier);
            }
        }
        else
        {
            // Without an activity the button keeps its buffering or playing look, and only the
            // listener is told to pause.
            Activity activity = playPauseButton.getActivity();
            if (activity != null && playPauseButton.buttonState != PlayerState.PAUSED)
            {
                playPauseButton.setPaused();
                MediaControllerHelper.pause(activity);
            }
            if (playPauseButton.playPauseListener != null)
            {
                playPauseButton.playPauseListener.onPauseRequested();
            }
        }
    }

    /**
     * Unwraps the ContextWrapper chain from the view's context until an Activity turns up; returns
     * null once it reaches a context that is neither a wrapper nor an activity.
     */
    private Activity getActivity()
    {
        Context context = getContext();
        while (context instanceof ContextWrapper)
        {
            if (context instanceof Activity)
            {
                return (Activity) context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    @Override
    public final Pair<ThemeMode, ViewMode> parseAttributes(TypedArray array)
    {
        // Styleable index 1 holds the view mode and index 0 the theme mode; an absent attribute
        // reads as 0.
        ViewMode viewMode = ViewMode.fromValue(array.getInt(1, 0));
        ThemeMode themeMode = ThemeMode.fromValue(array.getInt(0, 0));
        return new Pair<>(themeMode, viewMode);
    }

    @Override
    public final LottieAnimationView createAnimationView(Context context)
    {
        Logger logger = Logging.LOGGER;
        logger.setTag("PlayPauseButton");
        logger.debug("init called");
        // Passing this as root attaches the inflated layout to the button, so the Lottie view is
        // looked up inside it.
        View inflated = View.inflate(getContext(), R.layout.view_play_pause_button, this);
        LottieAnimationView lottieView = (LottieAnimationView) inflated.findViewById(R.id.animation_play_pause);
        // Throws a NullPointerException when the layout has no animation_play_pause view.
        Objects.requireNonNull(lottieView);
        return lottieView;
    }

    @Override
    public final void initViews()
    {
        // Each click is routed through handleClick, so the dimmed flag and the state checks apply.
        setOnClickListener(clickedView -> handleClick(this));

        final Activity activity = getActivity();
        // Shows playing only when the activity reports playback and the current media's identifier
        // equals mediaIdentifier; Objects.equals also treats two nulls as a match, and every other
        // case starts paused.
        if (MediaControllerHelper.isActivityPlaying(activity) && Objects.equals(
                Preconditions.getMediaIdentifier(MediaControllerHelper.getCurrentMedia(MediaControllerCompat.getMediaController(activity))),
                mediaIdentifier)
                )
        {
            setPlaying();
        }
        else
        {
            setPaused();
        }
    }

    /**
     * The guard keeps repeated buffering updates from restarting the loop: frames from 4 onward
     * repeat endlessly, and playAnimation runs only when nothing is animating.
     */
    public final void setBuffering()
    {
        if (buttonState != PlayerState.BUFFERING)
        {
            Logger logger = Logging.LOGGER;
            logger.setTag("PlayPauseButton");
            logger.debug("Waiting for ID [%s] on [%s]", mediaIdentifier, hashCode());
            buttonState = PlayerState.BUFFERING;
            animationView.setMinFrame(4);
            animationView.setRepeatCount(Integer.MAX_VALUE);
            if (!animationView.isAnimating())
            {
                animationView.playAnimation();
            }
        }
    }

    /**
     * Has no guard, so each call cancels the animation, rewinds to frame 0 and restores full
     * opacity; the dimmed flag itself is left unchanged.
     */
    public final void setPaused()
    {
        Logger logger = Logging.LOGGER;
        logger.setTag("PlayPauseButton");
        logger.debug("Paused for ID [%s] on [%s]", mediaIdentifier, hashCode());
        buttonState = PlayerState.PAUSED;
        animationView.cancelAnimation();
        animationView.setRepeatCount(0);
        animationView.setMinFrame(0);
        animationView.setFrame(0);
        animationView.setAlpha(1f);
    }

    /**
     * A repeat count of 0 lets a running buffering loop end its current pass instead of repeating;
     * when idle, the view jumps straight to progress 1, the last frame.
     */
    public final void setPlaying()
    {
        if (buttonState != PlayerState.PLAYING)
        {
            Logger logger = Logging.LOGGER;
            logger.setTag("PlayPauseButton");
            logger.debug("Playing for ID [%s] on [%s]", mediaIdentifier, hashCode());
            buttonState = PlayerState.PLAYING;
            animationView.setRepeatCount(0);
            animationView.setMinFrame(4);
            if (!animationView.isAnimating())
            {
                animationView.setProgress(1);
            }
        }
    }

    /**
     * @return the button state (paused/playing/buffering)
     */
    public PlayerState getState()
    {
        return buttonState;
    }

    /**
     * @param dimmed whether the button animation should have increased transparency, signaling that it is disabled
     */
    @SuppressWarnings("SameParameterValue")
    public final void setDimmed(boolean dimmed)
    {
        // Dimming also blocks clicks, because handleClick checks this flag first.
        this.dimmed = dimmed;
        View view = animationView;
        if (dimmed)
        {
            view.setAlpha(0.5f);
        }
        else
        {
            view.setAlpha(1f);
        }
    }

    /**
     * @param state the new playback state
     */
    public final void onPlaybackStateChanged(@PlaybackStateCompat.State final int state)
    {
        Logger logger = Logging.LOGGER;
        logger.setTag("PlayPauseButton");
        logger.info("updatePlaybackState set [%s] for itemId: [%s] with mButtonState: [%s]",
                PlaybackStateNames.getName(state), mediaIdentifier, buttonState);

        final Activity activity = getActivity();
        final PlayerState result;
        // Example: STATE_PLAYING while isActivityPlaying is false falls to the last branch and
        // shows paused; the three skipping states show buffering like STATE_BUFFERING; any other
        // state shows paused; with no activity nothing changes and null is logged. The state
        // applies whatever mediaIdentifier is.
        if (activity != null)
        {
            if (state == PlaybackStateCompat.STATE_PLAYING && MediaControllerHelper.isActivityPlaying(activity))
            {
                setPlaying();
                result = PlayerState.PLAYING;
            }
            else if (state == PlaybackStateCompat.STATE_BUFFERING
                    || state == PlaybackStateCompat.STATE_SKIPPING_TO_NEXT
                    || state == PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS
                    || state == PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM)
            {
                setBuffering();
                result = PlayerState.BUFFERING;
            }
            else
            {
                setPaused();
                result = PlayerState.PAUSED;
            }
        }
        else
        {
            result = null;
        }

        logger.setTag("PlayPauseButton");
        logger.info("updatePlaybackState resulted in mButtonState: [%s]",
                result);
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        if (!isInEditMode())
        {
            // the theme's ordinal selects automatic, light or dark animation
            switch (theme.ordinal())
            {
                case 0:
                    animationView.setAnimation(R.raw.playpause_automode);
                    break;
                case 1:
                    animationView.setAnimation(R.raw.playpause_lightmode);
                    break;
                case 2:
                    animationView.setAnimation(R.raw.playpause_darkmode);
                    break;
            }
        }
    }

    @Override
    public final void onDetachedFromWindow()
    {
        // The cast selects View.setAnimation(Animation), clearing any view-level animation; the
        // image drawable is cleared separately before the base class detaches.
        animationView.setAnimation((Animation) null);
        animationView.setImageDrawable(null);

        super.onDetachedFromWindow();
    }

    /**
     * The activity which can work with the Button.<br/>
     * It will be informed when the user clicks on the button.
     *
     * @param playPauseListener the listener
     */
    public void setUpPlayButton(final PlayerHolder playPauseListener)
    {
        // Setting a listener also drops mediaIdentifier, which stays null until assigned again.
        mediaIdentifier = null;
        this.playPauseListener = playPauseListener;
    }

}
