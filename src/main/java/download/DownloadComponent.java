package download;

/**
 * The part of the app's dependency graph that the download service and monitor are injected from.
 */
public interface DownloadComponent {
}
