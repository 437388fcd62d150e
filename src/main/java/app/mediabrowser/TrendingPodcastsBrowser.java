/*
 * Loads the trending podcasts list by its static system name, using the small page size, and hands
 * the resulting LiveData, the browser callback and this sender to an observer registered with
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

public final class TrendingPodcastsBrowser extends MediaItemSender {
    public final PodcastRepository2 repository;

    public TrendingPodcastsBrowser(Context context, PodcastRepository2 repository) {
        super(context);
        this.repository = repository;
    }

    @Override
    public final void loadItems(MediaBrowserServiceCompat.Result callback) {
        // Unlike the top podcasts list, this one uses the small page size; the two middle
        // arguments are passed as null.
        final LiveData liveData =
                repository.fetchPodcastListByName(StaticPodcastListSystemName.TRENDING_PODCASTS,
                        null,
                        null,
                        MediaBrowseConstants.pageSizeSmall);

        // With no lifecycle owner, this observer stays attached until removeObserver is called for
        // it.
        liveData.observeForever(new ResourceObserver(this, callback, liveData, 6));
    }
}
