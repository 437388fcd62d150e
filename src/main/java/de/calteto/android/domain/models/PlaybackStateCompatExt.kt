/*
 * Reads the media id stored in a PlaybackStateCompat's extras. It either parses that id into a
 * MediaIdentifier or returns the identifier's slug, and both return null when the extras or the id
 * are absent.
 */
@file:JvmName("PlaybackStateCompatExt")

package de.calteto.android.domain.models

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import de.calteto.android.domain.consts.MediaIdentifier

fun PlaybackStateCompat.getMediaIdentifier(): MediaIdentifier? {
    val mediaId = this.extras?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

    return if (mediaId != null) MediaIdentifier.fromUniqueId(mediaId) else null
}

fun PlaybackStateCompat.getMediaId(): String? {
    val mediaId = this.extras?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

    // Returns the slug of the parsed identifier, not the raw id string.
    return if (mediaId != null) MediaIdentifier.fromUniqueId(mediaId).slug else null
}
