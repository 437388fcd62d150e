/*
 * Turns enabled episodes, stations and podcasts into CachedItem entries on a worker thread, then
 * hands the list to a ListCallback on the main thread. doInBackground calls createDescription for
 * each input item in order. createDescription first downloads the icon through getResolvableUri,
 * waiting on Glide's future, and then builds the entry with MediaItemFactory. Podcast entries are
 * looked up in the shared MediaItemFactory.cache, keyed by DynamicNode, and added to it when
 * missing, so later runs reuse the same CachedItem. Disabled items, other item types and items
 * whose icon fails to load are left out, and an interrupt ends the loop early.
 */
package app.browse;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.media.MediaMetadataCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.Stream;
import de.calteto.android.domain.models.UiListItem;
import de.calteto.getpodcast.R;

import iol.session.AlarmPermissionConstants;
import util.ListUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import logging.Logger2;
import logging.Logging;

import app.media.MediaItemFactory;

import app.cache.CachedItem;



/**
 * This async task creates a {@link CachedItem} for each given {@link UiListItem} and hands the result to a {@link ListCallback}.
 * The icon of each item is downloaded and exposed through a content URI.
 * @see #getResolvableUri(Context, String)
 */
public final class DescriptionSenderTask extends AsyncTask<UiListItem, Void, List<CachedItem>> {
    /**
     * Tag set before every log call, because Logging.logger is one shared instance whose tag other
     * code also changes, for example to "g".
     */
    private static final String CLASS_NAME = "l";

    /**
     * Held weakly so a pending task does not keep the context alive; if it has been collected,
     * doInBackground returns an empty list without building anything.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Passed unchanged to MediaItemFactory for every item built by this task.
     */
    public final String name;
    /**
     * Receives the result in onPostExecute, on the main thread.
     */
    public final ListCallback callback;

    public DescriptionSenderTask(@NonNull Context context,
                                 @NonNull String name,
                                 @NonNull ListCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.name = name;
        this.callback = callback;
    }

    /**
     * Downloads the image behind the given URL and returns a content URI under the app's image authority
     * whose path is the path of the downloaded file.
     *
     * @param context the {@link Context} to use
     * @param iconUrl the internet URL of the image to download
     * @return a content {@link Uri} containing scheme, authority and the file path
     * @throws InterruptedException if the caller is interrupted while waiting for the download
     * @throws ExecutionException if the image behind {@code iconUrl} could not be loaded
     */
    @NonNull
    public static Uri getResolvableUri(@NonNull Context context, @NonNull String iconUrl) throws InterruptedException, ExecutionException {
        Logger2 logger = Logging.logger;
        logger.setTag(CLASS_NAME);
        logger.debug("getResolvableUri with: iconUrl = [%s]", iconUrl);

        // Loaded at its original size into the disk cache; submit() hands back the future.
        final FutureTarget<File> target = Glide.with(context).asFile().placeholder(R.drawable.ic_station_default).load(iconUrl).submit();
        // get() blocks the calling thread until the download finishes, so this must not run on the
        // main thread; a failed load comes back as ExecutionException.
        final File file = target.get();

        // appendPath encodes the whole file path as one segment, so its slashes become %2F after
        // the authority; the authority prefix depends on whether the podcast flavor is running.
        return new Uri.Builder()
                .scheme("content")
                .authority((AlarmPermissionConstants.isPodcastApp() ? "de.calteto.getpodcast" : String.format("%s.radio.android%s", "de", "")) + ".imageauthority")
                .appendPath(file.getPath())
                .build();
    }

