/*
 * An RxJava Scheduler that runs work on the thread of a single Android Handler. A direct task is
 * wrapped in a ScheduledRunnable, posted as a delayed asynchronous message, and returned as the
 * Disposable. createWorker returns a HandlerWorker on the same handler.
 */
package rxscheduler;

import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(final Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Worker createWorker() {
        // Workers made here always post asynchronous messages, so sync barriers on the looper do
        // not hold them back.
        return new HandlerWorker(handler, true);
    }

    @Override
    public final Disposable scheduleDirect(final Runnable delegate, final long delay, final TimeUnit unit) {
        if (delegate == null) {
            throw new NullPointerException("run == null");
        }
        else if (unit != null) {
            final ScheduledRunnable runnable = new ScheduledRunnable(handler, delegate);
            final Message obtain = Message.obtain(handler, runnable);
            obtain.setAsynchronous(true);
            // A negative delay becomes a negative millisecond value, which sendMessageDelayed
            // treats as zero.
            handler.sendMessageDelayed(obtain, unit.toMillis(delay));
            return runnable;
        }
        else {
            throw new NullPointerException("unit == null");
        }
    }
}
