/*
 * Holds the context, repositories and shared state that the browse observers work against, and
 * builds media items for the browse tree. The loaders map records, per category, whether its
 * source has finished, and the root observers read it to decide when to send a result. topList and
 * defaultList are the shared fields between the two DefaultListObserver handlers and are reset
 * together by clearDefaults.
 */
package app.browse;

import android.content.Context;
import android.os.BaseBundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.cache.CachedItem;
import app.data.EpisodeRepository2;
import app.data.HighlightRepository;
import app.data.PodcastRepository2;
import app.data.SearchRepository2;
import app.data.StationRepository;
import app.data.Resource;
import logging.Logger2;
import logging.Logging;
import app.media.MediaItemFactory;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class MediaBrowseLoader
{
    public final Context context;
    public final String  packageName;
    public final String  clientName;
    public final StationRepository  repositoryA;
    public final PodcastRepository2      repositoryB;
    public final EpisodeRepository2    repositoryC;
    public final SearchRepository2  repositoryD;
    public final HighlightRepository       repositoryE;
    public final Map mapA;
    public final Map mapB;

    /**
     * A category with no entry reads as null, and the root observers differ on that: the podcast
     * one counts it as done, while the station one throws for HIGHLIGHTS.
     */
    public final EnumMap<MediaCategory, Boolean> loaders = new EnumMap<>(MediaCategory.class);

    /**
     * Null means nothing is stored. The preferred handler sets an empty list here to mark its
     * empty result.
     */
    public List topList = null;
    /**
     * Holds the fallback handler's parked data until the preferred handler decides.
     */
    public List defaultList = null;

    public MediaBrowseLoader(
            final Context context,
            final String packageName,
            final String clientName,
            final StationRepository repositoryA,
            final PodcastRepository2 repositoryB,
            final EpisodeRepository2 repositoryC,
            final SearchRepository2 repositoryD,
            final HighlightRepository repositoryE,
            final Map mapA,
            final Map mapB
    ){
        this.context = context;
        this.packageName = packageName;
        this.clientName = clientName;
        this.repositoryA = repositoryA;
        this.repositoryB = repositoryB;
        this.repositoryC = repositoryC;
        this.repositoryD = repositoryD;
        this.repositoryE = repositoryE;
        this.mapA       = mapA;
        this.mapB       = mapB;
    }

    /**
     * Returns one item per child of node, in child order. Children whose name() starts with
     * PODCAST_ get the browsable content-style hint set to 2 in their extras.
     */
    public ArrayList<MediaBrowserCompat.MediaItem> buildMediaItems(StaticNode node)
    {
        ArrayList<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        for(StaticNode append : node.children)
        {
            CachedItem cachedItem = MediaItemFactory.createStaticItem(append, context, packageName, clientName);
            MediaDescriptionCompat mediaDescription = cachedItem.metadata.getDescription();
            if(append.name().startsWith("PODCAST_"))
            {
                BaseBundle extras = mediaDescription.getExtras();
                // Throws if the static item's description carries no extras bundle.
                Objects.requireNonNull(extras);
                extras.putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 2);
            }
            mediaItems.add(new MediaBrowserCompat.MediaItem(mediaDescription, cachedItem.flags));
        }
        return mediaItems;
    }

    public void observeFavorites(MediatorLiveData liveData, LiveData resource, Resource resourceB, MediaCategory category)
    {
        Logger2 logger = Logging.logger;
        logger.setTag("g");
        logger.info("observe hasFavorites -> [%s]", resourceB);
        int ordinal = resourceB.status.ordinal();
        // Ordinals 1 and 2 may add a favorites entry and ordinal 3 only finishes the category.
        // Other ordinals leave the source attached.
        if(ordinal != 1 && ordinal != 2)
        {
            if(ordinal == 3)
            {
                // The flag is set before setValue, since setValue notifies the root observers at
                // once and they read this map.
                loaders.put(category, Boolean.TRUE);
                liveData.removeSource(resource);
                liveData.setValue((List) liveData.getValue());
            }
        }
        else
        {
            loaders.put(category, Boolean.TRUE);
            liveData.removeSource(resource);
            // Throws if the resource carries no Boolean. When it is true, the matching favorites
            // folder is inserted at index 0, so [A, B] becomes [Favorites, A, B].
            Boolean hasFavorites = (Boolean)resourceB.data;
            boolean isEnabled = Objects.requireNonNull(hasFavorites);
            List value = (List)liveData.getValue();
            value = Objects.requireNonNull(value);
            if(isEnabled)
            {
                StaticNode staticNode = category == MediaCategory.FAVORITES_STATION? StaticNode.FAVORITE_STATIONS : StaticNode.FAVORITE_PODCASTS;
                value.add(0, MediaItemFactory.createStaticItem(staticNode, context, packageName, clientName).toMediaItem());
            }
            liveData.setValue(value);
        }
    }

    public void clearDefaults()
    {
        topList = null;
        defaultList = null;
    }
}
