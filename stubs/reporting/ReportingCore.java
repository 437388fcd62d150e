/* Stand-in for Firebase Crashlytics' analytics-breadcrumb internals (firebase-crashlytics, not served), as app/bridge/Adapter's merged breadcrumb kinds use them; only the called members. */
package reporting;

/** The crash reporting core: its start time and its controller. */
public class ReportingCore {
    public final long startTime = System.currentTimeMillis();
    public final ReportController controller = new ReportController();
}
