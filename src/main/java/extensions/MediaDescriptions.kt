package extensions

import android.support.v4.media.MediaDescriptionCompat
import app.di.Preconditions
import de.calteto.android.domain.consts.MediaIdentifier

/**
 * The media a queue item's description stands for, read from its media id; null without one.
 */
val MediaDescriptionCompat.mediaIdentifier: MediaIdentifier?
    get() = Preconditions.getMediaIdentifier(this)
