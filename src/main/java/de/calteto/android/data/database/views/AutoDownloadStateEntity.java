/*
 * Holds one podcast's auto-download setting as a podcast id plus a flag, filled through setters
 * and compared by value on both fields.
 */
package de.calteto.android.data.database.views;

import java.util.Objects;

public class AutoDownloadStateEntity {

    private String  podcastId;
    private boolean isAutoDownload;

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        AutoDownloadStateEntity that = (AutoDownloadStateEntity) o;
        // Equal only when the flag and the id both match, and Objects.equals lets two null ids
        // count as equal.
        return isAutoDownload == that.isAutoDownload && Objects.equals( podcastId, that.podcastId );
    }

    public String getPodcastId() {
        return podcastId;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances always produce the
        // same hash.
        return Objects.hash( podcastId, isAutoDownload );
    }

    public boolean isAutoDownload() {
        return isAutoDownload;
    }

    public void setAutoDownload( boolean autoDownload ) {
        isAutoDownload = autoDownload;
    }

    public void setPodcastId( String podcastId ) {
        this.podcastId = podcastId;
    }

    @Override
    public String toString() {
        return "AutoDownloadStateEntity{" +
                "podcastId='" + ( podcastId == null ? "null" : podcastId ) + '\'' +
                ", isAutoDownload=" + isAutoDownload +
                '}';
    }
}
