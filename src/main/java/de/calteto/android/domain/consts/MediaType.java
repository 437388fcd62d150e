/*
 * Media kinds mapped to a PlayableType, used to convert between the two enums and to report
 * tracking names.
 */
package de.calteto.android.domain.consts;

import androidx.annotation.NonNull;

import app.tracking2.TrackingNamed;

public enum MediaType implements TrackingNamed {
    STATION(PlayableType.STATION),
    EPISODE(PlayableType.PODCAST);

    final PlayableType mAssociatedPlayableType;

    MediaType(@NonNull final PlayableType associatedPlayableType) {
        mAssociatedPlayableType = associatedPlayableType;
    }

    /**
     * Only STATION and PODCAST have a media kind; PODCAST_PLAYLIST throws
     * IllegalArgumentException.
     */
    public static MediaType of(@NonNull final PlayableType playableType) {
        if (playableType == PlayableType.STATION) {
            return STATION;
        } else if (playableType == PlayableType.PODCAST) {
            return EPISODE;
        } else {
            throw new IllegalArgumentException("Playable type " + playableType +
                    "not associated with any known Media Type");
        }
    }

    public static MediaType of(final boolean isStation) {
        return isStation ? STATION : EPISODE;
    }

    @Override
    public String getTrackingName() {
        // Delegates to the associated playable type, so EPISODE reports "podcast" and STATION
        // reports "station".
        return playableType().getTrackingName();
    }

    public PlayableType playableType() {
        return mAssociatedPlayableType;
    }
}
