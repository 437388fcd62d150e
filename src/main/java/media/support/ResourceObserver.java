/*
 * Serves as one LiveData observer class for several one-shot jobs, with the job picked by the
 * final kind field set at construction. onChanged runs kind 0 itself. Every other value is cast to
 * Resource and passed to handleResource. That method either starts a download, hands the resource
 * to a media-browser class with its node ID, result, owner and this observer, plays the first
 * default item, or opens a page for the last played episode. The download, default-item and
 * episode branches remove this observer from owner once they reach a final answer. The
 * media-browser branches do not remove it here.
 */
package media.support;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import androidx.media.MediaBrowserServiceCompat;

import de.calteto.android.domain.models.Downloadable;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Identifiable;
import de.calteto.android.domain.models.StreamData;
import de.calteto.android.domain.models.UiListItem;
import de.calteto.android.player.playback.LayerOwner;

import alarm.AlarmStartAction;
import alarm.ConditionalFunction;

import app.browse.DescriptionSenderTask;
import app.browse.StaticNode;

import app.data.FetchStatus;
import app.data.Resource;

import app.download.DownloadController;
import app.download3.DownloadData;

import app.media.PlaybackStateFactory;

import app.mediabrowser.DownloadedEpisodesBrowser;
import app.mediabrowser.LocalPodcastsBrowser;
import app.mediabrowser.LocalStationsBrowser;
import app.mediabrowser.PodcastFavoritesBrowser;
import app.mediabrowser.StationFavoritesBrowser;
import app.mediabrowser.TopPodcastsBrowser;
import app.mediabrowser.TopStationsBrowser;
import app.mediabrowser.TrendingPodcastsBrowser;

import app.playback.session.MediaPlaybackService;

import app.push.PushActionHandler;


import iol.session.CollectionUtils;

import logging.Logger2;
import logging.Logging;

import functions.ValueFunction;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The meaning of data and extra depends on kind. Kind 0 uses a predicate and an action. Kind 1
 * uses a Downloadable and a DownloadController. Kinds 2 to 9 use a MediaBrowserServiceCompat.Result and a
 * browser. Kind 10 uses a LayerOwner and a MediaPlaybackService. Higher kinds use a Context in
 * data. owner is the LiveData being observed.
 */
public final class ResourceObserver implements Observer {

