/*
 * Resolves the main-thread scheduler once, at class load, through SchedulerCallable(0), and
 * exposes it through getScheduler.
 */
package rxscheduler;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public abstract class Schedulers {
    public static final Scheduler SCHEDULER;

    static {
        final SchedulerCallable callable = new SchedulerCallable(0);
        Scheduler scheduler;
        try {
            scheduler = (Scheduler) callable.call();
            // A null result is turned into a NullPointerException, and the catch below rethrows it
            // like any other failure.
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        }
        catch (final Throwable throwable) {
            // Any failure is rethrown through ExceptionHelper.wrapOrThrow, so it surfaces as an
            // error while the class initializes.
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
        SCHEDULER = scheduler;
    }

    public static Scheduler getScheduler() {
        Scheduler scheduler = SCHEDULER;
        if (scheduler != null) {
            return scheduler;
        }
        else {
            throw new NullPointerException("scheduler == null");
        }
    }
}
