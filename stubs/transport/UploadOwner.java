package transport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

/**
 * Stand-in for the event-transport runtime's uploader as app.info.ViewAttributeHandler's critical section reads
 * it (the runtime keeps its work scheduler private): the scheduler that re-schedules a context's upload.
 */
public class UploadOwner {
    public WorkScheduler workScheduler;

    public UploadOwner(WorkScheduler workScheduler) {
        this.workScheduler = workScheduler;
    }
}
