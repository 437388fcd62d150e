package app.config;

/**
 * What the search screens of this build's flavour show. This flavour is podcast-only: its search
 * host has no station tab, so the podcast results are the tab after "all".
 */
public final class FlavorConfig {

    private FlavorConfig() {
    }

    public static boolean isPodcastOnly() {
        return true;
    }
}
