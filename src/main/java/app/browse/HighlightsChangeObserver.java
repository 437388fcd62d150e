/*
 * Routes emissions from one source LiveData into the shared root list held by a MediatorLiveData.
 * Kind 0 hands favorites-flag resources to the loader's observeFavorites as FAVORITES_STATION, and
 * any kind other than 0 or 1 does the same as FAVORITES_PODCAST. Kind 1 turns highlight data into
 * browsable container items. Each path marks its category as loaded in the loader's loaders map
 * before publishing, so mediator observers that read the map see the category done. Once a final
 * status arrives the source is detached, so later emissions cannot append the items again.
 */
package app.browse;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.cache.CachedItem;
import app.data.FetchStatus;
import app.data.Resource;
import logging.Logger2;
import logging.Logging;
import app.media.MediaItemFactory;

import de.calteto.android.data.mappers.HighlightsMapper;
import de.calteto.getpodcast.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import media.IdNamePair;

public final class HighlightsChangeObserver implements Observer
{
    public final int kind;
    public final MediaBrowseLoader loader;
    public final MediatorLiveData liveData;
    public final LiveData source;
    public HighlightsChangeObserver(MediaBrowseLoader loader, MediatorLiveData liveData, LiveData source, int kind)
    {
        this.kind = kind;
        this.loader   = loader;
        this.liveData = liveData;
        this.source   = source;
    }

    @Override
    public void onChanged(Object object)
    {
        // kind selects which source this observer is attached to
        switch(kind){
            case 0:
                loader.observeFavorites(liveData, source, (Resource)object, MediaCategory.FAVORITES_STATION);
                return;
            case 1:
            {
                Resource resource = (Resource)object;
                FetchStatus status = resource.status;
                // Mapping runs before the status check, so it sees the data of every emission,
                // whatever its status.
                List<IdNamePair> idNames = HighlightsMapper.extractIdAndNameList((List)resource.data);
                Resource mapped = new Resource(status, idNames);
                MediaCategory category = MediaCategory.HIGHLIGHTS;
                Logger2 logger = Logging.logger;
                logger.setTag("g");
                logger.info("observe mediateLoadedLists -> [%s]", mapped);
                int ordinal = status.ordinal();
                EnumMap<MediaCategory, Boolean> loaders = loader.loaders;
                boolean finished;
                // Ordinals 1 and 2 append items and ordinal 3 finishes without new items. Any
                // other ordinal keeps the source attached and waits for a later emission.
                if(ordinal != 1 && ordinal != 2)
                {
                    if(ordinal != 3)
                    {
                        finished = false;
                    }
                    else
                    {
                        loaders.put(category, Boolean.TRUE);
                        // Re-setting the unchanged list notifies the mediator's observers, which
                        // now see HIGHLIGHTS marked loaded.
                        liveData.setValue((List)liveData.getValue());
                        finished = true;
                    }
                }
                else
                {
                    // Set before setValue below, because setValue notifies active observers at
                    // once and they read this flag.
                    loaders.put(category, Boolean.TRUE);
                    Objects.requireNonNull(idNames);
                    List value = (List)liveData.getValue();
                    // The mediator must already hold a list; these items are appended after its
                    // existing entries.
                    Objects.requireNonNull(value);
                    ArrayList<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
                    for(IdNamePair pair : idNames)
                    {
                        // Pairs with a null or empty id are skipped.
                        if(!TextUtils.isEmpty((CharSequence)pair.id))
                        {
                            String id = (String)pair.id;
                            String name = (String)pair.name;
                            Context context = loader.context;
                            String groupTitle = context.getString(R.string.group_name_highlights);
                            DynamicNode node = new DynamicNode(id, NodeType.HIGHLIGHT_CONTAINER);
                            String iconUri = MediaItemFactory.resourceUri(context.getResources(), loader.packageName, R.drawable.ic_radio_grey);
                            // Example: id 42 gives media id HIGHLIGHT_CONTAINER#42. Locale.ROOT
                            // keeps the formatting independent of the device locale.
                            String mediaId = String.format(Locale.ROOT, "%s#%s", "HIGHLIGHT_CONTAINER", id);
                            MediaMetadataCompat metadata = MediaItemFactory.buildMetadata(Uri.parse(iconUri), mediaId, name);
                            ConcurrentHashMap cache = MediaItemFactory.cache;
                            // The cache is keyed by the node, so a container seen before reuses
                            // its first cached item and the metadata just built is dropped.
                            CachedItem cachedItem = (CachedItem)cache.get(node);
                            if(cachedItem == null)
                            {
                                cachedItem = new CachedItem(metadata, 1);
                                cache.put(node, cachedItem);
                            }
                            MediaDescriptionCompat description = cachedItem.metadata.getDescription();
                            BaseBundle extras = description.getExtras();
                            Objects.requireNonNull(extras);
                            // The group-title hint is written on every pass into the extras of the
                            // cached item's description.
                            extras.putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", groupTitle);
                            mediaItems.add(new MediaBrowserCompat.MediaItem(description, cachedItem.flags));
                        }
                    }
                    value.addAll(mediaItems);
                    liveData.setValue(value);
                    finished = true;
                }
                if(finished)
                {
                    // Detaching stops further emissions from this source from reaching the
                    // mediator.
                    liveData.removeSource(source);
                }
                return;
            }
            default:
                loader.observeFavorites(liveData, source, (Resource)object, MediaCategory.FAVORITES_PODCAST);
                return;
        }
    }
}
