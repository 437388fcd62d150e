/* Stand-in for Firebase Crashlytics' analytics-breadcrumb internals (firebase-crashlytics, not served), as app/bridge/Adapter's merged breadcrumb kinds use them; only the called members. */
package reporting;

/** The breadcrumb receiver of a crash reporting core. */
public class BreadcrumbSink {
    public final ReportingCore core;

    public BreadcrumbSink(ReportingCore core) {
        this.core = core;
    }
}
