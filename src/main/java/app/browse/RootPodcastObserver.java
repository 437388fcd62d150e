/*
 * Waits on the podcast root mediator until neither the RECOMMENDATIONS nor the FAVORITES_PODCAST
 * flag in the loader's loaders map is FALSE. It then sends the current list once through the
 * browse Result.
 */
package app.browse;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import androidx.media.MediaBrowserServiceCompat;
import logging.Logger2;
import logging.Logging;

import java.util.EnumMap;
import java.util.List;

public final class RootPodcastObserver   implements Observer
{
    public final MediaBrowseLoader loader;
    public final MediatorLiveData liveData;
    public final MediaBrowserServiceCompat.Result callback;
    public RootPodcastObserver(MediaBrowseLoader loader, MediatorLiveData liveData, MediaBrowserServiceCompat.Result callback)
    {
        this.loader   = loader;
        this.liveData = liveData;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object object)
    {
        List resources = (List)object;
        Logger2 logger = Logging.logger;
        logger.setTag("g");
        logger.info("rootPodcast mediator changed() with: mLoaders = [%s]", loader.loaders);
        EnumMap<MediaCategory, Boolean> loaders = loader.loaders;
        // Example: RECOMMENDATIONS set to TRUE with FAVORITES_PODCAST absent counts as finished.
        Boolean hasItems = loaders.get(MediaCategory.RECOMMENDATIONS);
        Boolean hasFavorites = loaders.get(MediaCategory.FAVORITES_PODCAST);

        // done unless one of both loaders is explicitly marked unfinished
        boolean finished = !(hasItems != null && !hasItems.booleanValue()
                || hasFavorites != null && !hasFavorites.booleanValue());
        if(finished)
        {
            // Removing the observer first stops later changes from calling sendResult again, which
            // a Result accepts only once.
            liveData.removeObserver(this);
            callback.sendResult(resources);
        }
    }
}
