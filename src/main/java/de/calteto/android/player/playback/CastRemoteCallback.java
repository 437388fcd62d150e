/*
 * Turns RemoteMediaClient callbacks for a CastPlayer's session into ExoPlayer-style calls on that
 * player's playerListener. Every callback first reads castPlayer.castSession and returns without
 * effect when there is no session or remote client. Metadata updates become a Metadata holding one
 * CastMetadataEntry, and queue updates are only logged. Status updates map the receiver's player
 * state and idle reason onto onPlayerStateChanged or onPlayerError, and a PLAYING state also
 * cancels the player's pending timeout.
 */
package de.calteto.android.player.playback;

import android.annotation.SuppressLint;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.MediaQueue;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import logging.Logger2;
import logging.Logging;

import java.io.IOException;
import java.util.Arrays;

/**
 * Handles receiving status updates from the {@link CastSession}.
 */
public final class CastRemoteCallback extends RemoteMediaClient.Callback {

    /**
     * Shared with the player. Fields are read when each callback runs, so a session replaced after
     * construction is still seen.
     */
    public final CastPlayer castPlayer;

    public CastRemoteCallback(CastPlayer player) {
        this.castPlayer = player;
    }

    @Override
    public final void onMetadataUpdated() {
        // castSession is read from the player on each call, so the callback follows whichever
        // session the player last stored.
        CastSession session = castPlayer.castSession;
        if (session != null && session.getRemoteMediaClient() != null) {
            MediaInfo mediaInfo = castPlayer.castSession.getRemoteMediaClient().getMediaInfo();
            Logger2 logger = Logging.logger;
            logger.tag("n");
            logger.verbose("onMetadataUpdated with info = [%s]",
                    mediaInfo == null ? "null"
                    : "MediaInfo{\"contentId\":" + mediaInfo.getContentId() + "\"contentType\":"
                    + mediaInfo.getContentType() + "\"contentUrl\":" + mediaInfo.getContentUrl() + "\"entity\":"
                    + mediaInfo.getEntity() + "\"customData\":" + mediaInfo.getCustomData() + "\"metadata\":"
                    + mediaInfo.getMetadata() + "\"startAbsoluteTime\":" + mediaInfo.getStartAbsoluteTime()
                    + "\"streamDuration\":" + mediaInfo.getStreamDuration() + "\"streamType\":"
                    + mediaInfo.getStreamType() + "\"mediaTracks\":" + mediaInfo.getMediaTracks() + "}");
            // Forwarded only when there is a listener, a MediaInfo and metadata on it; otherwise
            // the update is logged and dropped.
            if (castPlayer.playerListener != null && mediaInfo != null && mediaInfo.getMetadata() != null) {
                castPlayer.playerListener.onMetadata(new Metadata(new Metadata.Entry[] {
                        new CastMetadataEntry(mediaInfo)
                }));
            }
        }
    }

    @Override
    public final void onQueueStatusUpdated() {
        CastSession session = castPlayer.castSession;
        if (session != null && session.getRemoteMediaClient() != null) {
            Logger2 logger = Logging.logger;
            logger.tag("n");
            MediaQueue mediaQueue = castPlayer.castSession.getRemoteMediaClient().getMediaQueue();
            logger.debug("onQueueStatusUpdated: [%s]",
                    mediaQueue == null ? "null"
                    : "MediaQueue{\"itemCount\":" + mediaQueue.getItemCount() + ", \"itemIds\":"
                    + Arrays.toString(mediaQueue.getItemIds()) + "}");
        }
    }

