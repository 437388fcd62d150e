/*
 * Keeps a media item's metadata and flags so a MediaBrowserCompat.MediaItem can be rebuilt from
 * them on demand.
 */
package app.cache;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import androidx.annotation.NonNull;

/**
 * A browse item as kept in the media item cache: its metadata and its media item flags
 * (browsable 1, playable 2).
 */
public final class CachedItem {
    public final MediaMetadataCompat metadata;
    public final int flags;
    public final Bundle extras;

    public CachedItem(@NonNull MediaMetadataCompat metadata, int flags) {
        this.metadata = metadata;
        this.flags = flags;
        // The metadata's bundle is read once here and kept alongside.
        this.extras = metadata.getBundle();
    }

    @NonNull
    public MediaBrowserCompat.MediaItem createItem() {
        // Each call builds a new MediaItem from the metadata's description and the stored flags.
        return new MediaBrowserCompat.MediaItem(metadata.getDescription(), flags);
    }

    @NonNull
    public MediaBrowserCompat.MediaItem toMediaItem() {
        // Same result as createItem.
        return createItem();
    }

    @NonNull
    @Override
    public String toString() {
        return "CachedItem{mediaId=" + metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) + ", flags=" + flags + "}";
    }
}
