package app.ads;

/**
 * Listener interface notifying about ad events.
 */
public interface AdListener {
    /**
     * Loading and clicks are reported separately, and neither method has a default.
     */
    void onAdLoaded();

    void onAdClicked();
}
