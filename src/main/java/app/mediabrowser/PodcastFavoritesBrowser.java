/*
 * Loads a small page of favorite podcasts and hands the resulting LiveData, the browser callback
 * and this sender to an observer registered with observeForever.
 */
package app.mediabrowser;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.media.MediaBrowserServiceCompat;

import media.support.ResourceObserver;

import app.browse.MediaBrowseConstants;
import app.data.PodcastRepository2;

public final class PodcastFavoritesBrowser extends MediaItemSender {
    public final PodcastRepository2 repository;

    public PodcastFavoritesBrowser(Context context, PodcastRepository2 repository) {
        super(context);
        this.repository = repository;
    }

    @Override
    public final void loadItems(MediaBrowserServiceCompat.Result callback) {
        // The first argument is passed as null; only the small page size is set.
        final LiveData liveData = repository.fetchPodcastFavorites(null, MediaBrowseConstants.pageSizeSmall);

        // With no lifecycle owner, this observer stays attached until removeObserver is called for
        // it.
        liveData.observeForever(new ResourceObserver(this, callback, liveData, 3));
    }
}
