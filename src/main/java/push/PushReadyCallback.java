package push;

import androidx.annotation.NonNull;

import com.urbanairship.UAirship;

/**
 * Airship's ready callback of take-off; hands the ready instance to the push setup.
 */
public final class PushReadyCallback implements UAirship.OnReadyCallback {

    @NonNull
    public final PushSetup setup;

    public PushReadyCallback(@NonNull PushSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onAirshipReady(@NonNull UAirship airship) {
        setup.onAirshipReady(airship);
    }
}
