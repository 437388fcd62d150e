// Stand-in for Airship's com.urbanairship.job.SchedulerException (Airship is not served by the
// registry); written from the app's callers: a job could not be scheduled.
package com.urbanairship.job;

public class SchedulerException extends Exception {

    public SchedulerException(String message) {
        super(message);
    }

    public SchedulerException(Throwable cause) {
        super(cause);
    }

    public SchedulerException(String message, Throwable cause) {
        super(message, cause);
    }
}
