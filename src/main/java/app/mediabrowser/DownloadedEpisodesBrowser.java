/*
 * Answers a media browser request with the downloaded episodes by asking the episode repository
 * for them as LiveData and handing that LiveData, this sender and the browser callback to an
 * observer.
 */
package app.mediabrowser;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.media.MediaBrowserServiceCompat;

import media.support.ResourceObserver;

import app.data.EpisodeRepository2;

public final class DownloadedEpisodesBrowser extends MediaItemSender {
    public final EpisodeRepository2 repository;

    public DownloadedEpisodesBrowser(Context context, EpisodeRepository2 repository) {
        super(context);
        this.repository = repository;
    }

    @Override
    public final void loadItems(MediaBrowserServiceCompat.Result callback) {
        LiveData liveData = repository.fetchDownloadedEpisodes(null);

        // observeForever binds the observer to no lifecycle, so it stays attached until
        // removeObserver is called for it.
        liveData.observeForever(new ResourceObserver(this, callback, liveData, 2));
    }
}
