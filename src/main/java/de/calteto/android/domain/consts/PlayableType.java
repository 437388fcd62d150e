/*
 * Playable content kinds, parsed from strings without regard to case and reported by lowercase
 * name.
 */
package de.calteto.android.domain.consts;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.tracking2.TrackingNamed;

import java.util.Locale;

public enum PlayableType implements TrackingNamed {
    STATION,
    PODCAST,
    /**
     * Specifies a list of podcasts
     */
    PODCAST_PLAYLIST;

    public static PlayableType of(String value) {
        // Null, empty and unrecognised strings all yield null rather than throwing; "Podcast"
        // matches PODCAST.
        if (TextUtils.isEmpty(value)) {
            return null;
        } else if (value.equalsIgnoreCase(STATION.name())) {
            return STATION;
        } else if (value.equalsIgnoreCase(PODCAST.name())) {
            return PODCAST;
        } else if (value.equalsIgnoreCase(PODCAST_PLAYLIST.name())) {
            return PODCAST_PLAYLIST;
        } else return null;
    }

    @NonNull
    @Override
    public String getTrackingName() {
        // Locale.ROOT keeps lowercasing independent of the device locale; PODCAST_PLAYLIST gives
        // "podcast_playlist".
        return name().toLowerCase(Locale.ROOT);
    }
}
