/*
 * Holds one episode's download state: its id, title, a nullable requested flag and a done flag.
 * The setters fill it, and equals, hashCode and toString all cover the same four fields. This lets
 * instances be compared, or used as set and map keys, by value.
 */
package de.calteto.android.data.database.views;

import java.util.Objects;

public class DownloadStateEntity {

    private String  episodeId;
    /**
     * Boxed, so besides true and false it can hold null, which equals treats as equal only to
     * another null.
     */
    private Boolean downloadRequested;
    private boolean downloadDone;
    private String  title;

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        DownloadStateEntity that = (DownloadStateEntity) o;
        // The primitive done flag is compared with ==, and the three nullable fields with
        // Objects.equals, so an unset requested flag never equals false.
        return downloadDone == that.downloadDone && Objects.equals( episodeId, that.episodeId ) && Objects
                .equals( downloadRequested, that.downloadRequested ) && Objects.equals( title, that.title );
    }

    public Boolean getDownloadRequested() {
        return downloadRequested;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Covers exactly the fields that equals compares, so equal instances share a hash code.
        return Objects.hash( episodeId, downloadRequested, downloadDone, title );
    }

    public boolean isDownloadDone() {
        return downloadDone;
    }

    public void setDownloadDone( boolean downloadDone ) {
        this.downloadDone = downloadDone;
    }

    public void setDownloadRequested( Boolean downloadRequested ) {
        this.downloadRequested = downloadRequested;
    }

    /**
     * The parameter is named id but sets episodeId, which toString prints under the label id.
     */
    public void setEpisodeId( String id ) {
        this.episodeId = id;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "DownloadStateEntity{" +
                "id='" + ( episodeId == null ? "null" : episodeId ) + '\'' +
                ", downloadRequested=" + downloadRequested +
                ", downloadDone=" + downloadDone +
                ", title='" + ( title == null ? "null" : title ) + '\'' +
                '}';
    }
}
