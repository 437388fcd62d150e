/* Stand-in for Firebase Crashlytics' analytics-breadcrumb internals (firebase-crashlytics, not served), as app/bridge/Adapter's merged breadcrumb kinds use them; only the called members. */
package reporting;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Writes the report's logs on its own worker thread. */
public class ReportController {
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final java.util.List<String> log = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
}
