package app.mediabrowser;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.media.MediaBrowserServiceCompat;

import observers.SenderResourceObserver;

import app.browse.MediaBrowseConstants;
import data.PodcastRepository;

public final class PodcastFavoritesBrowser extends MediaItemSender {
    public final PodcastRepository repository;

    public PodcastFavoritesBrowser(Context context, PodcastRepository repository) {
        super(context);
        this.repository = repository;
    }

    @Override
    public final void loadItems(MediaBrowserServiceCompat.Result callback) {
        final LiveData liveData = repository.fetchPodcastFavorites(null, MediaBrowseConstants.pageSizeSmall);

        // Kind 3 differs from every other browser's value in this package. observeForever must be
        // called on the main thread and keeps the observer until it is removed.
        liveData.observeForever(new SenderResourceObserver(this, callback, liveData, 3));
    }
}
