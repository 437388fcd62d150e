package ads;

/**
 * Simple holder for the CustomFormatAdLoader passed to its constructor.
 */
public final class LoaderRef {
    /**
     * loadAd wraps the same loader in two separate instances.
     */
    public final CustomFormatAdLoader loader;


    public LoaderRef(CustomFormatAdLoader loader) {
        this.loader = loader;
    }
}
