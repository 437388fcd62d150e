// Stand-in for an Airship job-scheduling class (Airship is not served by the registry), under the
// name the app's code uses; written from its caller (DispatchRunnable kind 1): schedules the pending
// jobs, and retryTask is what runs a failed attempt again.
package scheduling;

import com.urbanairship.job.SchedulerException;

public class ScheduleManager {

    public final Runnable retryTask = () -> {
        try {
            scheduleJobs();
        } catch (SchedulerException ignored) {
        }
    };

    /** No job system stands behind this stand-in: nothing is pending, so nothing is scheduled. */
    public void scheduleJobs() throws SchedulerException {
    }
}
