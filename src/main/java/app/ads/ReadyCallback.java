package app.ads;

/**
 * Callback notified once something is ready.
 */
public interface ReadyCallback {
    /**
     * Invoked with no arguments; it only signals readiness and carries no result.
     */
    void onReady();
}
