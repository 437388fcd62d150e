/*
 * Value pairing a podcast id with whether automatic download is on for it.
 */
package de.calteto.android.domain.models;

import androidx.annotation.NonNull;

import java.util.Objects;

public class AutoDownloadState {

    @NonNull
    private final String mPodcastId;

    private final boolean mAutoDownload;

    public AutoDownloadState(@NonNull String podcastId, boolean autoDownload) {
        mPodcastId = podcastId;
        mAutoDownload = autoDownload;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means subclass instances never equal this class.
        if (o == null || getClass() != o.getClass()) return false;
        AutoDownloadState that = (AutoDownloadState) o;
        // Both fields decide equality, so the same podcast with different flags gives two distinct
        // values; hashCode uses the same pair.
        return mAutoDownload == that.mAutoDownload &&
                Objects.equals(mPodcastId, that.mPodcastId);
    }

    @NonNull
    public String getPodcastId() {
        return mPodcastId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPodcastId, mAutoDownload);
    }

    public boolean isAutoDownload() {
        return mAutoDownload;
    }

    @Override
    public String toString() {
        return "AutoDownloadState{" +
                "podcastId='" + mPodcastId + '\'' +
                ", mAutoDownload=" + mAutoDownload +
                '}';
    }
}
