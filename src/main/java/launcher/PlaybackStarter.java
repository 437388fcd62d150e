package launcher;

import android.net.Uri;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.Nullable;

import app.playback.session.MediaPlaybackService;

import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;

import logging.Logger2;
import logging.Logging;

/**
 * Starts a queued item again through the service's own media session, at a given position.
 */
public final class PlaybackStarter {

    private PlaybackStarter() {
    }

    /**
     * Selects the item in the queue, moves to the position (not for stations, which are live) and
     * plays when asked to. Does nothing while the service has no session.
     */
    public static void start(MediaPlaybackService service, @Nullable MediaIdentifier identifier, @Nullable Uri mediaUri,
                             boolean playWhenReady, @Nullable MediaType type, long position) {
        Logger2 logger = Logging.logger;
        logger.tag("PlaybackStarter");
        logger.debug("start with: identifier = [%s], uri = [%s], play = [%s], position = [%d]", identifier, mediaUri, playWhenReady, position);
        MediaSessionCompat session = service.mediaSession;
        if (session == null || identifier == null) {
            return;
        }
        MediaControllerCompat.TransportControls controls = session.getController().getTransportControls();
        controls.skipToQueueItem(identifier.hashCode());
        if (type != MediaType.STATION && position > 0L) {
            controls.seekTo(position);
        }
        if (playWhenReady) {
            controls.play();
        } else {
            controls.pause();
        }
    }
}