    /**
     * Returns null for disabled items and for types other than Episode or Playable. Episode is
     * tested first, so an Episode always takes the episode branch; exceptions from the icon
     * download pass to the caller.
     */
    @Nullable
    public final CachedItem createDescription(@NonNull UiListItem item) throws InterruptedException, ExecutionException {

        CachedItem cachedItem = null;

        if (item instanceof Episode) {
            Episode episode = (Episode) item;

            if (episode.isEnabled()) {
                final Uri icon = getResolvableUri(contextRef.get(), episode.getIconUrl());

                // Episodes get a DynamicNode of type EPISODE and pass their download state and
                // duration through.
                cachedItem = MediaItemFactory.toMediaItem(
                        new DynamicNode(episode.getId(), NodeType.EPISODE),
                        episode.getMediaIdentifier(), episode.getUrl(),
                        episode.getParentTitle(), episode.getTitle(), episode.getDescription(),
                        name, icon, episode.getAdParams(), episode.isFullyDownloaded(), episode.isEnabled(), false,
                        episode.getDuration());
            }
        } else if (item instanceof Playable) {
            Playable playable = (Playable) item;

            if (playable.isEnabled()) {
                final Uri icon = getResolvableUri(contextRef.get(), playable.getIconUrl());

                String id = playable.getId();
                // Any Playable type other than STATION is treated as a podcast, both for the node
                // type and for the branch below.
                NodeType nodeType = playable.getType() == PlayableType.STATION ? NodeType.STATION : NodeType.PODCAST;
                DynamicNode node = new DynamicNode(id, nodeType);

                if (playable.getType() == PlayableType.STATION) {
                    // A station plays its first stream, and the URL is null when it has none;
                    // stations pass -1 as duration and false for the download flag.
                    String streamUrl = !ListUtils.isEmpty(playable.getStreams()) ? playable.getStreams().get(0).getUrl() : null;
                    cachedItem = MediaItemFactory.toMediaItem(
                            node,
                            playable.getMediaIdentifier(), streamUrl,
                            playable.getTitle(), playable.getPlayableInfo(), playable.getPlayableInfo(),
                            name, icon, playable.getAdParams(), false, playable.isEnabled(), playable.isFavorite(), -1);
                } else {
                    // Podcasts are browsable containers and are reused from the cache
                    MediaMetadataCompat metadata = MediaItemFactory.buildMetadata(icon,
                            String.format(Locale.ROOT, "%s#%s", nodeType.name(), id), playable.getTitle());
                    // An entry already cached for this node is returned as it is, so the metadata
                    // built above is used only when the node is not cached yet.
                    ConcurrentHashMap cache = MediaItemFactory.cache;
                    cachedItem = (CachedItem) cache.get(node);
                    if (cachedItem == null) {
                        cachedItem = new CachedItem(metadata, 1);
                        cache.put(node, cachedItem);
                    }
                }
            }
        }

        return cachedItem;
    }

    /**
     * Runs on the worker thread; the output keeps input order, and a failing item only drops that
     * item.
     */
    @Nullable
    @Override
    public final List<CachedItem> doInBackground(UiListItem... items) {
        Logger2 logger = Logging.logger;
        logger.setTag(CLASS_NAME);
        logger.debug("Task started with [%d] items", items.length);

        // The context is read once; the loop still uses contextRef through createDescription.
        Context context = contextRef.get();

        if (context != null) {
            CachedItem item;
            List<CachedItem> descriptions = new ArrayList<>();

            for (UiListItem uiListItem: items) {

                try {

                    item = createDescription(uiListItem);

                    // A null result (disabled or unsupported item) is logged and skipped rather
                    // than added.
                    if (item != null) {
                        descriptions.add(item);
                    } else {
                        logger.setTag(CLASS_NAME);
                        logger.info("MediaDescription creation failed for [%s], continuing with next", uiListItem);
                    }

                } catch (ExecutionException e) {
                    // An icon that cannot be loaded drops just this item; the loop moves on to the
                    // next one.
                    logger.setTag(CLASS_NAME);
                    logger.error(e, "MediaDescription creation failed for [%s], continuing with next", uiListItem);
                } catch (InterruptedException e) {
                    logger.setTag(CLASS_NAME);
                    logger.verbose("Thread interrupted, system wants us to stop background work immediately");
                    // Restores the interrupt flag that the exception cleared, so the thread still
                    // reports the interrupt; the items built so far are returned.
                    Thread.currentThread().interrupt();
                    return descriptions;
                }
            }

            logger.setTag(CLASS_NAME);
            logger.debug("Task result: [%s]", descriptions);
            return descriptions;
        } else {
            // Context already collected: nothing is built and the callback gets an empty list.
            return Collections.emptyList();
        }
    }

    /**
     * Called on the main thread; AsyncTask skips it when the task was cancelled, and then the
     * callback is not called.
     */
    @Override
    public final void onPostExecute(List<CachedItem> mediaDescriptions) {
        Logger2 logger = Logging.logger;
        logger.setTag(CLASS_NAME);
        logger.debug("DescriptionSenderTask sending result: [%s]", mediaDescriptions);
        callback.onItemsLoaded(mediaDescriptions);
    }
}
