package app.mediabrowser;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.media.MediaBrowserServiceCompat;

import observers.SenderResourceObserver;

import data.EpisodeRepository;

public final class DownloadedEpisodesBrowser extends MediaItemSender {
    public final EpisodeRepository repository;

    public DownloadedEpisodesBrowser(Context context, EpisodeRepository repository) {
        super(context);
        this.repository = repository;
    }

    @Override
    public final void loadItems(MediaBrowserServiceCompat.Result callback) {
        LiveData liveData = repository.fetchDownloadedEpisodes(null);

        // Must be called on the main thread, as observeForever requires. No lifecycle owner
        // detaches the observer, and it is handed the LiveData as well.
        liveData.observeForever(new SenderResourceObserver(this, callback, liveData, 2));
    }
}
