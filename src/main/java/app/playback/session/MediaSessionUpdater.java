/*
 * Pushes values from LiveData into the service's MediaSessionCompat, acting both as a LiveData
 * Observer and as a one-argument Kotlin function. The kind field picks the target. Kind 0 casts
 * each value to MediaMetadataCompat and sets it as session metadata. Any other kind casts it to
 * PlaybackStateCompat and sets it as the session's playback state. When the service has no
 * session, the value is logged and dropped.
 */
package app.playback.session;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.di.Preconditions;

import de.calteto.android.data.utils.StringHelperData;

import logging.Logging;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.Observer;

public final class MediaSessionUpdater extends Lambda implements Function1, Observer {
    // 0 pushes metadata into the session, any other value pushes the playback state
    public final int kind;
    public final PlaybackMediaService service;

    public MediaSessionUpdater(PlaybackMediaService playbackMediaService, int kind) {
        // Declares an arity of 1 for the Kotlin Lambda base, matching Function1.
        super(1);
        this.kind = kind;
        this.service = playbackMediaService;
    }

    /**
     * As a LiveData observer it does the same as invoke.
     */
    @Override
    public final void onChanged(Object value) {
        invoke(value);
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // The cast fails with a ClassCastException if the observed LiveData emits anything
                // other than metadata; the service attaches kind 0 only to the callback's metadata
                // LiveData.
                MediaMetadataCompat mediaMetadataCompat = (MediaMetadataCompat) value;
                MediaPlaybackService mediaPlaybackService = this.service;
                Object[] args = new Object[1];
                args[0] = StringHelperData.toString(mediaMetadataCompat);
                Logging.logger.debug("setMediaSessionMetadata with: metadata = [%s]", args);
                MediaSessionCompat mediaSessionCompat = mediaPlaybackService.mediaSession;
                if (mediaSessionCompat != null) {
                    mediaSessionCompat.setMetadata(mediaMetadataCompat);
                }
                // Unit satisfies the Function1 return type; onChanged discards it.
                return Unit.INSTANCE;
            default:
                // The service's constructor builds this kind with 1 and observes the callback's
                // playbackState with it.
                PlaybackStateCompat playbackStateCompat = (PlaybackStateCompat) value;
                Preconditions.checkParameterIsNotNull(playbackStateCompat, "state");
                PlaybackMediaService playbackMediaService = this.service;
                Object[] stateArgs = new Object[1];
                stateArgs[0] = playbackStateCompat != null ? playbackStateCompat : null;
                Logging.logger.verbose("setMediaSessionPlaybackState called with: state = [%s]", stateArgs);
                MediaSessionCompat mediaSessionCompat2 = playbackMediaService.mediaSession;
                if (mediaSessionCompat2 != null) {
                    mediaSessionCompat2.setPlaybackState(playbackStateCompat);
                }
                return Unit.INSTANCE;
        }
    }
}
