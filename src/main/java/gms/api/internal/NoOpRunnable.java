/*
 * Shared stateless Runnable whose run does nothing.
 */
package gms.api.internal;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
