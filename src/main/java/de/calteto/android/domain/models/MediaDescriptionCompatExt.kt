/*
 * Extension helpers that read playback fields from a MediaDescriptionCompat's extras bundle and
 * media id. Most helpers force-unwrap extras with !!, so they throw NullPointerException on a
 * description without extras. Missing keys fall back to the Bundle defaults (0, false or null)
 * unless the call gives its own default.
 */
@file:JvmName("MediaDescriptionCompatExt")

package de.calteto.android.domain.models

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import de.calteto.android.domain.consts.MediaIdentifier
import de.calteto.android.domain.consts.MediaType
import java.util.concurrent.TimeUnit

fun MediaDescriptionCompat.isDownloaded(): Boolean {
    // A missing status key reads as 0, which never equals STATUS_DOWNLOADED.
    val downloadStatus = extras!!.getLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS)
    return downloadStatus == MediaDescriptionCompat.STATUS_DOWNLOADED.toLong()
}

fun MediaDescriptionCompat?.getMediaIdentifier(): MediaIdentifier? {
    return this?.mediaId?.let { MediaIdentifier.fromUniqueId(it) }
}

fun MediaDescriptionCompat.isEndlessStream(): Boolean {
    // Throws when no media identifier can be obtained from the description.
    val mediaIdentifier = getMediaIdentifier()!!
    return mediaIdentifier.type == MediaType.STATION
}

fun MediaDescriptionCompat.isEnabled(): Boolean {
    return extras!!.getBoolean("enabled")
}

fun MediaDescriptionCompat.isAdsAllowed(): Boolean {
    // Unlike the "enabled" flag, a missing key here means ads are allowed.
    return extras!!.getBoolean("adAllowed", true)
}

fun MediaDescriptionCompat.getAdParams(): String? {
    return extras!!.getString("adParams")
}

fun MediaDescriptionCompat.getDurationMillis(): Long {
    return extras!!.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
}

fun MediaDescriptionCompat.getDuration(): Int {
    // Milliseconds are truncated to whole seconds, so 90500 becomes 90; a missing duration gives
    // 0.
    return TimeUnit.MILLISECONDS.toSeconds(extras!!.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)).toInt()
}
