package mediastate;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import de.calteto.android.domain.consts.MediaIdentifier;

/**
 * Reads which media a playback state is about: the player puts the media's full unique id into
 * the state's extras under the media-id key.
 */
public final class PlaybackIdentifiers {

    private PlaybackIdentifiers() {
    }

    /**
     * @return the media of the state, or null for a null state, a state without extras or one
     * without a media id (an error state for no item)
     */
    public static MediaIdentifier getMediaIdentifier(PlaybackStateCompat state) {
        if (state == null) {
            return null;
        }
        Bundle extras = state.getExtras();
        String mediaId = extras == null ? null : extras.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        return mediaId == null ? null : MediaIdentifier.fromUniqueId(mediaId);
    }
}
