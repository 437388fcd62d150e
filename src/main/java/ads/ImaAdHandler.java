/*
 * Keeps the state of an IMA ad shown in the player. This covers the context, the ExoPlayer
 * wrapper, the ad container views looked up once from PlayerStateRepository, and the current ad,
 * ads manager, loader, player and timer. onAdClicked only logs, and flags clicks on ads whose
 * title carries a marker. onAdStopped clears the current ad, cancels the timer and hides the
 * container. When the preferences say a player ad is running, it also resets the ad state and
 * pushes a playback state that depends on whether the engine is playing.
 */
package ads;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.ui.PlayerView;

import app.ads.WeakListenerHolder;
import app.data.PlayerAdState;
import app.data.PlayerStateRepository;
import de.calteto.android.player.playback.ExoPlayerWrapper;
import de.calteto.android.player.playback.PlaybackListener;
import de.calteto.android.player.playback.PlaybackSessionCallback;
import de.calteto.android.player.playback.PlayerEventListener;
import de.calteto.getpodcast.R;
import logging.Logger2;
import logging.Logging;
import common.ValuePair;

import android.content.Context;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ImaAdHandler extends WeakListenerHolder {

    /**
     * 10 seconds, that is 10000 ms, narrowed to int.
     */
    public static final int AD_LOAD_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(10);

    /**
     * 1 second, that is 1000 ms.
     */
    public static final int AD_MIN_DELAY_MS = (int) TimeUnit.SECONDS.toMillis(1);

    /**
     * Five fixed size pairs, from (300, 75) up to (1200, 1000). Arrays.asList gives a fixed-size
     * list, so add or remove throws UnsupportedOperationException.
     */
    public static final List<ValuePair> COMPANION_SIZES = Arrays.asList(new ValuePair(300, 75),
                                                                  new ValuePair(320, 480),
                                                                  new ValuePair(600, 500),
                                                                  new ValuePair(900, 750),
                                                                  new ValuePair(1200, 1000));


    public final Reference<Context> contextRef;

    /**
     * Its playerListener is read in onAdStopped to reach the playback session.
     */
    public final ExoPlayerWrapper handler;

    @Nullable
    public final ViewGroup container;

    /** The ad container under the name the player uses. */
    @Nullable
    public final View adView;

    @Nullable
    public final PlayerView playerView;

    @Nullable
    public final ProgressBar progressBar;

    @Nullable
    public Ad currentAd;

    @Nullable
    public AdsManager adsManager;

    @Nullable
    public ImaAdsLoader imaAdsLoader;

    @Nullable
    public Player player;

    /**
     * Not set by the constructor, so it stays null until assigned; onAdStopped checks for null
     * before cancelling.
     */
    public CountDownTimer timer;



    public ImaAdHandler(@NonNull WeakReference<Context> contextRef,
                        @NonNull ExoPlayerWrapper handler,
                        @NonNull PlayerStateRepository playerStateRepository) {
        super(contextRef, handler);
        this.contextRef = contextRef;
        this.handler = handler;

        // May be null; then playerView and progressBar are null too, and onAdStopped skips hiding.
        container = playerStateRepository.getPlayerViewContainer();

        adView = container;

        if (container != null) {
            playerView = container.findViewById(R.id.ad_playerview);
        } else {
            playerView = null;
        }

        if (container != null) {
            progressBar = container.findViewById(R.id.ad_progress);
        } else {
            progressBar = null;
        }

    }

    /**
     * A null ad only produces the debug log. The marker match is case-sensitive and may appear
     * anywhere in the title.
     */
    public final void onAdClicked(Ad ad) {
        Logger2 logger = Logging.logger;
        logger.debug("onAdClicked with ad = {%s}", ad);
        if (ad != null && ad.getTitle().contains("#PRIME#A+D")) {
            logger.info("User clicked Prime Spot");
        }
    }

    /**
     * Hides the ad container and restores the player state once the ad has stopped.
     */
    public final void onAdStopped() {
        // Cleared before anything else, so the handler shows no current ad even if a later step
        // throws.
        currentAd = null;
        CountDownTimer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        View container = this.container;
        // Setting GONE only when the container is not already gone keeps repeated stops from
        // logging again.
        if (container != null && container.getVisibility() != View.GONE) {
            Logging.logger.debug("Removing ad container from view: [%s]", container);
            container.setVisibility(View.GONE);
        }
        ExoPlayerWrapper target = this.handler;
        Logger2 logger = Logging.logger;
        logger.setTag("o");
        logger.info("onAdStopped");
        // This assumes the wrapper's listener is a PlayerEventListener. Any other type throws
        // ClassCastException.
        PlaybackListener listener = target.playerListener;
        // Without a listener the player state is left untouched, though the container has already
        // been hidden.
        if (listener != null) {
            PlaybackSessionCallback service = ((PlayerEventListener) listener).service;
            // The session is updated only while the preferences report a running ad. The state is
            // reset to NONE first, then playback state 3 is pushed if the engine is playing and 2
            // if it is not.
            if (service.preferences.isPlayerAdRunning()) {
                service.preferences.setPlayerAdState(PlayerAdState.NONE);
                if (service.playbackEngine.isPlaying2()) {
                    service.updatePlaybackState(3, false);
                } else {
                    service.updatePlaybackState(2, false);
                }
            }
        }
    }

}