    /**
     * Builds a kind 0 observer: data is the predicate and extra is the action. Both must also be
     * ValueFunction instances, or the casts in onChanged throw ClassCastException.
     */
    public ResourceObserver(LiveData owner, ConditionalFunction data, AlarmStartAction extra) {
        this.kind = 0;
        this.data = data;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Every kind other than 0 delegates, so each value it receives must be a Resource or the cast
     * throws.
     */
    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                // The predicate's result is unboxed, so it must return a non-null Boolean; a
                // rejected value leaves the observer attached for the next emission.
                if ((Boolean) ((ValueFunction) data).invoke(value)) {
                    // The observer is removed before the action runs, so a value emitted while the
                    // action runs no longer reaches it, and the action fires at most once.
                    owner.removeObserver(this);
                    ((ValueFunction) extra).invoke(value);
                }
                break;
            case 1:
                handleResource((Resource) value);
                break;
            case 2:
                handleResource((Resource) value);
                break;
            case 3:
                handleResource((Resource) value);
                break;
            case 4:
                handleResource((Resource) value);
                break;
            case 5:
                handleResource((Resource) value);
                break;
            case 6:
                handleResource((Resource) value);
                break;
            case 7:
                handleResource((Resource) value);
                break;
            case 8:
                handleResource((Resource) value);
                break;
            case 9:
                handleResource((Resource) value);
                break;
            case 10:
                handleResource((Resource) value);
                break;
            default:
                handleResource((Resource) value);
        }
    }

    /**
     * Dispatches on kind. Each branch casts data and extra without checks, so they must hold the
     * types that kind expects; kind 0 has no case here and would land in the default branch.
     */
    public final void handleResource(Resource resource) {
        switch (kind) {
            case 1: {
                Object streamData;
                // A download starts only when the status is not NOT_FOUND and data is non-null;
                // any other outcome logs a warning instead.
                if (resource.status != FetchStatus.NOT_FOUND && (streamData = resource.data) != null) {
                    Downloadable downloadable = (Downloadable) data;
                    DownloadController.doStartDownload((DownloadController) extra, (StreamData) streamData,
                            new DownloadData(downloadable.getId(), downloadable.getTitle()));
                } else {
                    Logger2 log = Logging.logger;
                    log.tag("a");
                    log.logWarning("Unable to retrieve URI for mediaId {%s}", ((Downloadable) data).getId());
                }
                // The observer is removed on both paths, so kind 1 reacts only to the first value
                // it receives.
                owner.removeObserver(this);
                return;
            }
            // Kinds 2 to 9 differ only in browser class and node ID; the browser gets the result
            // to fill, the owner and this observer, and nothing is removed in this method.
            case 2:
                ((DownloadedEpisodesBrowser) extra).handleResource(resource,
                        StaticNode.DOWNLOADS.getNodeId(), (MediaBrowserServiceCompat.Result) data, owner, this);
                return;
            case 3:
                ((PodcastFavoritesBrowser) extra).handleResource(resource,
                        StaticNode.FAVORITE_PODCASTS.getNodeId(), (MediaBrowserServiceCompat.Result) data, owner, this);
                return;
            case 4: {
                Logger2 log = Logging.logger;
                log.tag("g");
                log.logDebug("observe fetchPodcastsOfLocalStations -> [%s]", resource);
                ((LocalPodcastsBrowser) extra).handleResource(resource,
                        StaticNode.PODCAST_LOCAL.getNodeId(), (MediaBrowserServiceCompat.Result) data, owner, this);
                return;
            }
            case 5:
                ((TopPodcastsBrowser) extra).handleResource(resource,
                        StaticNode.PODCAST_TOP.getNodeId(), (MediaBrowserServiceCompat.Result) data, owner, this);
                return;
            case 6:
                ((TrendingPodcastsBrowser) extra).handleResource(resource,
                        StaticNode.PODCAST_TREND.getNodeId(), (MediaBrowserServiceCompat.Result) data, owner, this);
                return;
            case 7:
                ((StationFavoritesBrowser) extra).handleResource(resource,
                        StaticNode.FAVORITE_STATIONS.getNodeId(), (MediaBrowserServiceCompat.Result) data, owner, this);
                return;
            case 8:
                ((LocalStationsBrowser) extra).handleResource(resource,
                        StaticNode.STATION_LOCAL.getNodeId(), (MediaBrowserServiceCompat.Result) data, owner, this);
                return;
            case 9:
                ((TopStationsBrowser) extra).handleResource(resource,
                        StaticNode.STATION_TOP.getNodeId(), (MediaBrowserServiceCompat.Result) data, owner, this);
                return;
            // Ordinals outside 1, 2 and 3, such as 0, change nothing and leave the observer
            // attached, so a later value can still decide.
            case 10: {
                Logging.logger.logDebug("fetchDefaultItems onChanged with: resource = [%s]", resource);
                // status ordinals 1 and 2 deliver data, 3 means nothing was found
                int ordinal = resource.status.ordinal();
                if (ordinal != 1 && ordinal != 2) {
                    if (ordinal == 3) {
                        // Nothing found ends the observation and reports an error playback state,
                        // but only if the service currently has a media session.
                        owner.removeObserver(this);
                        MediaSessionCompat mediaSession = ((MediaPlaybackService) extra).mediaSession;
                        if (mediaSession != null) {
                            mediaSession.setPlaybackState(PlaybackStateFactory.toErrorState("No default item found"));
                        }
                    }
                } else {
                    // The observer is detached before the items are checked, so later values are
                    // ignored even when this one turns out empty.
                    owner.removeObserver(this);

                    Object items = resource.data;
                    // Items that CollectionUtils.isNullOrEmpty accepts take the same error path as
                    // the not-found case.
                    if (CollectionUtils.isNullOrEmpty((Collection) items)) {
                        MediaSessionCompat mediaSession = ((MediaPlaybackService) extra).mediaSession;
                        if (mediaSession != null) {
                            mediaSession.setPlaybackState(PlaybackStateFactory.toErrorState("No default item found"));
                        }
                    } else {
                        MediaPlaybackService service = (MediaPlaybackService) extra;
                        // Items must be a List of non-null UiListItem objects; a null entry makes
                        // requireNonNull throw before any playback starts.
                        Collection collection = (List) items;
                        LayerOwner layerOwner = (LayerOwner) data;
                        // unmodifiable copy that rejects null entries
                        ArrayList list = new ArrayList<>(collection.size());
                        for (Object item : collection) {
                            Objects.requireNonNull(item);
                            list.add(item);
                        }
                        List defaultItems = Collections.unmodifiableList(list);
                        // toArray throws if any item is not a UiListItem. Once described, only the
                        // first item and the first result are used; if either list is empty,
                        // nothing plays.
                        new DescriptionSenderTask(service, "default", results -> {
                            if (!defaultItems.isEmpty() && !results.isEmpty()) {
                                Identifiable identifiable = (UiListItem) defaultItems.get(0);
                                // The item's ID must be a String; an Episode is queued as EPISODE,
                                // and any other item as STATION.
                                MediaIdentifier identifier = new MediaIdentifier((String) identifiable.getId(),
                                        identifiable instanceof Episode ? MediaType.EPISODE : MediaType.STATION);
                                // layerOwner is the LayerOwner passed in as data, captured when
                                // this callback was created.
                                service.playQueueItem(identifier, results.get(0), layerOwner);
                            }
                        }).execute((UiListItem[]) defaultItems.toArray(new UiListItem[0]));
                    }
                }
                return;
            }
            // Covers every kind above 10: data must be a Context and the resource's data must be
            // an Episode.
            default: {
                Logger2 log = Logging.logger;
                log.tag("m");
                log.logDebug("observe fetchLastPlayedEpisode -> [%s]", resource);
                // Uses the same ordinal handling as kind 10: not found logs and detaches, and
                // other ordinals outside 1 and 2 keep waiting.
                int ordinal = resource.status.ordinal();
                if (ordinal != 1 && ordinal != 2) {
                    if (ordinal == 3) {
                        log.tag("m");
                        log.logInfo("fetchLastPlayedEpisode: no recent episode found, aborting");
                        owner.removeObserver(this);
                    }
                } else {
                    // The observer is detached before the episode is checked, so a null episode
                    // throws NullPointerException and the observer does not fire again.
                    owner.removeObserver(this);
                    Episode episode = (Episode) resource.data;
                    Objects.requireNonNull(episode);
                    String episodeId = episode.getId();
                    Context context = (Context) data;
                    log.tag("b");
                    log.logInfo("launchEpisodeDetailPage with: episodeId = [%s]", episodeId);
                    PushActionHandler.openPage(context,
                            com.google.android.play.core.appupdate.b_2.A(context, "%s/e/%s", episodeId, true, false));
                }
                return;
            }
        }
    }

    /**
     * Selects the branch in both onChanged and handleResource and stays fixed for the observer's
     * lifetime.
     */
    public final int kind;

    /**
     * Takes the same values as the other four-argument constructor in a different order, so
     * callers must match whether owner or data comes second.
     */
    public ResourceObserver(Object extra, LiveData owner, Object data, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.owner = owner;
        this.data = data;
    }

    public final Object data;

    /**
     * This observer detaches itself from this LiveData and is never added back in this class.
     */
    public final LiveData owner;

    public final Object extra;

    /**
     * Same as the constructor above, except that data comes before owner in the argument list.
     */
    public ResourceObserver(Object extra, Object data, LiveData owner, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.data = data;
        this.owner = owner;
    }
}
