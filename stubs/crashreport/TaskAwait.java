package crashreport;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the crash reporter's wait on a task (crash reporter not served): blocks up to 4 seconds and
 * throws TimeoutException after that.
 */
public final class TaskAwait {
    private TaskAwait() {
    }

    public static <T> T await(Task<T> task) throws Exception {
        return Tasks.await(task, 4, TimeUnit.SECONDS);
    }
}
