/*
 * Receives the outcome of a last-location request and always continues the load in
 * LocalPodcastsFragment. Success passes the location on, while cancellation and failure log a
 * warning and load with a null location. The fragment registers a separate instance for each of
 * the three listener kinds.
 */
package app.ui.fragments;

import android.location.Location;

public final class LastLocationCallback implements com.google.android.gms.tasks.OnSuccessListener, com.google.android.gms.tasks.OnCanceledListener, com.google.android.gms.tasks.OnFailureListener {

    public final LocalPodcastsFragment fragment;

    public LastLocationCallback(LocalPodcastsFragment localPodcastsFragment) {
        this.fragment = localPodcastsFragment;
    }

    @Override
    public final void onCanceled() {
        int logTagId = LocalPodcastsFragment.LOG_TAG_ID;
        LocalPodcastsFragment localPodcastsFragment = this.fragment;
        logging.LogTree tree = logging.Logging.logger;
        tree.tag("c3");
        tree.warn("getLastLocation canceled");
        // Passes null so the fragment still starts its load after a cancel.
        localPodcastsFragment.loadLocalPodcasts(null);
    }

    @Override
    public final void onFailure(Exception exception) {
        int logTagId = LocalPodcastsFragment.LOG_TAG_ID;
        LocalPodcastsFragment localPodcastsFragment = this.fragment;
        logging.LogTree tree = logging.Logging.logger;
        tree.tag("c3");
        tree.warn(exception, "getLastLocation() failed");
        // Same fallback as a cancel, with the exception attached to the warning.
        localPodcastsFragment.loadLocalPodcasts(null);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The task result is cast to Location. It can be null when the provider has no last known
        // location, and that null is passed on unchanged.
        Location location = (Location) obj;
        int logTagId = LocalPodcastsFragment.LOG_TAG_ID;
        LocalPodcastsFragment localPodcastsFragment = this.fragment;
        logging.LogTree tree = logging.Logging.logger;
        tree.tag("c3");
        tree.verbose("getLastLocation success: [%s]", location);
        localPodcastsFragment.loadLocalPodcasts(location);
    }
}
