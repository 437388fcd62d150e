/*
 * Handles a cancelled or failed last-location request for a LocationListFragment: it logs a
 * warning and loads the local list with a null location, so both outcomes end in the same
 * fallback.
 */
package app.ui.fragments;

import app.di.Preconditions;

public final class LocationCallback implements com.google.android.gms.tasks.OnCanceledListener, com.google.android.gms.tasks.OnFailureListener {
    public final LocationListFragment owner;

    public LocationCallback(LocationListFragment locationListFragment) {
        this.owner = locationListFragment;
    }

    @Override
    public final void onCanceled() {
        LocationListFragment locationListFragment = this.owner;
        // Checks that the owner captured at construction is non-null before it is used.
        Preconditions.checkNotNullParameter(locationListFragment, "this$0");
        logging.Logging.logger.warn("getLastLocation canceled");
        locationListFragment.loadLocalList(null);
    }

    @Override
    public final void onFailure(Exception exc) {
        LocationListFragment locationListFragment = this.owner;
        Preconditions.checkNotNullParameter(locationListFragment, "this$0");
        logging.Logging.logger.warn(exc, "getLastLocation() failed");
        locationListFragment.loadLocalList(null);
    }
}
