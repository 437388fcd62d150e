/*
 * Parses the metadata's media id string into a MediaIdentifier and returns null when the metadata,
 * its bundle or the id is missing.
 */
@file:JvmName("MediaMetadataCompatExt")

package de.calteto.android.domain.models

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import de.calteto.android.domain.consts.MediaIdentifier

fun MediaMetadataCompat?.getMediaIdentifier(): MediaIdentifier? {
    val mediaId = this?.bundle?.let {
        Bundle(it).getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
    }
    
    return mediaId?.let { MediaIdentifier.fromUniqueId(it) }
}
