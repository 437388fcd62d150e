package rxscheduler;

import dj.k_2;

public abstract class Schedulers {
    public static final k_2 SCHEDULER;

    static {
        // A null result or any exception here fails class initialisation, so once the class is
        // usable SCHEDULER is non-null.
        final SchedulerCallable callable = new SchedulerCallable(0);
        k_2 scheduler;
        try {
            scheduler = (k_2) callable.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        }
        catch (final Throwable throwable) {
            throw rj.d_2.c(throwable);
        }
        SCHEDULER = scheduler;
    }

    public static k_2 getScheduler() {
        k_2 scheduler = SCHEDULER;
        if (scheduler != null) {
            return scheduler;
        }
        else {
            throw new NullPointerException("scheduler == null");
        }
    }
}
