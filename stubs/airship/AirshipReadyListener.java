package airship;

import com.urbanairship.UAirship;

/**
 * Stand-in for the in-app messaging SDK's ready callback (not served): called once the SDK instance is ready.
 */
public interface AirshipReadyListener {
    void onAirshipReady(UAirship airship);
}
