/*
 * Immutable metadata for a collection: a title, a last-modified value and a total item count.
 * Equality and hashing use all three fields, and a null title equals only another null title.
 */
package de.calteto.android.domain.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Common value object class (Model) that contains metadata about a collection
 */
public final class HeaderData implements DataModel
{
    private final String mTitle;
    private final long mLastModified;
    private final int mTotalCount;

    /**
     * Stores the values as given: the title may be null and the count is not checked, so a
     * negative total is kept as it is.
     */
    public HeaderData(String title, long lastModified, final int totalCount) {
        mTitle = title;
        mLastModified = lastModified;
        mTotalCount = totalCount;
    }

    public String getTitle() {
        return mTitle;
    }

    public long getLastModified() {
        return mLastModified;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    @Override
    public boolean equals( @Nullable final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final HeaderData header = (HeaderData) o;
        return mLastModified == header.mLastModified &&
                mTotalCount == header.mTotalCount &&
                Objects.equals(mTitle, header.mTitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTitle, mLastModified, mTotalCount);
    }

    @NonNull
    @Override
    public String toString() {
        return "HeaderData{" +
                "title='" + mTitle + '\'' +
                ", lastModified=" + mLastModified +
                ", totalCount=" + mTotalCount +
                '}';
    }
}
