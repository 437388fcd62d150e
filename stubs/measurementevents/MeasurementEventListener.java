/* Stand-in for the measurement SDK's event listener interface (play-services-measurement's OnEventListener), which the registry does not serve. */
package measurementevents;

import android.os.Bundle;

/** Told of each measurement event logged. */
public interface MeasurementEventListener {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
