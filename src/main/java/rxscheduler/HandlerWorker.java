/*
 * A scheduler worker that posts each task to one Handler as a delayed message, wrapped in a
 * ScheduledRunnable. Each message is tagged with this worker, so all its pending messages can be
 * dropped in one call. disposed is volatile, so schedule sees a dispose made on another thread.
 * Once the flag is set, new tasks get EmptyDisposable and nothing is posted.
 */
package rxscheduler;

import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends Scheduler.Worker {
    public final boolean async;
    public volatile boolean disposed;
    public final Handler handler;

    public HandlerWorker(final Handler handler, final boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public final Disposable schedule(final Runnable delegate, final long delay, final TimeUnit unit) {
        if (delegate == null) {
            throw new NullPointerException("run == null");
        }
        else if (unit != null) {
            // A worker disposed before this call posts nothing.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }
            else {
                final ScheduledRunnable runnable = new ScheduledRunnable(handler, delegate);
                final Message obtain = Message.obtain(handler, runnable);
                // tags the message so dispose() can remove everything this worker posted
                obtain.obj = this;
                // The async flag is fixed at construction; HandlerScheduler always passes true.
                if (async) {
                    obtain.setAsynchronous(true);
                }
                handler.sendMessageDelayed(obtain, unit.toMillis(delay));
                // Checks disposed again after posting. A dispose that ran between the first check
                // and sendMessageDelayed may have cleared the queue before this message arrived,
                // so the runnable is removed here instead and the caller gets EmptyDisposable.
                if (this.disposed) {
                    handler.removeCallbacks(runnable);
                    return EmptyDisposable.INSTANCE;
                }
                else {
                    return runnable;
                }
            }
        }
        else {
            throw new NullPointerException("unit == null");
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void dispose() {
        disposed = true;
        // Removes every pending message whose obj is this worker, that is, every task it posted
        // and not yet run.
        handler.removeCallbacksAndMessages(this);
    }
}
