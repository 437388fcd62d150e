/*
 * Connects a playback layer to a Cast receiver. A session listener, registered in the constructor,
 * attaches to or detaches from the current CastSession; attaching registers a remote-media
 * callback and a system-settings observer, and detaching removes them. prepare loads a URI with
 * its metadata onto the receiver and arms a timeout that calls stop if playing is not reported in
 * time. pause, stop and seekTo drive the remote client, and several of them notify
 * fallbackPlayer.onApplicationDisconnected when no remote client is usable. ConverterCallback
 * turns remote player states into ExoPlayer-style state and error calls on playerListener, and
 * VolumeObserver copies the device music volume to the session. The timeout and the volume
 * observer both run on the looper of the thread that built the object.
 */
package de.calteto.android.player.playback;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.e0_2;
import androidx.lifecycle.l1_2;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.media.MediaQueue;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import analytics.AnalyticsEvents;
import castplayer.FallbackPlayer;
import castutil.CastContextHelper;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import logging.Logger;
import tracking.TrackingLog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class RadioNetChromecastPlayer {

    /**
     * Shared delay for the prepare timeout; changing it changes how long a load that never reaches
     * PLAYING waits before stop() runs.
     */
    public static final long CALLBACK_DELAY_MS = TimeUnit.SECONDS.toMillis(20);

    /**
     * Held weakly so this player does not keep the Context alive; the registration and volume work
     * that needs it is skipped once get() returns null.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Bound to Looper.myLooper() of the constructing thread, so construction belongs on a thread
     * that has a looper; only sessionTimeoutTask is posted to it.
     */
    public final Handler mainHandler;

    /**
     * While null, remote status updates are ignored and metadata updates are only logged.
     */
    @Nullable
    public PlayerListener playerListener;

    /**
     * When CastContextHelper yields null, no session listener is registered and isSessionConnected
     * always reports false.
     */
    @Nullable
    public CastContext mCastContext;
    /**
     * Set on attach and overwritten by isSessionConnected and detachFromCastSession from the
     * session manager; detach never nulls it, but isSessionConnected stores null when the manager
     * has no current session.
     */
    @Nullable
    public CastSession mCastSession;
    /**
     * A single instance is both registered and unregistered, so the same object must be passed to
     * both calls on the remote client.
     */
    @NonNull
    public final ConverterCallback remoteCallback;

    /**
     * Registered on Settings.System, with descendants, during attach and unregistered during
     * detach.
     */
    @NonNull
    public final VolumeObserver volumeObserver;

    /**
     * Reused for every seek; each seekTo overwrites only the position before building.
     */
    @NonNull
    public final MediaSeekOptions.Builder seekOptionsBuilder = new MediaSeekOptions.Builder();
    /**
     * Position in ms that getPosition returns when no remote client exists, and the start position
     * for the next load; pause sets it, stop resets it to 0, and prepare resets it for stations or
     * different media.
     */
    public long mSavedPosition;
    /**
     * True from prepare until the next pause or stop.
     */
    public boolean playRequested;
    /**
     * Id of the last media passed to load, compared in prepare to decide whether mSavedPosition
     * still applies; stop clears it.
     */
    public MediaIdentifier currentMediaId;
    /**
     * Told about session attach and detach, and told it is disconnected when an operation finds no
     * usable remote client.
     */
    @NonNull
    public final FallbackPlayer fallbackPlayer;

    @NonNull
    public final Runnable sessionTimeoutTask = () -> {
        // Runs on mainHandler after CALLBACK_DELAY_MS unless a PLAYING status, pause or stop
        // removes it first.
        Logger.ROOT.tag("RadioNetChromecastPlayer");
        Logger.ROOT.warn("quit session due timeout");
        // stop pauses the receiver and clears the saved position and current media id, so a later
        // prepare starts from 0.
        stop();
    };

    /**
     * mSessionListener is declared below but is initialized before this body runs, because Java
     * runs every field initializer first.
     */
    public RadioNetChromecastPlayer(@NonNull WeakReference<Context> contextRef,
                                    @NonNull SwitchablePlayer.CastCallback fallbackPlayer) {
        this.contextRef = contextRef;
        this.mainHandler = new Handler(Looper.myLooper());
        this.fallbackPlayer = fallbackPlayer;
        this.remoteCallback = new ConverterCallback();
        this.volumeObserver = new VolumeObserver();

        mCastContext = CastContextHelper.getCastContext(contextRef.get());

        // Without a CastContext no session callbacks arrive, so mCastSession stays null until
        // isSessionConnected or another caller sets it.
        if (mCastContext != null) {
            mCastContext.getSessionManager().addSessionManagerListener(mSessionListener, CastSession.class);
        }
    }

    /**
     * Start and resume attach; start failure and end detach; suspension only reports. End, resume
     * failure and suspension raise a player error only for the codes that evaluateError accepts.
     */
    private final e0_2 mSessionListener = new e0_2() {
        @Override
        public void onSessionResumeFailed(Session session, int error) {
            Logger.ROOT.tag("RadioNetChromecastPlayer");
            Logger.ROOT.debug("onSessionResumeFailed called with: session = [%s], error = [%s]", session, CastStatusCodes.getStatusCodeString(error));
            detachFromCastSession();
            // Detach runs first, so by the time the error reaches the listener, the callback and
            // observer have already been removed wherever a remote client existed.
            if (evaluateError(error)) {
                if (playerListener != null) {
                    // Wrapped as a source IOException with ERROR_CODE_IO_UNSPECIFIED so the
                    // listener receives it through the same ExoPlaybackException path as source
                    // errors.
                    playerListener.onPlayerError(ExoPlaybackException.createForSource(new IOException(String.format("Cast error: [%s]", CastStatusCodes.getStatusCodeString(error))), PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
                }
            }
        }

        @Override
        public void onSessionEnded(Session session, int error) {
            Logger.ROOT.tag("RadioNetChromecastPlayer");
            Logger.ROOT.debug("onSessionEnded called with: session = [%s], error = [%s]", session, CastStatusCodes.getStatusCodeString(error));
            detachFromCastSession();
            if (evaluateError(error)) {
                if (playerListener != null) {
                    playerListener.onPlayerError(ExoPlaybackException.createForSource(new IOException(String.format("Cast error: [%s]", CastStatusCodes.getStatusCodeString(error))), PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
                }
            }
        }

        @Override
        public void onSessionResumed(Session session, boolean wasSuspended) {
            Logger.ROOT.tag("RadioNetChromecastPlayer");
            Logger.ROOT.info("onSessionResumed with: session = [%s], wasSuspended = [%s]", session, wasSuspended);
            attachToCastSession((CastSession) session);
        }

        @Override
        public void onSessionStartFailed(Session session, int error) {
            Logger.ROOT.tag("RadioNetChromecastPlayer");
            Logger.ROOT.info("onSessionStartFailed with: session = [%s], error = [%s]", session, CastStatusCodes.getStatusCodeString(error));
            // Start failure only detaches; unlike end and resume failure, it never reports an
            // error to the listener.
            detachFromCastSession();
        }

        @Override
        public void onSessionStarted(Session session, String sessionId) {
            Logger.ROOT.tag("RadioNetChromecastPlayer");
            Logger.ROOT.info("onSessionStarted with: session = [%s], sessionId = [%s]", session, sessionId);
            Context context = contextRef.get();
            // Records the connect event before attaching, with cast_name fixed to the same value
            // used for the streaming event.
            TrackingLog.logCall("trackCastConnect");
            Bundle bundle = new Bundle();
            bundle.putString("cast_name", "chromecast");
            AnalyticsEvents.logEvent(context, "cast_connected", bundle);
            attachToCastSession((CastSession) session);
        }

        @Override
        public void onSessionSuspended(Session session, int reason) {
            Logger.ROOT.tag("RadioNetChromecastPlayer");
            Logger.ROOT.debug("onSessionSuspended called with: session = [%s], error = [%s]", session, CastStatusCodes.getStatusCodeString(reason));
            // Suspension does not detach, so the callback and observer stay registered; only the
            // error report can happen here.
            if (evaluateError(reason)) {
                if (playerListener != null) {
                    playerListener.onPlayerError(ExoPlaybackException.createForSource(new IOException(String.format("Cast error: [%s]", CastStatusCodes.getStatusCodeString(reason))), PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
                }
            }
        }


        // decides whether a cast status code is reported to the listener as a playback error
        private boolean evaluateError(int error) {
            Logger.ROOT.tag("RadioNetChromecastPlayer");
            Logger.ROOT.debug("evaluateError called with: error = [%s]", CastStatusCodes.getStatusCodeString(error));
            // Only these five codes count; any other status code, success included, returns false
            // and is only logged.
            return error == 8
                    || error == 13
                    || error == 2200
                    || error == 2201
                    || error == 2202;
        }

        // The passed session is stored first, then replaced by the manager's current session when
        // a context and CastContext exist. The callback and observer are registered only when that
        // session has a remote client, while fallbackPlayer always receives the originally passed
        // session.
        private void attachToCastSession(CastSession session) {
            mCastSession = session;
            if (contextRef.get() != null) {
                if (mCastContext != null) {
                    mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
                    if (mCastSession != null) {
                        RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
                        if (remoteMediaClient != null) {
                            remoteMediaClient.registerCallback(remoteCallback);
                            // notifyForDescendants is true on the whole Settings.System URI, so a
                            // change to any system setting triggers onChange, not only volume
                            // changes.
                            contextRef.get().getContentResolver()
                                    .registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
                        }
                    }
                }
            }

            fallbackPlayer.onApplicationConnected(session);
        }

        // Prefers the manager's current session and keeps the stored one when the manager has
        // none, so the callback can still be removed from it. The observer is unregistered
        // whenever a context and CastContext exist, and fallbackPlayer is told in every case.
        private void detachFromCastSession() {
            if (contextRef.get() != null) {
                if (mCastContext != null) {
                    CastSession currentSession = mCastContext.getSessionManager().getCurrentCastSession();
                    if (currentSession != null) {
                        mCastSession = currentSession;
                    }
                    if (mCastSession != null) {
                        RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
                        if (remoteMediaClient != null) {
                            remoteMediaClient.unregisterCallback(remoteCallback);
                            // Ending the session here also stops casting on the receiver.
                            // The callback is removed only when a remote client exists.
                            mCastContext.getSessionManager().endCurrentSession(true);
                        }
                    }
                    contextRef.get().getContentResolver()
                            .unregisterContentObserver(volumeObserver);
                }
            }

            fallbackPlayer.onApplicationDisconnected();
        }
    };

    /**
     * Returns the receiver's approximate position when a remote client exists; otherwise the saved
     * value, for example 0 after stop or the position captured at the last pause.
     */
    public long getPosition() {
        if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
            return mCastSession.getRemoteMediaClient().getApproximateStreamPosition();
        }
        else {
            Logger.ROOT.tag("RadioNetChromecastPlayer");
            Logger.ROOT.warn("No Session or RemoteClient found, remote media cannot determine position");
        }
        return mSavedPosition;
    }

    /**
     * Side effect: overwrites mCastSession with the manager's current session. After a true result
     * it is the connected session that pause, stop and the volume observer then use.
     */
    public boolean isSessionConnected() {
        boolean connected = mCastContext != null
                && (mCastContext.getSessionManager() != null)
                && ((mCastSession = mCastContext.getSessionManager().getCurrentCastSession()) != null)
                && (mCastSession.isConnected());

        Logger.ROOT.tag("RadioNetChromecastPlayer");
        Logger.ROOT.info("Exiting isSessionConnected() with: [%s]", connected);
        return connected;
    }

    /**
     * Cancels the prepare timeout first, so pausing during a slow load never triggers stop. When
     * no session is connected, nothing else happens.
     */
    public void pause() {
        Logger.ROOT.tag("RadioNetChromecastPlayer");
        Logger.ROOT.info("pause called");
        playRequested = false;
        mainHandler.removeCallbacks(sessionTimeoutTask);
        if (isSessionConnected()) {
            RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
            if (mCastContext != null && remoteMediaClient != null) {
                remoteMediaClient.pause();
                // Read right after the pause request is sent, so it holds the approximate position
                // at that moment.
                mSavedPosition = getPosition();
            } else {
                Logger.ROOT.tag("RadioNetChromecastPlayer");
                Logger.ROOT.warn("No Session or RemoteClient found, cannot pause");
                fallbackPlayer.onApplicationDisconnected();
            }
        }
    }

    /**
     * Throws NullPointerException when the description has no extras, and IllegalArgumentException
     * for an invalid duration, but only on the path where a remote client exists; otherwise it
     * notifies fallbackPlayer.
     */
    public void prepare(@NonNull Uri media, @NonNull MediaDescriptionCompat mediaDescription) {
        Logger.ROOT.tag("RadioNetChromecastPlayer");
        Logger.ROOT.debug("prepare with: media = [%s], mediaDescription = [%s]", media, mediaDescription);
        // Set before the id check, so it stays true even when prepare returns early.
        playRequested = true;
        MediaIdentifier mediaId = l1_2.i(mediaDescription);

        // we build mediaID by ourself, it should never be null here
        if (mediaId == null) {
            Logger.ROOT.tag("RadioNetChromecastPlayer");
            Logger.ROOT.error("Invalid MediaDescription, we build this ourselves, this should never happen");
            fallbackPlayer.onApplicationDisconnected();
            // Returning here skips the timeout post at the end of the method, unlike the no-client
            // path.
            return;
        }

        // Example: pause episode A at 90000 ms, then prepare A again and it loads at 90000;
        // prepare B and it loads at 0; a station always loads at 0. With no remembered id, the
        // saved position is kept.
        if (mediaId.getType() == MediaType.STATION || (currentMediaId != null && !currentMediaId.equals(mediaId))) {
            mSavedPosition = 0;
        }

        // isAlive repeats the session and client check, so this branch depends only on
        // mCastSession having a remote client, not on the session being connected.
        if (isAlive() && mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
            RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();

            // return reference to a key, value store of additional data about the media.
            Objects.requireNonNull(mediaDescription.getExtras());
            //noinspection ConstantConditions
            MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
            CharSequence subtitle = mediaDescription.getSubtitle();
            // Only String instances are kept; any other CharSequence, such as styled text, becomes
            // an empty string.
            mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle instanceof String ? (String) subtitle : "");
            CharSequence title = mediaDescription.getTitle();
            mediaMetadata.putString(MediaMetadata.KEY_TITLE, title instanceof String ? (String) title : "");
            if (mediaDescription.getIconUri() != null) {
                mediaMetadata.addImage(new WebImage(mediaDescription.getIconUri()));
            }

            String metadataString = "Cast MediaMetadata{TITLE='" + mediaMetadata.getString(MediaMetadata.KEY_TITLE)
                    + "', SUBTITLE='" + mediaMetadata.getString(MediaMetadata.KEY_SUBTITLE)
                    + "', IMAGES='" + mediaMetadata.getImages() + "'}";
            Logger.ROOT.tag("RadioNetChromecastPlayer");
            Logger.ROOT.info("ChromecastMedia: [%s] - [%s]", media, metadataString);

            // Bundle.getLong returns 0 for a missing key, so a description without a duration
            // loads with duration 0.
            long duration = mediaDescription.getExtras().getLong(MediaMetadataCompat.METADATA_KEY_DURATION);

            String mediaString = media.toString();
            // Example: 0, 180000 and UNKNOWN_DURATION pass; any other negative value throws before
            // anything is loaded.
            if (duration < 0 && duration != MediaInfo.UNKNOWN_DURATION) {
                throw new IllegalArgumentException("Invalid stream duration");
            }

            // Content type is always audio/mpeg and stream type is always buffered, whatever the
            // URI points to.
            MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder(mediaString)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("audio/mpeg")
                    .setMetadata(mediaMetadata)
                    .setStreamDuration(duration);

            // The load result is not awaited; progress arrives later through ConverterCallback,
            // and the timeout posted below covers a load that never reaches PLAYING.
            remoteMediaClient.load(mediaInfoBuilder.build(),
                    new MediaLoadOptions.Builder()
                            .setAutoplay(true)
                            .setPlayPosition(mSavedPosition)
                            .build());

            // remember the loaded media
            currentMediaId = mediaId;

            Context context = contextRef.get();
            TrackingLog.logCall("trackCastStream");
            Bundle bundle = new Bundle();
            bundle.putString("cast_name", "chromecast");
            AnalyticsEvents.logEvent(context, "cast_streaming", bundle);
        }
        else {
            Logger.ROOT.tag("RadioNetChromecastPlayer");
            Logger.ROOT.warn("No Session or RemoteClient found, remote media will not prepare");
            fallbackPlayer.onApplicationDisconnected();
        }

        // Posted on every prepare, including the fallback path. If the remote player does not
        // reach PLAYING within CALLBACK_DELAY_MS (20 s = 20000 ms), stop() runs. Repeated prepares
        // queue more copies, and removeCallbacks in onStatusUpdated, pause and stop cancels all of
        // them.
        mainHandler.postDelayed(sessionTimeoutTask, CALLBACK_DELAY_MS);
    }

    /**
     * Unlike isSessionConnected, it neither asks the session manager nor checks the connection,
     * and it leaves mCastSession unchanged.
     */
    private boolean isAlive() {
        boolean connected = mCastSession != null && mCastSession.getRemoteMediaClient() != null;
        Logger.ROOT.tag("RadioNetChromecastPlayer");
        Logger.ROOT.info("Exiting isAlive() with: [%s]", connected);
        return connected;
    }

    /**
     * The position is passed as given, in ms, with no clamping; mSavedPosition is not updated
     * here.
     */
    public void seekTo(long position) {
        Logger.ROOT.tag("RadioNetChromecastPlayer");
        Logger.ROOT.info("seekTo with: position = [%d]", position);
        if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
            RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
            remoteMediaClient.seek(seekOptionsBuilder.setPosition(position).build());
        }
        else {
            Logger.ROOT.tag("RadioNetChromecastPlayer");
            Logger.ROOT.warn("No Session or RemoteClient found, remote media will not seekTo position [%d]", position);
            fallbackPlayer.onApplicationDisconnected();
        }
    }

    /**
     * Pauses the remote player instead of unloading it, then forgets the position and media, so
     * the next prepare starts at 0 and treats any media as new.
     */
    public void stop() {
        Logger.ROOT.tag("RadioNetChromecastPlayer");
        Logger.ROOT.info("stop called");
        playRequested = false;
        mainHandler.removeCallbacks(sessionTimeoutTask);
        mSavedPosition = 0;
        if (isSessionConnected()) {
            RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
            if (mCastContext != null && remoteMediaClient != null) {
                remoteMediaClient.pause();
            }
            else {
                Logger.ROOT.tag("RadioNetChromecastPlayer");
                Logger.ROOT.warn("No Session or RemoteClient found, cannot stop");
                fallbackPlayer.onApplicationDisconnected();
            }
        }
        // Cleared even when no session is connected.
        currentMediaId = null;
    }

    /**
     * Dispatches remote player state to the listener: buffering and loading give (true,
     * STATE_BUFFERING), paused gives (false, STATE_READY), playing gives (true, STATE_READY) and
     * cancels the timeout, and idle is split by its idle reason.
     */
    public final class ConverterCallback extends RemoteMediaClient.Callback {
        @Override
        public void onStatusUpdated() {
            // Without a remote client or a listener, the update is dropped without logging.
            if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
                if (playerListener != null) {
                    int mediaStatus = mCastSession.getRemoteMediaClient().getPlayerState();
                    int idleReason = mCastSession.getRemoteMediaClient().getIdleReason();

                    String stateName;
                    // These name lookups only feed the debug log; the actual dispatch happens in
                    // the second switch on the same value.
                    switch (mediaStatus) {
                        case MediaStatus.PLAYER_STATE_IDLE:
                            stateName = "PLAYER_STATE_IDLE";
                            break;
                        case MediaStatus.PLAYER_STATE_PLAYING:
                            stateName = "PLAYER_STATE_PLAYING";
                            break;
                        case MediaStatus.PLAYER_STATE_PAUSED:
                            stateName = "PLAYER_STATE_PAUSED";
                            break;
                        case MediaStatus.PLAYER_STATE_BUFFERING:
                            stateName = "PLAYER_STATE_BUFFERING";
                            break;
                        case MediaStatus.PLAYER_STATE_LOADING:
                            stateName = "PLAYER_STATE_LOADING";
                            break;
                        default:
                            stateName = "UNKNOWN->" + mediaStatus;
                            break;
                    }

                    String idleReasonName;
                    switch (idleReason) {
                        case MediaStatus.IDLE_REASON_NONE:
                            idleReasonName = "IDLE_REASON_NONE";
                            break;
                        case MediaStatus.IDLE_REASON_FINISHED:
                            idleReasonName = "IDLE_REASON_FINISHED";
                            break;
                        case MediaStatus.IDLE_REASON_CANCELED:
                            idleReasonName = "IDLE_REASON_CANCELED";
                            break;
                        case MediaStatus.IDLE_REASON_INTERRUPTED:
                            idleReasonName = "IDLE_REASON_INTERRUPTED";
                            break;
                        case MediaStatus.IDLE_REASON_ERROR:
                            idleReasonName = "IDLE_REASON_ERROR";
                            break;
                        default:
                            idleReasonName = "UNKNOWN->" + idleReason;
                            break;
                    }

                    Logger.ROOT.tag("RadioNetChromecastPlayer");
                    Logger.ROOT.debug("onStatusUpdated called: state = [%s], idleReason = [%s]",
                            stateName,
                            idleReasonName);

                    switch (mediaStatus) {
                        case MediaStatus.PLAYER_STATE_BUFFERING:
                        case MediaStatus.PLAYER_STATE_LOADING:
                            playerListener.onPlayerStateChanged(true, Player.STATE_BUFFERING);
                            break;
                        case MediaStatus.PLAYER_STATE_IDLE:
                            // FINISHED ends playback; NONE, CANCELED and INTERRUPTED go idle;
                            // ERROR becomes a source error with ERROR_CODE_UNSPECIFIED instead of
                            // a state change.
                            switch (idleReason) {
                                case MediaStatus.IDLE_REASON_FINISHED:
                                    playerListener.onPlayerStateChanged(false, Player.STATE_ENDED);
                                    break;
                                case MediaStatus.IDLE_REASON_NONE:
                                case MediaStatus.IDLE_REASON_CANCELED:
                                case MediaStatus.IDLE_REASON_INTERRUPTED:
                                    playerListener.onPlayerStateChanged(false, Player.STATE_IDLE);
                                    break;
                                case MediaStatus.IDLE_REASON_ERROR:
                                    IOException source = new IOException("SOURCE CAST - IDLE_REASON_ERROR");
                                    ExoPlaybackException error = ExoPlaybackException.createForSource(source, PlaybackException.ERROR_CODE_UNSPECIFIED);
                                    playerListener.onPlayerError(error);
                                    break;
                                default:
                                    Logger.ROOT.tag("RadioNetChromecastPlayer");
                                    Logger.ROOT.debug("unknown idle reason: [%d]", idleReason);
                                    break;
                            }
                            break;
                        case MediaStatus.PLAYER_STATE_PAUSED:
                            playerListener.onPlayerStateChanged(false, Player.STATE_READY);
                            break;
                        case MediaStatus.PLAYER_STATE_PLAYING:
                            playerListener.onPlayerStateChanged(true, Player.STATE_READY);
                            // Only PLAYING disarms the prepare timeout; paused, buffering and idle
                            // states leave it armed, so a load that ends idle still triggers stop
                            // after the delay.
                            mainHandler.removeCallbacks(sessionTimeoutTask);
                            break;
                        default:
                            Logger.ROOT.tag("RadioNetChromecastPlayer");
                            Logger.ROOT.warn("Unknown Cast status update: [%d]", mediaStatus);
                            break;
                    }
                }
            }
        }

        /**
         * Logs the whole MediaInfo, then forwards the receiver's metadata to the listener as a
         * single-entry Metadata when both the info and its metadata are non-null.
         */
        @Override
        public void onMetadataUpdated() {
            if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
                MediaInfo info = mCastSession.getRemoteMediaClient().getMediaInfo();
                String infoString = info == null ? "null"
                        : "MediaInfo{\"contentId\":" + info.getContentId() + "\"contentType\":" + info.getContentType()
                        + "\"contentUrl\":" + info.getContentUrl() + "\"entity\":" + info.getEntity()
                        + "\"customData\":" + info.getCustomData() + "\"metadata\":" + info.getMetadata()
                        + "\"startAbsoluteTime\":" + info.getStartAbsoluteTime() + "\"streamDuration\":"
                        + info.getStreamDuration() + "\"streamType\":" + info.getStreamType() + "\"mediaTracks\":"
                        + info.getMediaTracks() + "}";
                Logger.ROOT.tag("RadioNetChromecastPlayer");
                Logger.ROOT.info("onMetadataUpdated with info = [%s]", infoString);

                if (playerListener != null && info != null && info.getMetadata() != null) {
                    // The entry adds nothing in populateMediaMetadata and has no wrapped format or
                    // bytes; its parceling delegates to the Cast MediaMetadata of the captured
                    // info.
                    Metadata metadata = new Metadata(new Metadata.Entry[]{ new Metadata.Entry() {
                        @Override
                        public void populateMediaMetadata(@NonNull com.google.android.exoplayer2.MediaMetadata.Builder builder) {
                            // do nothing
                        }

                        @Override
                        @Nullable
                        public Format getWrappedMetadataFormat() {
                            return null;
                        }

                        @Override
                        @Nullable
                        public byte[] getWrappedMetadataBytes() {
                            return null;
                        }

                        @Override
                        public int describeContents() {
                            return info.getMetadata().describeContents();
                        }

                        @Override
                        public void writeToParcel(@NonNull Parcel dest, int flags) {
                            info.getMetadata().writeToParcel(dest, flags);
                        }
                    }});

                    playerListener.onMetadata(metadata);
                }
            }
        }

        /**
         * Queue changes are only logged; nothing reaches the listener.
         */
        @Override
        public void onQueueStatusUpdated() {
            if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
                MediaQueue queue = mCastSession.getRemoteMediaClient().getMediaQueue();
                String queueString = queue == null ? "null"
                        : "MediaQueue{\"itemCount\":" + queue.getItemCount() + ", \"itemIds\":"
                        + Arrays.toString(queue.getItemIds()) + "}";
                Logger.ROOT.tag("RadioNetChromecastPlayer");
                Logger.ROOT.debug("onQueueStatusUpdated: [%s]", queueString);
            }
        }
    }

    /**
     * Copies the device music-stream volume to the session as a fraction between 0 and 1 whenever
     * an observed setting changes.
     */
    public final class VolumeObserver extends ContentObserver {

        public VolumeObserver() {
            // Change notifications are delivered on the looper of the constructing thread, the
            // same looper as mainHandler.
            super(new Handler(Looper.myLooper()));
        }

        @Override
        public boolean deliverSelfNotifications() {
            return false;
        }

        @Override
        public void onChange(boolean selfChange) {
            // Does nothing once the context has been cleared.
            if (contextRef.get() == null) return;

            AudioManager audioMgr = (AudioManager) contextRef.get().getSystemService(Context.AUDIO_SERVICE);
            Objects.requireNonNull(audioMgr);
            float maxVolume = audioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float currentVolume = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);

            // Example: current 5 of max 15 gives 0.333, so the session is set to a third of its
            // range.
            float newVolume = currentVolume / maxVolume;

            Logger.ROOT.tag("RadioNetChromecastPlayer");
            Logger.ROOT.debug("Volume.onChange called with: selfChange = [%s]", currentVolume);

            try {
                // isSessionConnected refreshes mCastSession before setVolume runs, so the first
                // null check only guards the reference stored before that call.
                if (mCastSession != null && isSessionConnected()) {
                    mCastSession.setVolume(newVolume);
                }
            } catch (IOException | IllegalStateException e) {
                Logger.ROOT.tag("RadioNetChromecastPlayer");
                Logger.ROOT.exception(e, "Unable to change volume on cast");
            }
        }
    }
}
