/*
 * Moves playback between the local ExoPlayer and the cast device as Cast session events arrive. A
 * start or resume goes through onCastSessionConnected, which registers the remote callback and
 * settings observer, stops the local player and prepares the current media on the cast player at
 * the local position. A failed start, a failed resume or an end goes through releaseCastSession,
 * which undoes those registrations, ends the session and hands playback back through
 * onApplicationDisconnected. A suspension, an end or a failed resume whose status passes
 * shouldHandleCastError is also sent to the player's listener as a source ExoPlaybackException.
 */
package de.calteto.android.player.playback;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.media.MediaDescriptionCompat;

import app.tracking.events.AnalyticsTracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cast.CastSessionListener;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.io.IOException;

import logging.LogTree;
import logging.Logging;

import app.tracking.events.MethodTracer;

import media.IdNamePair;

/**
 * Callback for Cast session events. Also forwards errors to the player listener.
 */
public final class CastSessionCallback extends CastSessionListener
{
    /**
     * Shared player state that these callbacks read and overwrite: session, cast context, context
     * reference, listeners and error handler.
     */
    public final CastPlayer player;

    public CastSessionCallback(@NonNull CastPlayer castPlayer)
    {
        this.player = castPlayer;
    }

    @Override
    public void onSessionStarted(Session session, String sessionId)
    {
        // The cast expects the framework to deliver only CastSession instances; any other Session
        // subtype throws ClassCastException.
        CastSession castSession = (CastSession) session;
        LogTree log = Logging.tree;
        log.tag("n");
        log.info("onSessionStarted with: session = [%s], sessionId = [%s]", castSession, sessionId);

        Context context = player.contextRef.get();
        MethodTracer.trace("trackCastConnect");
        Bundle bundle = new Bundle();
        bundle.putString("cast_name", "chromecast");
        AnalyticsTracker.trackEvent(context, "cast_connected", bundle);

        // A fresh start takes the same connect path as a resume.
        onCastSessionConnected(castSession);
    }

    @Override
    public void onSessionStartFailed(Session session, int error)
    {
        CastSession castSession = (CastSession) session;
        LogTree log = Logging.tree;
        log.tag("n");
        log.info("onSessionStartFailed with: session = [%s], error = [%s]", castSession, CastSessionListener.statusName(error));

        // A failed start still releases, so playback falls back to the local player.
        releaseCastSession();
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended)
    {
        CastSession castSession = (CastSession) session;
        LogTree log = Logging.tree;
        log.tag("n");
        log.info("onSessionResumed with: session = [%s], wasSuspended = [%s]", castSession, wasSuspended);

        onCastSessionConnected(castSession);
    }

    @Override
    public void onSessionSuspended(Session session, int reason)
    {
        CastSession castSession = (CastSession) session;
        LogTree log = Logging.tree;
        log.tag("n");
        log.debug("onSessionSuspended called with: session = [%s], error = [%s]", castSession, CastSessionListener.statusName(reason));

        // A suspension keeps the session; only statuses that pass shouldHandleCastError reach the
        // listener.
        if (shouldHandleCastError(reason))
        {
            PlaybackListener listener = player.playerListener;
            if (listener == null)
            {
                // With no listener attached, the error is dropped after logging.
                return;
            }

            // The status name is wrapped in an IOException so the listener receives a source
            // error; the three error paths all pass the same code, 2000.
            ExoPlaybackException error = ExoPlaybackException.createForSource(new IOException(String.format("Cast error: [%s]", CastSessionListener.statusName(reason))), 2000);
            listener.onPlayerError(error);
        }
    }

    @Override
    public void onSessionEnded(Session session, int error)
    {
        CastSession castSession = (CastSession) session;
        LogTree log = Logging.tree;
        log.tag("n");
        log.debug("onSessionEnded called with: session = [%s], error = [%s]", castSession, CastSessionListener.statusName(error));

        // Release runs before the error is reported, so by the time the listener sees the error,
        // onApplicationDisconnected has already run.
        releaseCastSession();

        //send error event to player
        if (shouldHandleCastError(error))
        {
            PlaybackListener listener = player.playerListener;
            if (listener == null)
            {
                return;
            }

            ExoPlaybackException exoError = ExoPlaybackException.createForSource(new IOException(String.format("Cast error: [%s]", CastSessionListener.statusName(error))), 2000);
            listener.onPlayerError(exoError);
        }
    }

