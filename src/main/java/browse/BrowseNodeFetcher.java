package browse;

/**
 * The outcome of downloading a remote file into a local one (ConfigurableFunction's image assets).
 */
public final class BrowseNodeFetcher {

    public final boolean success;

    public BrowseNodeFetcher(boolean success) {
        this.success = success;
    }
}
