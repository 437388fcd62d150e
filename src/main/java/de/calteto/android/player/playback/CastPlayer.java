/*
 * Controls playback on a Cast receiver through the current CastSession's RemoteMediaClient.
 * prepare builds a MediaInfo from a MediaDescriptionCompat and loads it with autoplay at
 * lastPosition, while pause, stop and seekTo forward to the remote client. When a control call
 * finds no session or no remote client, it reports this to the PlaybackController through
 * onApplicationDisconnected rather than throwing. prepare also arms timeoutRunnable on the
 * handler, which pause and stop cancel, and CastRemoteCallback cancels it on a PLAYING update.
 * castSession, playerListener, handler and timeoutRunnable are shared with CastRemoteCallback,
 * which reads them whenever the receiver sends a callback.
 */
package de.calteto.android.player.playback;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import com.google.android.exoplayer2.ExoPlaybackException;

import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;

import app.analytics.Analytics;
import app.cast.CastContextProvider;
import logging.Logger2;
import logging.Logging;
import app.tracking.events.MethodTracer;
import app.di.Preconditions;

import java.util.Objects;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public final class CastPlayer {

    /**
     * Delay between prepare and running timeoutRunnable (20 s = 20000 ms). A PLAYING status
     * update, pause or stop removes it earlier.
     */
    public static final long SESSION_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(20L);

    /**
     * Read once in the constructor to look up the CastContext, and again in prepare to pass a
     * context to the analytics call.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Receives onApplicationDisconnected each time pause, prepare, seekTo or stop finds no usable
     * session, remote client or media identifier.
     */
    public final PlaybackController errorHandler;

    /**
     * One builder shared by every seekTo call; each call overwrites the position before building,
     * so no earlier value carries over.
     */
    public final MediaSeekOptions.Builder seekOptions;
    /**
     * Holds a back reference to this player, so the callback reads the current castSession and
     * playerListener at the moment it runs.
     */
    public final CastRemoteCallback remoteCallback;
    public final CastVolumeObserver settingsObserver;
    /**
     * Stays null when CastContextProvider supplies none, and then isSessionConnected2 always
     * returns false.
     */
    public CastContext castContext;
    /**
     * Only isSessionConnected2 refreshes this in this class; getPosition, prepare and seekTo use
     * whatever value it holds when they are called.
     */
    public CastSession castSession;

    /**
     * Media loaded by the last successful prepare; it is compared with the next media to decide
     * whether to keep lastPosition, and stop clears it.
     */
    public MediaIdentifier mediaIdentifier;
    /**
     * Start position passed to the next load. pause sets it from the receiver, stop resets it to
     * 0, and prepare resets it for stations or for different media.
     */
    public long lastPosition;
    /**
     * Bound to the looper of the thread that builds the player, so timeoutRunnable runs on that
     * thread.
     */
    public final Handler handler;
    /**
     * Casts playerListener to PlayerEventListener, so when it fires, a listener that is not of
     * that type raises a ClassCastException.
     */
    public final Runnable timeoutRunnable;

    /**
     * Stays null until assigned from outside; while it is null, the timeout and all status
     * callbacks report nothing.
     */
    public PlaybackListener playerListener;

    /**
     * Set to true at the start of every prepare, even one that returns early, and set to false by
     * pause and stop.
     */
    public boolean prepared;

    public CastPlayer(WeakReference<Context> contextRef, final PlaybackController errorHandler) {
        this.seekOptions = new MediaSeekOptions.Builder();
        this.handler = new Handler(Looper.myLooper());
        this.timeoutRunnable = () -> {
            Logger2 timeoutLogger = Logging.logger;
            timeoutLogger.tag("n");
            timeoutLogger.error("Play request timeout reached-> throwing Error");
            if (playerListener != null) {
                ExoPlaybackException error = ExoPlaybackException.createForSource(new IOException("CAST_FAIL_TIMEOUT"), 1003);
                ((PlayerEventListener) playerListener).onPlayerError(error);
            }
        };
        CastSessionCallback sessionCallback = new CastSessionCallback(this);
        this.contextRef = contextRef;
        this.errorHandler = errorHandler;
        this.remoteCallback = new CastRemoteCallback(this);
        this.settingsObserver = new CastVolumeObserver(this);

        this.castContext = CastContextProvider.getCastContext(contextRef.get());
        // Without a CastContext no session listener is registered, so castSession changes only
        // through isSessionConnected2.
        if (castContext != null) {
            castContext.getSessionManager().addSessionManagerListener(sessionCallback, CastSession.class);
        }
    }

    /**
     * Falls back to lastPosition whenever the session or its remote client is missing, so callers
     * always get a number and never an exception.
     */
    public final long getPosition() {
        // Return last known stream position if possible.
        if (castSession == null || castSession.getRemoteMediaClient() == null) {
            Logger2 logger = Logging.logger;
            logger.tag("n");
            logger.warn("No Session or RemoteClient found, remote media cannot determine position");
            // If we don't have a remote, or can't get a position, we take last known position.
            return lastPosition;
        }
        else {
            return castSession.getRemoteMediaClient().getApproximateStreamPosition();
        }
    }

    /**
     * Writes the session manager's current session into castSession, even when that is null. This
     * is why pause and stop call it before they read castSession.
     */
    public final boolean isSessionConnected2() {
        boolean connected;
        if (castContext != null) {
            castContext.getSessionManager();
            CastSession currentSession = castContext.getSessionManager().getCurrentCastSession();
            castSession = currentSession;
            connected = currentSession != null && currentSession.isConnected();
        }
        else {
            connected = false;
        }

        Logger2 logger = Logging.logger;
        logger.tag("n");
        logger.verbose("Exiting isSessionConnected() with: [%s]", connected);
        return connected;
    }

    // Pauses remote playback and remembers the reached position.
    public final void pause() {
        Logger2 logger = Logging.logger;
        logger.tag("n");
        logger.verbose("pause called");
        // prepared is cleared and the timeout cancelled before the connection check, so both
        // happen even when no receiver is connected.
        prepared = false;
        handler.removeCallbacks(timeoutRunnable);
        // When no session is connected, nothing is sent and onApplicationDisconnected is not
        // called.
        if (isSessionConnected2()) {
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (castContext == null
                    || remoteMediaClient == null) {
                logger.tag("n");
                logger.warn("No Session or RemoteClient found, cannot pause");
                errorHandler.onApplicationDisconnected();
            }
            else {
                remoteMediaClient.pause();
                // The position is read right after pausing and stored, so a later prepare of the
                // same non-station media resumes from it.
                lastPosition = getPosition();
            }
        }
    }

    public final void prepare(Uri mediaUri, MediaDescriptionCompat mediaDescription) {
        Logger2 logger = Logging.logger;
        logger.tag("n");
        logger.debug("prepare with: media = [%s], mediaDescription = [%s]", mediaUri, mediaDescription);

        prepared = true;

        // Returning here skips the postDelayed at the end, so no timeout is armed for an invalid
        // description.
        MediaIdentifier mediaId = Preconditions.getMediaIdentifier(mediaDescription);
        if (mediaId == null) {
            logger.tag("n");
            logger.error("Invalid MediaDescription, we build this ourselves, this should never happen");
            errorHandler.onApplicationDisconnected();
            return;
        }

        // reset position for stations or if we're dealing with a different media than last time
        if (mediaId.getType() == MediaType.STATION
                || mediaIdentifier != null && !mediaIdentifier.equals(mediaId)) {
            // For example, pausing at 42000 and then preparing the same episode keeps 42000.
            // Preparing another episode starts at 0. After stop, mediaIdentifier is null, but stop
            // has already set lastPosition to 0.
            lastPosition = 0;
        }

        // True only when castSession is non-null and has a remote client; castSession is used here
        // without being refreshed first.
        boolean mediaPlayable = castSession != null && castSession.getRemoteMediaClient() != null;
        logger.tag("n");
        logger.verbose("Exiting isAlive() with: [%s]", mediaPlayable);

        if (mediaPlayable && castSession != null && castSession.getRemoteMediaClient() != null) {
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            // Throws NullPointerException when the description carries no extras, because the
            // duration below is read from them.
            Bundle extras = Objects.requireNonNull(mediaDescription.getExtras());
            MediaMetadata mediaMetadata = new MediaMetadata(3);
            CharSequence subtitle = mediaDescription.getSubtitle();
            // Any CharSequence that is not a String, such as styled text, is stored as an empty
            // string; the title is handled the same way.
            mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle instanceof String ? (String) subtitle : "");
            CharSequence title = mediaDescription.getTitle();
            mediaMetadata.putString(MediaMetadata.KEY_TITLE, title instanceof String ? (String) title : "");
            if (mediaDescription.getIconUri() != null) {
                mediaMetadata.addImage(new WebImage(mediaDescription.getIconUri()));
            }

            logger.tag("n");
            logger.verbose("ChromecastMedia: [%s] - [%s]", mediaUri,
                    "Cast MediaMetadata{TITLE='" + mediaMetadata.getString(MediaMetadata.KEY_TITLE)
                    + "', SUBTITLE='" + mediaMetadata.getString(MediaMetadata.KEY_SUBTITLE)
                    + "', IMAGES='" + mediaMetadata.getImages() + "'}");

            // Bundle.getLong returns 0 when the duration key is absent, so a missing duration
            // passes the check below.
            long durationMs = extras.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
            String url = mediaUri.toString();
            String metadataAudio = "audio/mpeg";
            String metadataContentId = url;
            // Accepts 0 and above, as well as exactly -1. For example, -2 goes to the
            // IllegalArgumentException, which is thrown before the timeout is posted.
            if (durationMs >= 0L || durationMs == -1L) {
                MediaInfo mediaInfo = new MediaInfo.Builder(metadataContentId)
                        .setStreamType(1)
                        .setContentType(metadataAudio)
                        .setMetadata(mediaMetadata)
                        .setStreamDuration(durationMs)
                        .build();
                // Autoplay starts the receiver immediately at lastPosition, which holds 0 unless a
                // pause of the same media stored a position.
                MediaLoadOptions loadOptions = new MediaLoadOptions.Builder()
                        .setAutoplay(true)
                        .setPlayPosition(lastPosition)
                        .build();
                remoteMediaClient.load(mediaInfo, loadOptions);

                // Recorded only after load has been issued, so a prepare that fails earlier leaves
                // the previous identifier in place.
                this.mediaIdentifier = mediaId;

                Context context = contextRef.get();
                MethodTracer.trace("trackCastStream");
                Bundle bundle = new Bundle();
                bundle.putString("cast_name", "chromecast");
                // Logs a cast_streaming analytics event with cast_name chromecast after each load
                // request.
                Analytics.logEvent(context, "cast_streaming", bundle);
            }
            else {
                throw new IllegalArgumentException("Invalid stream duration");
            }

        }
        else {
            logger.tag("n");
            logger.warn("No Session or RemoteClient found, remote media will not prepare");
            // The no-session path still falls through to postDelayed, so the timeout is also armed
            // here.
            errorHandler.onApplicationDisconnected();
        }
        // Each call posts another run. A later removeCallbacks removes every pending run of this
        // runnable at once.
        handler.postDelayed(timeoutRunnable, SESSION_TIMEOUT_MS);
    }

    // Seeks to new position.
    public final void seekTo(long position) {
        Logger2 logger = Logging.logger;
        logger.tag("n");
        logger.verbose("seekTo with: position = [%d]", position);
        // Uses castSession as last stored and does not call isSessionConnected2, so a session that
        // has dropped is only detected once it is null or has no client.
        if (castSession == null || castSession.getRemoteMediaClient() == null) {
            logger.tag("n");
            logger.warn("No Session or RemoteClient found, remote media will not seekTo position [%d]",
                    position);
            errorHandler.onApplicationDisconnected();
            return;
        }
        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        // Position is in milliseconds, the same unit getPosition returns.
        remoteMediaClient.seek(seekOptions.setPosition(position).build());
    }

    // Stops remote playback by pausing it and forgets the current media.
    public final void stop() {
        Logger2 logger = Logging.logger;
        logger.tag("n");
        logger.verbose("stop called");
        prepared = false;
        handler.removeCallbacks(timeoutRunnable);
        // Reset before the connection check, so the next prepare starts from 0 whether or not a
        // receiver was reached.
        lastPosition = 0L;
        if (isSessionConnected2()) {
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (castContext == null
                    || remoteMediaClient == null) {
                logger.tag("n");
                logger.warn("No Session or RemoteClient found, cannot stop");
                errorHandler.onApplicationDisconnected();
            }
            else {
                // The remote client is paused rather than stopped.
                remoteMediaClient.pause();
            }
        }
        // Cleared even when no session was connected, so the next prepare's media comparison sees
        // null.
        mediaIdentifier = null;
    }

}
