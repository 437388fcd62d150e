// Stand-in for the legacy push SDK (ad4screen; the repo holds only some of its files and the
// registry does not serve it), written from the callers in com/ad4screen. Keeps the last known device location.
package impl.sdk.core.location.helper;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LocationHelper {

    private static LocationHelper instance;

    @Nullable
    private Location lastLocation;

    private LocationHelper() {
    }

    @NonNull
    public static synchronized LocationHelper getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public synchronized void updateLocation(@Nullable Location location) {
        lastLocation = location;
    }

    @Nullable
    public synchronized Location getLastLocation() {
        return lastLocation;
    }
}