    @Override
    public final void onStatusUpdated() {
        CastSession session = castPlayer.castSession;
        if (session != null && castPlayer.castSession.getRemoteMediaClient() != null) {
            if (castPlayer.playerListener != null) {
                final int status = castPlayer.castSession.getRemoteMediaClient().getPlayerState();
                final int idleReason = castPlayer.castSession.getRemoteMediaClient().getIdleReason();
                @SuppressLint("SwitchIntDef") final String readableStatus;
                // This switch and the next one only build readable labels for the log. Unlisted
                // values become UNKNOWN-> followed by the number, so 9 is logged as UNKNOWN->9.
                switch (status) {
                    case MediaStatus.PLAYER_STATE_IDLE:
                        readableStatus = "PLAYER_STATE_IDLE";
                        break;
                    case MediaStatus.PLAYER_STATE_PLAYING:
                        readableStatus = "PLAYER_STATE_PLAYING";
                        break;
                    case MediaStatus.PLAYER_STATE_PAUSED:
                        readableStatus = "PLAYER_STATE_PAUSED";
                        break;
                    case MediaStatus.PLAYER_STATE_BUFFERING:
                        readableStatus = "PLAYER_STATE_BUFFERING";
                        break;
                    case MediaStatus.PLAYER_STATE_LOADING:
                        readableStatus = "PLAYER_STATE_LOADING";
                        break;
                    default:
                        readableStatus = "UNKNOWN->" + status;
                        break;
                }

                final String idleReasonStr;
                switch (idleReason) {
                    case MediaStatus.IDLE_REASON_NONE:
                        idleReasonStr = "IDLE_REASON_NONE";
                        break;
                    case MediaStatus.IDLE_REASON_FINISHED:
                        idleReasonStr = "IDLE_REASON_FINISHED";
                        break;
                    case MediaStatus.IDLE_REASON_CANCELED:
                        idleReasonStr = "IDLE_REASON_CANCELED";
                        break;
                    case MediaStatus.IDLE_REASON_INTERRUPTED:
                        idleReasonStr = "IDLE_REASON_INTERRUPTED";
                        break;
                    case MediaStatus.IDLE_REASON_ERROR:
                        idleReasonStr = "IDLE_REASON_ERROR";
                        break;
                    default:
                        idleReasonStr = "UNKNOWN->" + idleReason;
                        break;
                }

                Logger2 logger = Logging.logger;
                logger.tag("n");
                logger.debug("onStatusUpdated called: state = [%s], idleReason = [%s]", readableStatus, idleReasonStr);
                // Maps receiver states onto ExoPlayer states, with playWhenReady true for playing,
                // buffering and loading, and false for paused and idle.
                switch (status) {
                    case MediaStatus.PLAYER_STATE_PLAYING:
                        castPlayer.playerListener.onPlayerStateChanged(true, Player.STATE_READY);
                        // PLAYING is the only state that cancels the timeout. A receiver that
                        // stays BUFFERING or PAUSED lets the timeout fire after the delay set in
                        // CastPlayer.
                        castPlayer.handler.removeCallbacks(castPlayer.timeoutRunnable);

                        break;
                    case MediaStatus.PLAYER_STATE_PAUSED:
                        castPlayer.playerListener.onPlayerStateChanged(false, Player.STATE_READY);

                        break;
                    case MediaStatus.PLAYER_STATE_IDLE:
                        // For the idle state, the idle reason decides the outcome: FINISHED ends
                        // playback, ERROR raises a source error, and NONE, CANCELED or INTERRUPTED
                        // report an idle player.
                        switch (idleReason) {
                            case MediaStatus.IDLE_REASON_FINISHED:
                                castPlayer.playerListener.onPlayerStateChanged(false, Player.STATE_ENDED);
                                break;
                            case MediaStatus.IDLE_REASON_ERROR:
                                // Wraps the receiver's error in an IOException so that listeners
                                // handle it like a local source error with an unspecified code.
                                castPlayer.playerListener.onPlayerError(ExoPlaybackException.createForSource(
                                        new IOException("SOURCE CAST - IDLE_REASON_ERROR"), PlaybackException.ERROR_CODE_UNSPECIFIED));
                                break;
                            case MediaStatus.IDLE_REASON_NONE:
                            case MediaStatus.IDLE_REASON_CANCELED:
                            case MediaStatus.IDLE_REASON_INTERRUPTED:
                                castPlayer.playerListener.onPlayerStateChanged(false, Player.STATE_IDLE);
                                break;
                            default:
                                logger.tag("n");
                                logger.debug("unknown idle reason: [%d]", idleReason);
                                break;
                        }
                        break;
                    case MediaStatus.PLAYER_STATE_BUFFERING:
                        castPlayer.playerListener.onPlayerStateChanged(true, Player.STATE_BUFFERING);

                        break;
                    // Loading is reported the same way as buffering, so the listener cannot tell
                    // the two apart.
                    case MediaStatus.PLAYER_STATE_LOADING:
                        castPlayer.playerListener.onPlayerStateChanged(true, Player.STATE_BUFFERING);

                        break;
                    default:
                        // Unknown states are only logged; the listener receives no state change.
                        logger.tag("n");
                        logger.warn("Unknown Cast status update: [%d]", status);
                }
            }
        }
    }

}
