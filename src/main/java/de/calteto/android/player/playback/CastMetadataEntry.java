package de.calteto.android.player.playback;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.cast.MediaInfo;

/**
 * Hands the metadata of the media on the cast receiver to the player listener as a player
 * metadata entry. It adds nothing to the player's media metadata.
 */
public final class CastMetadataEntry implements Metadata.Entry {

    public final MediaInfo info;

    public CastMetadataEntry(@NonNull MediaInfo info) {
        this.info = info;
    }

    @Override
    public void populateMediaMetadata(@NonNull MediaMetadata.Builder builder) {
        // do nothing
    }

    @Nullable
    @Override
    public Format getWrappedMetadataFormat() {
        return null;
    }

    @Nullable
    @Override
    public byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Writes what identifies the media on the receiver: its content id, type and URL.
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(info.getContentId());
        dest.writeString(info.getContentType());
        dest.writeString(info.getContentUrl());
    }
}
