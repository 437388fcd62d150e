/* Stand-in for Firebase Crashlytics' analytics-breadcrumb internals (firebase-crashlytics, not served), as app/bridge/Adapter's merged breadcrumb kinds use them; only the called members. */
package reporting;

/** Writes one breadcrumb with its time into the controller's log. */
public class BreadcrumbWriteTask implements Runnable {
    private final ReportController controller;
    private final long time;
    private final String message;

    public BreadcrumbWriteTask(ReportController controller, long time, String message) {
        this.controller = controller;
        this.time = time;
        this.message = message;
    }

    @Override
    public void run() {
        controller.log.add(time + " " + message);
    }
}
