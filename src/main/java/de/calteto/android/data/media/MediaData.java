/*
 * Holds one playable item's media values unchanged as it passes between domain models and the
 * media session types. MediaBuilderCore.fromMedia builds it from a description, and
 * MediaBuilderCore.toMedia turns it back into metadata. It does no validation, so any string, the
 * Uri and the identifier may be null.
 */
package de.calteto.android.data.media;

import android.net.Uri;

import de.calteto.android.domain.consts.MediaIdentifier;

/**
 * A data holder class that acts as an intermediary between our domain objects and the media session
 * stuff
 */
public final class MediaData {
    private final MediaIdentifier mediaId;
    private final String mediaUrl;
    private final String title;
    private final String subtitle;
    private final String description;
    private final String siblingId;
    private final Uri iconUri;
    private final String adParams;
    private final boolean isDownloaded;
    private final boolean isEnabled;
    private final boolean isFavorite;
    /**
     * Whole seconds; values parsed by fromMedia are -1 when the stored millisecond duration was
     * zero, negative or missing.
     */
    private final int durationSeconds;
    private final boolean isAdAllowed;

    /**
     * Stores each argument as given, with no checks; the identifier and Uri references are kept,
     * not copied.
     */
    public MediaData(MediaIdentifier mediaId,
              String mediaUrl,
              String title,
              String subtitle,
              String description,
              String siblingId,
              Uri iconUri,
              String adParams,
              boolean isDownloaded,
              boolean isEnabled,
              boolean isFavorite,
              int durationSeconds,
              boolean isAdAllowed) {
        this.mediaId = mediaId;
        this.mediaUrl = mediaUrl;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.siblingId = siblingId;
        this.iconUri = iconUri;
        this.adParams = adParams;
        this.isDownloaded = isDownloaded;
        this.isEnabled = isEnabled;
        this.isFavorite = isFavorite;
        this.durationSeconds = durationSeconds;
        this.isAdAllowed = isAdAllowed;
    }

    public String getAdParams() {
        return adParams;
    }

    public String getDescription() {
        return description;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public Uri getIconUri() {
        return iconUri;
    }

    public MediaIdentifier getMediaId() {
        return mediaId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getSiblingId() {
        return siblingId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAdAllowed() {
        return isAdAllowed;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

}
