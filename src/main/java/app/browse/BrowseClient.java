package app.browse;

/**
 * What is known about the media browser client that last got a root.
 */
public final class BrowseClient {
    /**
     * True while the last allowed client was the media controller test app.
     */
    public static volatile boolean mediaControllerAllowed;

    private BrowseClient() {
    }
}
