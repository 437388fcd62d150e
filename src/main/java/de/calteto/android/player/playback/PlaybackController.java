package de.calteto.android.player.playback;

import android.net.Uri;
import android.os.BaseBundle;
import android.support.v4.media.MediaDescriptionCompat;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.framework.CastSession;

import app.data.AppSettings;

import media.IdNamePair;

import java.lang.ref.WeakReference;
import java.util.Objects;

import logging.LogTree;
import logging.Logging;

/**
 * Sends playback commands to either the local player or the cast player, chosen by playerType.
 */
public final class PlaybackController {
    public static final int INITIAL_VALUE = 0;

    public final ExoPlayerWrapper localPlayer;
    public CastPlayer castPlayer;

    // 1: local player, 2: cast player
    public int playerType = 1;

    public IdNamePair callback;

    public final AppSettings repository;

    /**
     * Setup the {@link PlaybackController}.
     *
     * @param castContext The {@link WeakReference} handed to the cast player.
     * @param repository The {@link AppSettings}.
     * @param localPlayer The {@link ExoPlayerWrapper}.
     */
    public PlaybackController(@NonNull WeakReference castContext,
                       @NonNull AppSettings repository,
                       @NonNull ExoPlayerWrapper localPlayer) {
        this.repository = repository;
        this.localPlayer = localPlayer;
        this.castPlayer = new CastPlayer(castContext, this);
        // Starts on the cast player when a cast session is already connected at construction time.
        if (this.castPlayer.isSessionConnected2()) {
            this.playerType = 2;
        }
    }

    /**
     * The cast session ended: playback goes back to the local player, without ads, from the
     * position the cast player had reached.
     */
    public final void onApplicationDisconnected() {
        LogTree tree = Logging.tree;
        tree.tag("h");
        tree.debug("onApplicationDisconnected called");
        this.playerType = 1;
        // Ads are turned off in the description extras; a description without extras makes
        // requireNonNull throw.
        IdNamePair current = this.callback;
        if (current != null && (MediaDescriptionCompat) current.second != null) {
            BaseBundle extras = ((MediaDescriptionCompat) current.second).getExtras();
            Objects.requireNonNull(extras);
            extras.putBoolean("adAllowed", false);
        }
        // The position must be read before the cast player is stopped so local playback can resume
        // from there. Without a cast player it resumes from 0.
        long position;
        if (this.castPlayer != null) {
            position = this.castPlayer.getPosition();
            this.castPlayer.stop();
        } else {
            position = 0L;
        }
        // Read again after the cast player is stopped, so the current callback is used.
        current = this.callback;
        // Local playback is only prepared when both the callback and its description are present.
        if (current != null && (MediaDescriptionCompat) current.second != null) {
            MediaDescriptionCompat description = (MediaDescriptionCompat) current.second;
            this.localPlayer.prepare((Uri) current.first, description);
            this.localPlayer.seekTo(position);
        }
    }

    public final float getPlaybackSpeed() {
        // the cast player always plays at normal speed
        return this.playerType == 1
                ? this.localPlayer.player.getPlaybackParameters().speed
                : 1.0F;
    }

    /**
     * The local player reports its content position.
     */
    public final long getCurrentPosition() {
        long position = this.playerType == 1
                ? this.localPlayer.player.getContentPosition()
                : this.castPlayer.getPosition();
        return position;
    }

    public final boolean isPlaying2() {
        boolean result = false;
        if (this.playerType == 1) {
            Player player = this.localPlayer.player;
            int playbackState = player.getPlaybackState();
            // Buffering (2) also counts as playing, but only while play-when-ready is set, as with
            // ready (3).
            result = (playbackState == 3 || playbackState == 2) && player.getPlayWhenReady();
        } else {
            CastPlayer cast = this.castPlayer;
            CastSession session = cast.castSession;

            // Counts as playing only when a session and a remote media client exist, the client is
            // playing, and the cast player is prepared.
            result = session != null
                    && session.getRemoteMediaClient() != null
                    && session.getRemoteMediaClient().isPlaying() && cast.prepared;

            Logging.logger.tag("n");
            Logging.logger.debug("Exiting isPlaying() with: [%s]", result);
        }
        return result;
    }

    public final void seekTo(long targetPosition) {
        Logging.logger.tag("h");
        Logging.logger.debug("seekTo called with: targetPosition = [%d]", targetPosition);

        // The position is passed through unchanged to the active player.
        if (this.playerType == 1) {
            this.localPlayer.seekTo(targetPosition);
        } else {
            this.castPlayer.seekTo(targetPosition);
        }
    }

    public final void setSkipSilenceEnabled(boolean shouldEnable) {
        // only the local player can skip silence
        if (this.playerType == 1) {
            this.localPlayer.player.setSkipSilenceEnabled(shouldEnable);
        }
    }

    public final void setPlaybackSpeed(float speed) {
        // only the local player can change its speed
        if (this.playerType == 1) {
            Player player = this.localPlayer.player;
            float pitch = player.getPlaybackParameters().pitch;
            // Non-positive speeds are ignored. The current pitch is kept, so only the speed
            // changes.
            if (speed > 0 && pitch > 0) {
                player.setPlaybackParameters(
                        new PlaybackParameters(speed, pitch));
            }
        }
    }

    /**
     * Loads the media on the active player.
     */
    public final void prepare(Uri mediaUri, MediaDescriptionCompat mediaDescription) {
        // Kept so the other player can take the media over when casting starts or ends.
        this.callback = new IdNamePair<>(mediaUri, mediaDescription);
        if (this.playerType == 1) {
            this.localPlayer.prepare(mediaUri, mediaDescription);
        } else {
            this.castPlayer.prepare(mediaUri, mediaDescription);
        }
    }

    /**
     * Starts the local player; the cast player starts on its own once its media is loaded.
     */
    public final void play() {
        if (this.playerType == 1) {
            this.localPlayer.player.setPlayWhenReady(true);
        }
    }

    public final void pause() {
        if (this.playerType == 1) {
            this.localPlayer.player.pause();
        } else {
            this.castPlayer.pause();
        }
    }

    public final long getBufferedPosition() {
        return this.playerType == 1 ? this.localPlayer.player.getBufferedPosition() : getCurrentPosition();
    }

    /**
     * Only the local player's volume is set, from 0 to 1.
     */
    public final void setVolume(float volume) {
        if (this.playerType == 1) {
            this.localPlayer.player.setVolume(volume);
        }
    }

    /**
     * Clears the callback first, so it is null even if stopping the player fails. A null local
     * player is skipped.
     */
    public final void stop() {
        this.callback = null;
        if (this.playerType == 1) {
            ExoPlayerWrapper holder = this.localPlayer;
            Logging.logger.tag("o");
            Logging.logger.debug("stop called");
            Player player = holder.player;
            if (player != null) {
                player.stop();
            }
        } else {
            this.castPlayer.stop();
        }
    }
}
