package app.config;

/**
 * What this build's flavour offers. The podcast flavour has its own discover host
 * (GetPodcastDiscoverHost) as the first bottom-bar page, so screens open discover through it.
 */
public final class AppFlavor {

    public static final boolean HAS_DISCOVER_HOST = true;

    private AppFlavor() {
    }

    public static boolean hasDiscoverHost() {
        return HAS_DISCOVER_HOST;
    }
}
