package crash;

import android.os.Bundle;

/**
 * Stands in for the crash reporter's internal receiver of analytics events (the crash reporting
 * SDK is not served); app.ui.MultiHandler passes each event on to Firebase's AnalyticsConnector.
 */
public interface AnalyticsEventReceiver {

    void logAnalyticsEvent(Bundle bundle);
}
