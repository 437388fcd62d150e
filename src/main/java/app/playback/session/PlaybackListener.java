/*
 * Declares checks for whether media can play, plus a toggle for named options.
 */
package app.playback.session;

import android.support.v4.media.MediaDescriptionCompat;

public interface PlaybackListener {

    boolean applyOption(final String option, final boolean enable);

    boolean canPlay(final MediaDescriptionCompat mediaDescription);

    boolean isPlayable();
}
