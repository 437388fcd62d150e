/*
 * Wraps a task posted to a Handler so that it can be cancelled as an RxJava Disposable.
 */
package rxscheduler;

import android.os.Handler;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class ScheduledRunnable implements Runnable, Disposable {
    public final Runnable delegate;
    public volatile boolean disposed;
    public final Handler handler;

    public ScheduledRunnable(final Handler handler, final Runnable delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void dispose() {
        // Removes any pending posts of this wrapper from the handler's queue before marking it
        // disposed.
        handler.removeCallbacks(this);
        disposed = true;
    }

    @Override
    public final void run() {
        try {
            delegate.run();
        }
        catch (final Throwable throwable) {
            // Errors thrown by the task go to RxJava's global error handler and do not propagate
            // up the handler thread's stack.
            RxJavaPlugins.onError(throwable);
        }
    }
}
