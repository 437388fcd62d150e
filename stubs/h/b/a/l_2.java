// Stand-in for the legacy push SDK (ad4screen; the repo holds only some of its files and the
// registry does not serve it), written from the callers in com/ad4screen. Helpers under the shrunk name the repo's files use: i_2.P starts an activity from a
// non-activity context, i_2.c is the distance in metres from a location to a geofence's centre.
package h.b.a;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ad4screen.sdk.plugins.model.Geofence;

public final class l_2 {

    private l_2() {
    }

    public static final class i_2 {

        private i_2() {
        }

        public static void P(@NonNull Context context, @Nullable Intent intent) {
            if (intent == null) {
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        public static double c(@NonNull Location location, @NonNull Geofence geofence) {
            float[] results = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    geofence.getLatitude(), geofence.getLongitude(), results);
            return results[0];
        }
    }
}
