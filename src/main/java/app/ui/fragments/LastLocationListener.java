/*
 * Receives the outcome of a last-known-location task and, after logging it under the u1 tag, asks
 * the host fragment to load local stations in every case: with the location on success, and with
 * null on failure or cancellation.
 */
package app.ui.fragments;

import android.location.Location;

public final class LastLocationListener implements com.google.android.gms.tasks.OnSuccessListener, com.google.android.gms.tasks.OnCanceledListener, com.google.android.gms.tasks.OnFailureListener {
    public final LocalStationsFragment host;

    public LastLocationListener(LocalStationsFragment localStationsFragment) {
        this.host = localStationsFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success result goes on exactly as delivered, so a null result also reaches
        // loadLocalStations as null.
        Location location = (Location) obj;

        int i = LocalStationsFragment.DEFAULT_CODE;
        logging.LogTree logger = logging.Logging.logger;

        logger.tag("u1");
        logger.verbose("getLastLocation success: [%s]", location);

        this.host.loadLocalStations(location);
    }

    @Override
    public final void onFailure(Exception exc) {
        int i = LocalStationsFragment.DEFAULT_CODE;
        logging.LogTree logger = logging.Logging.logger;

        logger.tag("u1");
        logger.warn(exc, "getLastLocation() failed");

        this.host.loadLocalStations(null);
    }

    @Override
    public final void onCanceled() {
        int i = LocalStationsFragment.DEFAULT_CODE;
        logging.LogTree logger = logging.Logging.logger;

        logger.tag("u1");
        logger.warn("getLastLocation canceled");

        this.host.loadLocalStations(null);
    }
}