    @Override
    public void onSessionResumeFailed(Session session, int error)
    {
        CastSession castSession = (CastSession) session;
        LogTree log = Logging.tree;
        log.tag("n");
        log.debug("onSessionResumeFailed called with: session = [%s], error = [%s]", castSession, CastSessionListener.statusName(error));

        // Same order as onSessionEnded: release first, then report.
        releaseCastSession();

        if (shouldHandleCastError(error))
        {
            PlaybackListener listener = player.playerListener;
            if (listener == null)
            {
                return;
            }

            ExoPlaybackException exoError = ExoPlaybackException.createForSource(new IOException(String.format("Cast error: [%s]", CastSessionListener.statusName(error))), 2000);
            listener.onPlayerError(exoError);
        }
    }

    public void onCastSessionConnected(@Nullable CastSession session)
    {
        // Set the remote media client as soon as it's available
        player.castSession = session;
        if (player.contextRef.get() != null)
        {
            if (player.castContext != null)
            {
                // The session argument stored just above is replaced by the session manager's
                // current session whenever a context and cast context exist. The argument is kept
                // only when either of them is missing.
                player.castSession = player.castContext.getSessionManager().getCurrentCastSession();
                if (player.castSession != null)
                {
                    RemoteMediaClient remote = player.castSession.getRemoteMediaClient();
                    if (remote != null)
                    {
                        // The callback and observer are registered only when a remote client
                        // exists; releaseCastSession unregisters both under the same condition.
                        remote.registerCallback(player.remoteCallback);
                        player.contextRef.get().getContentResolver().registerContentObserver(
                                Settings.System.CONTENT_URI, true, player.settingsObserver);
                    }
                }
            }
        }

        LogTree log = Logging.tree;
        log.tag("h");
        log.debug("onApplicationConnected called with: castSession = [%s]", session);
        PlaybackController switcher = player.errorHandler;
        switcher.playerType = 2;
        // The position is read before the local player is stopped. With no local player, the cast
        // load starts at 0.
        long contentPosition = switcher.localPlayer.player != null ? switcher.localPlayer.player.getContentPosition() : 0L;

        // stop the local playback
        ExoPlayerWrapper localPlayer = switcher.localPlayer;
        log.tag("o");
        log.info("stop called");
        Player exoPlayer = localPlayer.player;
        if (exoPlayer != null)
        {
            exoPlayer.stop();
        }

        // continue the current media on the cast device at the local position
        IdNamePair media = switcher.callback;
        // Casting only continues when there is current media with a description; the first field
        // is the Uri.
        if (media != null && media.second != null)
        {
            // Set before prepare so the load starts from the local position.
            switcher.castPlayer.lastPosition = contentPosition;
            // Without current media or a description, nothing is loaded on the cast device,
            // although the local player has already been stopped.
            switcher.castPlayer.prepare((Uri) media.first, (MediaDescriptionCompat) media.second);
        }
        // Runs whether or not media was prepared.
        switcher.repository.setKnowsHowToUseCast();
    }

    public void releaseCastSession()
    {
        if (player.contextRef.get() != null)
        {
            if (player.castContext != null)
            {
                // The manager's current session is preferred; when it returns null, the previously
                // stored castSession is used instead.
                CastSession current = player.castContext.getSessionManager().getCurrentCastSession();
                if (current != null)
                {
                    player.castSession = current;
                }
                if (player.castSession != null)
                {
                    RemoteMediaClient remote = player.castSession.getRemoteMediaClient();
                    if (remote != null)
                    {
                        remote.unregisterCallback(player.remoteCallback);
                        // Passing true ends the session and also stops casting on the receiver.
                        player.castContext.getSessionManager().endCurrentSession(true);
                        player.contextRef.get().getContentResolver().unregisterContentObserver(player.settingsObserver);

                    }
                }
            }
        }
        // Always runs, even without a context or session: playback goes back to the local player.
        player.errorHandler.onApplicationDisconnected();
    }

    /**
     * Returns true for exactly five status codes and false for every other code. For example, 8
     * gives true and 0 falls to default and gives false, so an end with status 0 reports no error.
     */
    public static boolean shouldHandleCastError(int error)
    {
        LogTree log = Logging.tree;
        log.tag("n");
        log.debug("evaluateError called with: error = [%s]", CastSessionListener.statusName(error));

        // status codes that are reported to the player as playback errors
        switch (error) {
            case 8:
            case 13:
            case 2200:
            case 2201:
            case 2202:
                return true;

            default:
                return false;
        }
    }
}
