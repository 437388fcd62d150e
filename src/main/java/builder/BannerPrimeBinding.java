package builder;

/**
 * Collects the modules of the app's component before it is built (see ApplicationBase.onCreate).
 */
public final class BannerPrimeBinding {
    public Object appModule;
    public Object apiModule;
    public Object dataModule;
    public Object castModule;
    public Object configHolder;
    public Object downloadModule;
    public Object contextHolder;
    public Object networkConfig;
}
