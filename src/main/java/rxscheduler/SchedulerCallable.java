/*
 * Supplies an object chosen by type. A type of 0 gives the shared main-thread HandlerScheduler;
 * any other value gives NetworkBehavior.create().
 */
package rxscheduler;

import java.util.concurrent.Callable;

import retrofit2.mock.NetworkBehavior;

public final class SchedulerCallable implements Callable {
    public final int type;

    public SchedulerCallable(final int type) {
        this.type = type;
    }

    @Override
    public final Object call() {
        switch (type) {
            case 0:
                return MainThreadSchedulers.MAIN_THREAD;
            default:
                return NetworkBehavior.create();
        }
    }
}
