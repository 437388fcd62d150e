/*
 * Loads a small page of podcasts of local stations and hands the resulting LiveData, the browser
 * callback and this sender to an observer registered with observeForever.
 */
package app.mediabrowser;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.media.MediaBrowserServiceCompat;

import media.support.ResourceObserver;

import app.browse.MediaBrowseConstants;
import app.data.PodcastRepository2;

public final class LocalPodcastsBrowser extends MediaItemSender {

    public static final int DEFAULT_FLAG;
    public final PodcastRepository2 repository;

    public LocalPodcastsBrowser(Context context, PodcastRepository2 repository) {
        super(context);
        this.repository = repository;
    }

    @Override
    public final void loadItems(MediaBrowserServiceCompat.Result callback) {
        // The first two arguments are passed as null; only the small page size is set.
        final LiveData liveData =
                repository.fetchPodcastsOfLocalStations(null, null, MediaBrowseConstants.pageSizeSmall);

        // With no lifecycle owner, this observer stays attached until removeObserver is called for
        // it.
        liveData.observeForever(new ResourceObserver(this, callback, liveData, 4));
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
