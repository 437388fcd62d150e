/* Stand-in for the measurement SDK's event interception internals (play-services-measurement, not served), as app/bridge/Adapter's logEvent uses them; only the called members. */
package app.bridge;

/** The measurement component with its diagnostic log. */
public class AppComponent {
    public final DiagnosticLog diagnosticLog = new DiagnosticLog();

    public static void ensureInitialized(DiagnosticLog log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
