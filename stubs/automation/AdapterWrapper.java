// Stand-in for an Airship layout/automation class (Airship is not served by the registry), under the
// name the app's code uses; written from the callers. A display adapter of an in-app message schedule.
package automation;

public class AdapterWrapper {

    /** What shows the message. */
    public interface Adapter {
        void onDisplayFinished();

        void finish();
    }

    public final String scheduleId;
    public final Adapter adapter;

    public AdapterWrapper(String scheduleId, Adapter adapter) {
        this.scheduleId = scheduleId;
        this.adapter = adapter;
    }
}
