package airship;

/**
 * Stand-in for the in-app messaging SDK's result callback (not served).
 */
public interface ResultListener {
    void onResult(Object result);
}
