/*
 * A callback invoked when the user asks to retry.
 */
package ui.state;

public interface RetryListener {
    void onRetry();
}
