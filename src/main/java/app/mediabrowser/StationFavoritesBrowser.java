/*
 * Loads a small page of favorite stations and hands the resulting LiveData, the browser callback
 * and this sender to an observer registered with observeForever.
 */
package app.mediabrowser;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.media.MediaBrowserServiceCompat;

import media.support.ResourceObserver;

import app.browse.MediaBrowseConstants;
import app.data.StationRepository;

public final class StationFavoritesBrowser extends MediaItemSender {
    public final StationRepository repository;

    public StationFavoritesBrowser(Context context, StationRepository repository) {
        super(context);
        this.repository = repository;
    }

    @Override
    public final void loadItems(MediaBrowserServiceCompat.Result callback) {
        // The first argument is passed as null; only the small page size is set.
        final LiveData liveData =
                repository.fetchStationFavorites(null, MediaBrowseConstants.pageSizeSmall);

        // With no lifecycle owner, this observer stays attached until removeObserver is called for
        // it.
        liveData.observeForever(new ResourceObserver(this, callback, liveData, 7));
    }
}
