package app.download2;

/**
 * Holds the download module and the download listener.
 */
public enum DownloadRegistry
{
  /**
   * Singleton
   */
  INSTANCE;

  /**
   * Process-wide mutable fields. Both stay null until something assigns them.
   */
  public DownloadModule module;

  public DownloadCallbacks listener;
}
