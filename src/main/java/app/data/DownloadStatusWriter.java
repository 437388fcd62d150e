/*
 * Write-only contract for a download's progress, size, completion and removal, each keyed by a
 * media id string.
 */
package app.data;

public interface DownloadStatusWriter {

    void setDownloadProgress(String mediaId, int progress);

    void setDownloadSize(String mediaId, long fileSize);

    void setDownloadComplete(String mediaId, long fileSize);

    void unsetDownload(String mediaId);

}
