package app.ui.fragments;

import android.location.Location;

/**
 * Success, failure and cancellation all end in loadLocalStations. Failure and cancellation pass
 * null, so stations still load without a location.
 */
public final class LastLocationListener implements com.google.android.gms.tasks.OnSuccessListener, com.google.android.gms.tasks.OnCanceledListener, com.google.android.gms.tasks.OnFailureListener {
    public final LocalStationsFragment host;

    public LastLocationListener(LocalStationsFragment localStationsFragment) {
        this.host = localStationsFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        Location location = (Location) obj;

        int i = LocalStationsFragment.DEFAULT_OFFSET;
        jo.b_2 logger = jo.d_2.a;

        logger.s("u1");
        logger.b("getLastLocation success: [%s]", location);

        // Passes on whatever location the result carries, without checking it.
        this.host.loadLocalStations(location);
    }

    @Override
    public final void onFailure(Exception exc) {
        int i = LocalStationsFragment.DEFAULT_OFFSET;
        jo.b_2 logger = jo.d_2.a;

        logger.s("u1");
        logger.o(exc, "getLastLocation() failed");

        this.host.loadLocalStations(null);
    }

    @Override
    public final void onCanceled() {
        int i = LocalStationsFragment.DEFAULT_OFFSET;
        jo.b_2 logger = jo.d_2.a;

        logger.s("u1");
        logger.n("getLastLocation canceled");

        this.host.loadLocalStations(null);
    }
}
