/*
 * Builds media-browser entries as CachedItem objects and keeps them in one static map that all
 * callers share. toMediaItem hands dynamic nodes to MediaBuilderCore. createStaticItem builds
 * fixed entries from string and drawable resources. Both store the result under the node object as
 * the key. resourceUri and buildMetadata serve the static path: the first turns a drawable id into
 * an android.resource URI, and the second packs the id, title and that URI into
 * MediaMetadataCompat. No method here removes entries, so a node's item stays until it is
 * replaced.
 */
package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import app.browse.DynamicNode;
import app.browse.StaticNode;
import logging.Logger;
import app.cache.CachedItem;
import de.calteto.android.data.media.MediaBuilderCore;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.getpodcast.R;

import java.util.concurrent.ConcurrentHashMap;

public abstract class MediaItemFactory {

    /**
     * Shared by toMediaItem and createStaticItem, so DynamicNode and StaticNode keys live in the
     * same map. As a ConcurrentHashMap it rejects null keys and null values.
     */
    public static final ConcurrentHashMap<Object, CachedItem> cache = new ConcurrentHashMap<>();

    public static String resourceUri(Resources resources, String packageName, int fallbackImage) {
        return String.format(
                "android.resource://%s/drawable/%s",
                packageName,
                resources.getResourceEntryName(fallbackImage));
    }

    /**
     * On a rebuild, every argument goes through to MediaBuilderCore.toMedia with a trailing false,
     * and the result is wrapped with 2. Take a cached item whose metadata holds no siblingId: a
     * later call with a null siblingId returns it unchanged, so a new mediaId or title passed in
     * is ignored.
     */
    public static CachedItem toMediaItem(
            DynamicNode nodeType,
            MediaIdentifier mediaId, final String title, String subtitle, String description,
            String creatorName, String siblingId, Uri iconUri, String iconUrl,
            boolean isPlayable, boolean isBrowseable, boolean isExplicit, int order) {
        // The cache is keyed by node only. An item with a sibling id, given or cached, is rebuilt,
        // so a different mediaId, title or sibling id for the same node replaces the cached one.
        CachedItem cachedItem = cache.get(nodeType);
        if (cachedItem == null || siblingId != null
                || cachedItem.metadata.getString("siblingId") != null) {
            cachedItem = new CachedItem(MediaBuilderCore.toMedia(
                    mediaId, title, subtitle, description,
                    creatorName, siblingId, iconUri, iconUrl,
                    isPlayable, isBrowseable, isExplicit, order, false), 2);
            // The tag is set on the shared root logger just before each message, so the message
            // that follows is logged under it.
            Logger.ROOT.tag("a");
            Logger.ROOT.debug("toMediaItem put [%s] -> [%s]", mediaId, siblingId);
            cache.put(nodeType, cachedItem);
        }
        return cachedItem;
    }

    /**
     * A new builder is created on each call, so nothing carries over between items. Download
     * status is always set to not downloaded.
     */
    public static MediaMetadataCompat buildMetadata(final Uri uri, final String mediaId, final String title) {
        final MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId);
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title);
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, MediaDescriptionCompat.STATUS_NOT_DOWNLOADED);

        // Without a URI the three art keys are left unset rather than stored as null.
        if (uri != null) {
            builder.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, uri.toString());
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, uri.toString());
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, uri.toString());
        }

        return builder.build();
    }

    /**
     * Builds an entry only on the first request for a node. Later calls return the cached item
     * even if context, packageName or locationName differ, so a title that embeds locationName
     * keeps the first value it was given.
     */
    public static CachedItem createStaticItem(StaticNode nodeType, Context context, String packageName, String locationName) {
        CachedItem cachedItem = cache.get(nodeType);
        if (cachedItem == null) {
            String title = "";

            final Resources resources = context.getResources();
            Uri iconUri;

            // cases follow the declaration order of StaticNode
            switch (nodeType.ordinal()) {

                case 0:
                    title = resources.getString(R.string.list_title_default_stations_local);
                    iconUri = Uri.parse(resourceUri(resources, packageName, R.drawable.ic_radio_grey));
                    break;
                case 1:
                    // 10 and locationName are passed as the two format arguments of the resource
                    // string.
                    final int topCount = 10;
                    title = resources.getString(R.string.list_title_default_stations_top, topCount, locationName);
                    iconUri = Uri.parse(resourceUri(resources, packageName, R.drawable.ic_radio_grey));
                    break;
                case 2:
                    title = resources.getString(R.string.word_radio_stations);
                    iconUri = Uri.parse(resourceUri(resources, packageName, R.drawable.ic_radio_grey));
                    break;
                case 3:
                    title = resources.getString(R.string.list_title_default_podcast_of_local_stations);
                    iconUri = Uri.parse(resourceUri(resources, packageName, R.drawable.ic_podcast_grey));
                    break;
                case 4:
                    title = resources.getString(R.string.list_title_default_podcast_trending);
                    iconUri = Uri.parse(resourceUri(resources, packageName, R.drawable.ic_podcast_grey));
                    break;
                case 5:
                    final int topCount2 = 10;
                    title = resources.getString(R.string.list_title_default_podcast_top, topCount2, locationName);
                    iconUri = Uri.parse(resourceUri(resources, packageName, R.drawable.ic_podcast_grey));
                    break;
                case 8:
                    title = resources.getString(R.string.word_podcasts);
                    iconUri = Uri.parse(resourceUri(resources, packageName, R.drawable.ic_podcast_grey));
                    break;
                case 9:
                    title = resources.getString(R.string.word_recents);
                    iconUri = Uri.parse(resourceUri(resources, packageName, R.drawable.ic_playlist_white_24));
                    break;
                case 10:
                    title = resources.getString(R.string.word_downloads);
                    iconUri = Uri.parse(resourceUri(resources, packageName, R.drawable.ic_download_white));
                    break;
                case 11:
                    title = resources.getString(R.string.your_station_favorites);
                    iconUri = Uri.parse(resourceUri(resources, packageName, R.drawable.ic_heart_grey));
                    break;
                case 12:
                    title = resources.getString(R.string.your_podcast_favorites);
                    iconUri = Uri.parse(resourceUri(resources, packageName, R.drawable.ic_heart_grey));
                    break;
                case 13:
                    title = resources.getString(R.string.list_title_default_episodes_of_favorites);
                    iconUri = Uri.parse(resourceUri(resources, packageName, R.drawable.ic_heart_grey));
                    break;
                case 14:
                    title = "Recently heard episodes";
                    iconUri = Uri.parse(resourceUri(resources, packageName, R.drawable.ic_heart_grey));
                    break;
                case 15:
                    title = resources.getString(R.string.your_favorites);
                    iconUri = Uri.parse(resourceUri(resources, packageName, R.drawable.ic_heart_grey));
                    break;
                // Ordinals 6 and 7 have no case. Like any ordinal above 15, they reach this branch
                // and throw.
                default:
                    throw new IllegalArgumentException("Unknown StaticNode [" + nodeType + "]");
            }
            // The node's own id becomes the media id. Static items are wrapped with 1, while
            // toMediaItem wraps with 2.
            MediaMetadataCompat item = buildMetadata(iconUri, nodeType.getNodeId(), title);

            cachedItem = new CachedItem(item, 1);
            cache.put(nodeType, cachedItem);
        }
        return cachedItem;
    }
}
