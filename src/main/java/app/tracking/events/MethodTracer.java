package app.tracking.events;

/** The call log line of a tracking method that sends nothing else. */
public abstract class MethodTracer {

    public static void trace(String methodName) {
        AnalyticsTracker.logCall(methodName);
    }
}
