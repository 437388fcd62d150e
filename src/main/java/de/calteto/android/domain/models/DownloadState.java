/*
 * Snapshot of an episode download: id, optional title, a requested flag and a done flag, with id
 * and title exposed through Downloadable.
 */
package de.calteto.android.domain.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class DownloadState implements Downloadable {
    @NonNull
    private final String mId;

    @Nullable
    private final Boolean mDownloadRequested;

    private final boolean mDownloadDone;

    /**
     * May be null, matching the nullable constructor parameter, so getTitle can return null.
     */
    private final String mTitle;

    public DownloadState(@NonNull final String id,
                         @Nullable final Boolean downloadRequested,
                         final boolean downloadDone,
                         @Nullable final String episodeTitle) {
        mId = id;
        mDownloadRequested = downloadRequested;
        mDownloadDone = downloadDone;
        mTitle = episodeTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DownloadState that = (DownloadState) o;
        // All four fields decide equality; hashCode hashes the same four.
        return mDownloadDone == that.mDownloadDone &&
                Objects.equals(mId, that.mId) &&
                Objects.equals(mDownloadRequested, that.mDownloadRequested) &&
                Objects.equals(mTitle, that.mTitle);
    }

    /**
     * Returns the boxed value; unboxing a null result to boolean throws NullPointerException.
     */
    public Boolean getDownloadRequested() {
        return mDownloadRequested;
    }

    @Override
    public String getId() {
        return mId;
    }


    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mDownloadRequested, mDownloadDone, mTitle);
    }

    public boolean isDownloadDone() {
        return mDownloadDone;
    }

    @Override
    public String toString() {
        return "DownloadState{" +
                "mId='" + mId + '\'' +
                ", mDownloadRequested=" + mDownloadRequested +
                ", mDownloadDone=" + mDownloadDone +
                ", mTitle='" + mTitle + '\'' +
                '}';
    }
}
