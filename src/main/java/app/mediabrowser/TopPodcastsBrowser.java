/*
 * Loads the top podcasts list by its static system name, using the large page size, and hands the
 * resulting LiveData, the browser callback and this sender to an observer registered with
 * observeForever.
 */
package app.mediabrowser;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.media.MediaBrowserServiceCompat;

import media.support.ResourceObserver;

import de.calteto.android.domain.consts.StaticPodcastListSystemName;

import app.browse.MediaBrowseConstants;
import app.data.PodcastRepository2;

public final class TopPodcastsBrowser extends MediaItemSender {
    public final PodcastRepository2 repository;

    public TopPodcastsBrowser(Context context, PodcastRepository2 repository) {
        super(context);
        this.repository = repository;
    }

    @Override
    public final void loadItems(MediaBrowserServiceCompat.Result callback) {
        // The two middle arguments are passed as null, and the large page size is used rather than
        // the small one.
        final LiveData liveData =
                repository.fetchPodcastListByName(StaticPodcastListSystemName.PODCASTS_TOP,
                        null,
                        null,
                        MediaBrowseConstants.pageSizeLarge);

        // With no lifecycle owner, this observer stays attached until removeObserver is called for
        // it.
        liveData.observeForever(new ResourceObserver(this, callback, liveData, 5));
    }
}
