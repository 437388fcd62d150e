package crashreport;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the crash reporter's controller (crash reporter not served): ui.TaggedDelegate hands an
 * uncaught exception to its background worker. Nothing is sent anywhere.
 */
public class CrashHandler {
    public final Worker backgroundWorker = new Worker();

    public volatile Throwable lastCrash;

    public volatile long lastCrashTime;

    /** Runs submitted work one at a time on its own thread. */
    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public <T> Task<T> submit(Callable<T> callable) {
            return Tasks.call(executor, callable);
        }
    }
}
