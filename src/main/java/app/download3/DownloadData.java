/*
 * Holds a download id and a title as an immutable pair. Equality, hashing and the debug string all
 * use both fields, so the same id with different titles gives distinct map keys.
 */
package app.download3;

import java.util.Objects;

public final class DownloadData {
    public final String downloadId;
    public final String title;

    public DownloadData(String downloadId, String title) {
        this.downloadId = downloadId;
        this.title = title;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || DownloadData.class != other.getClass()) {
            return false;
        }
        DownloadData downloadData = (DownloadData) other;
        // Objects.equals lets null fields match each other, so two instances built with (null,
        // null) are equal and hash alike.
        if (!Objects.equals(this.downloadId, downloadData.downloadId)) {
            return false;
        }
        String ownTitle = this.title;
        String otherTitle = downloadData.title;
        return Objects.equals(ownTitle, otherTitle);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.downloadId, this.title);
    }

    @Override
    public final String toString() {
        // For example ("7", "News") prints DownloadData{mId='7', mTitle='News'}.
        StringBuilder builder = new StringBuilder("DownloadData{mId='");
        builder.append(this.downloadId);
        builder.append("', mTitle='");
        return builder.append(this.title).append("'}").toString();
    }
}
