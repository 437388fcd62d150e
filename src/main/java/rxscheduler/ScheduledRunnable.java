package rxscheduler;

import android.os.Handler;

import ej.b_2;

import app.util.l_2;

public final class ScheduledRunnable implements Runnable, b_2 {
    public final Runnable delegate;
    public volatile boolean disposed;
    public final Handler handler;

    public ScheduledRunnable(final Handler handler, final Runnable delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    @Override
    public final boolean d() {
        return disposed;
    }

    @Override
    public final void dispose() {
        // Removes any pending post before setting the flag. A run already in progress is not
        // interrupted.
        handler.removeCallbacks(this);
        disposed = true;
    }

    @Override
    public final void run() {
        try {
            delegate.run();
        }
        catch (final Throwable throwable) {
            // Exceptions from the delegate go to l_2.Q instead of being thrown into the handler's
            // looper thread.
            l_2.Q(throwable);
        }
    }
}
