/*
 * Waits on the station root mediator until both HIGHLIGHTS and FAVORITES_STATION are TRUE in the
 * loader's loaders map. It then detaches and sends the current list once through the browse
 * Result.
 */
package app.browse;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import androidx.media.MediaBrowserServiceCompat;
import logging.Logger2;
import logging.Logging;

import java.util.EnumMap;
import java.util.List;
import java.util.Objects;

public final class RootStationObserver  implements Observer
{
    public final MediaBrowseLoader loader;
    public final MediatorLiveData liveData;
    public final MediaBrowserServiceCompat.Result callback;
    public RootStationObserver(MediaBrowseLoader loader, MediatorLiveData liveData, MediaBrowserServiceCompat.Result callback)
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
        logger.info("rootStation mediator changed() with: mLoaders = [%s]", loader.loaders);
        EnumMap<MediaCategory, Boolean> loaders = loader.loaders;
        Boolean hasHighlights  = loaders.get(MediaCategory.HIGHLIGHTS);
        // HIGHLIGHTS must have an entry before the first change reaches this observer, or this
        // throws.
        Objects.requireNonNull(hasHighlights);

        boolean finished = true;
        if(hasHighlights)
        {
            Boolean hasFavorites = loaders.get(MediaCategory.FAVORITES_STATION);
            // Checked only when HIGHLIGHTS is TRUE, so FAVORITES_STATION may stay absent while
            // highlights are pending.
            Objects.requireNonNull(hasFavorites);
            if(!hasFavorites)
                finished = false;
        }
        else
        {
            finished = false;
        }
        if(finished)
        {
            // Detaching before sendResult keeps later list changes from sending a second result.
            liveData.removeObserver(this);
            callback.sendResult(resources);
        }
    }
}
