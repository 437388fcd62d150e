// Stand-in for an Airship layout/automation class (Airship is not served by the registry), under the
// name the app's code uses; written from the callers. Told when a schedule's display finished; runs on handler.
package scheduling;

import android.os.Handler;

public class ScheduleCallback {

    public final Handler handler;
    /** The callback told next (a ScheduleCallback). */
    public Object next;

    public ScheduleCallback(Handler handler) {
        this.handler = handler;
    }

    public void onFinished(String scheduleId) {
        if (next instanceof ScheduleCallback) {
            ((ScheduleCallback) next).onFinished(scheduleId);
        }
    }
}
