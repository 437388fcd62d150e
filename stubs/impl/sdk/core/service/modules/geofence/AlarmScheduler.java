// Stand-in for the legacy push SDK (ad4screen; the repo holds only some of its files and the
// registry does not serve it), written from the callers in com/ad4screen. Schedules the geofence refresh.
package impl.sdk.core.service.modules.geofence;

import androidx.annotation.NonNull;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.Log;

public final class AlarmScheduler {

    @NonNull
    public final A4SService.A4SContext a4SContext;

    public AlarmScheduler(@NonNull A4SService.A4SContext a4SContext) {
        this.a4SContext = a4SContext;
    }

    public void refresh(boolean force) {
        Log.debug("AlarmScheduler|refresh force=" + force);
    }
}
