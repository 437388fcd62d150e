/*
 * Merges two list sources into one MediatorLiveData result. Kind 0 handles the preferred list and
 * any other kind handles the fallback. Both observer instances share state through the loader's
 * topList and defaultList fields. The fallback side parks its data in defaultList, and the
 * preferred side marks an empty result by setting topList to an empty list. Whichever side reports
 * second decides what is published, and clearDefaults then resets both fields for the next load.
 */
package app.browse;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.data.FetchStatus;
import app.data.Resource;
import logging.Logger2;
import logging.Logging;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class DefaultListObserver implements Observer
{
    public final int kind;
    public final MediaBrowseLoader loader;
    public final MediatorLiveData liveData;
    public DefaultListObserver(MediaBrowseLoader loader, MediatorLiveData liveData, int kind)
    {
        this.kind = kind;
        this.loader   = loader;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Object object)
    {
        switch(kind){
            case 0:
            {
                Resource resource = (Resource)object;
                Logger2 logger = Logging.logger;
                logger.setTag("g");
                logger.info("handleRecentAsDefault with: resource = [%s]", resource);
                int ordinal = resource.status.ordinal();
                FetchStatus updated = FetchStatus.UPDATED;
                // Ordinal 3 goes to the same decision as an empty list. Ordinals other than 1, 2
                // and 3 leave all state untouched, so a later emission can still settle the
                // result.
                if(ordinal != 1 && ordinal != 2)
                {
                    if(ordinal == 3)
                    {
                        List defaultList = loader.defaultList;
                        if(defaultList == null)
                        {
                            // The fallback has not reported yet, so an empty topList records that
                            // the preferred side came back empty, and the fallback handler then
                            // settles the result itself.
                            loader.topList = Collections.emptyList();
                        }
                        else if(defaultList.isEmpty())
                        {
                            liveData.setValue(Resource.notFound());
                            loader.clearDefaults();
                        }
                        else
                        {
                            liveData.setValue(new Resource(updated, loader.defaultList));
                            loader.clearDefaults();
                        }
                    }
                }
                else
                {
                    List data = (List)resource.data;
                    // Throws if a status 1 or 2 resource carries no list.
                    Objects.requireNonNull(data);
                    if(!data.isEmpty())
                    {
                        liveData.setValue(resource);
                        loader.clearDefaults();
                    }
                    else
                    {
                        // Example: the fallback reported [a, b] earlier, so defaultList is [a, b]
                        // and this publishes an UPDATED resource with [a, b]. An empty defaultList
                        // instead yields notFound.
                        List defaultList = loader.defaultList;
                        if(defaultList != null)
                        {
                            if(defaultList.isEmpty())
                            {
                                liveData.setValue(Resource.notFound());
                            }
                            else
                            {
                                liveData.setValue(new Resource(updated, loader.defaultList));
                            }
                            loader.clearDefaults();
                        }
                        else
                        {
                            loader.topList = Collections.emptyList();
                        }
                    }
                }
                return;
            }
            default:
            {
                Resource resource = (Resource)object;
                Logger2 logger = Logging.logger;
                logger.setTag("g");
                logger.info("handleTopAsDefault with: resource = [%s]", resource);
                int ordinal = resource.status.ordinal();
                if(ordinal != 1 && ordinal != 2)
                {
                    if(ordinal == 3)
                    {
                        List topList = loader.topList;
                        // Only an empty topList, set by the preferred side, lets the fallback
                        // settle the result. A null topList leaves the decision to the preferred
                        // side.
                        if(topList != null && topList.isEmpty())
                        {
                            liveData.setValue(Resource.notFound());
                            loader.clearDefaults();
                        }
                        else
                        {
                            // Parks an empty fallback so that the preferred side, if it also ends
                            // empty, publishes notFound.
                            loader.defaultList = Collections.emptyList();
                        }
                    }
                }
                else
                {
                    List topList = loader.topList;
                    if(topList != null && topList.isEmpty())
                    {
                        liveData.setValue(resource);
                        loader.clearDefaults();
                    }
                    else
                    {
                        // Stored rather than published, because a non-empty preferred list
                        // arriving later is published instead and clears this.
                        loader.defaultList = (List)resource.data;
                    }
                }
                return;
            }
        }
    }
}
