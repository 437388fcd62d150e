/*
 * Loads the top stations list by its static system name, using the large page size, and hands the
 * resulting LiveData, the browser callback and this sender to an observer registered with
 * observeForever.
 */
package app.mediabrowser;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.media.MediaBrowserServiceCompat;

import media.support.ResourceObserver;

import de.calteto.android.domain.consts.StaticStationListSystemName;

import app.browse.MediaBrowseConstants;
import app.data.StationRepository;

public final class TopStationsBrowser extends MediaItemSender {
    public final StationRepository repository;

    public TopStationsBrowser(Context context, StationRepository repository) {
        super(context);
        this.repository = repository;
    }

    @Override
    public final void loadItems(MediaBrowserServiceCompat.Result callback) {
        // The two middle arguments are null, the page size is the large one, and the last argument
        // is true.
        final LiveData liveData =
                repository.fetchStationListByName(StaticStationListSystemName.STATIONS_TOP,
                        null, null, MediaBrowseConstants.pageSizeLarge, true);

        // With no lifecycle owner, this observer stays attached until removeObserver is called for
        // it.
        liveData.observeForever(new ResourceObserver(this, callback, liveData, 9));
    }
}
