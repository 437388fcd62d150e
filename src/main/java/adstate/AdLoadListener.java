package adstate;

/**
 * Told by a banner ad loader when its ad could not be loaded.
 */
public interface AdLoadListener {
    void onAdFailedToLoad();
}
