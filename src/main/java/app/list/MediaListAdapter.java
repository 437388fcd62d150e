/*
 * Backs a RecyclerView of playable list items: the constructor registers one delegate per row kind
 * with a DelegatesManager, and that manager then picks each row's view type, creates its holder
 * and binds it against the items list. Playback changes arrive through setPlaybackUpdate, which
 * keeps the latest PlaybackStateCompat and slug and sends a shared EpisodePayload to the rows that
 * should redraw. Full binds in onBindViewHolder build the same kind of payload with the row
 * position. Swipes are handed to the SelectionHost for deletion, drags swap entries in items, and
 * removeItem and setItems edit items directly.
 */
package app.list;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import app.episodelist.EpisodeListAdapter;
import app.episodelist.EpisodePayload;
import app.episodelist.StationListAdapter;
import app.episodelist.StationSelectionDelegate;
import app.episodelist.PodcastListDelegate;
import app.episodelist.CarouselItemFilter;
import app.episodelist.PlaceholderItemDelegate;
import app.episodelist.LoadingOrSongListDelegate;
import app.episodelist.PlaylistListDelegate;

import app.data.AppSettings;

import app.di.Preconditions;

import app.ui2.SwipeCallbacks;

import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.UiListItem;

import delegates.DelegatesManager;

import iol.session.CollectionUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.ui.fragments.SelectionHost;

import logging.Logger2;
import logging.Logging;

import callbacks.StationTheme;
import callbacks.DragHandler;
import callbacks.FavoriteCallbacks;
import callbacks.FilterListener;
import callbacks.EpisodeActions;
import player.PlayerHolder;
import callbacks.PlayerCallbacks;

import mediastate.PlaybackIdentifiers;

/**
 * Adapter for playable list items; view types are handled by the delegate manager.
 */
public final class MediaListAdapter extends RecyclerView.Adapter
        implements PlaybackListSource, SwipeCallbacks
{

    /**
     * getItemViewType, onCreateViewHolder and onBindViewHolder all route through this manager, so
     * a row kind must be registered here to get its own layout and binding.
     */
    public final DelegatesManager delegateManager;

    /**
     * Receives deleteItem from onSwiped and onItemsChanged from removeItem; the same instance is
     * also handed to the delegates in the constructor.
     */
    public final SelectionHost callback;

    /**
     * The rows actually shown: getItemCount, view types, binding, swipes and drags all read this
     * list.
     */
    public final ArrayList<UiListItem> items;
    /**
     * Only read here, by getItems as a read-only copy and as an input to every EpisodePayload.
     */
    public final ArrayList<UiListItem> currentItems;
    /**
     * Keyed by the position a row had before removal; removeItem clears the map first, so it holds
     * at most the last removed row.
     */
    public final HashMap<Integer, UiListItem> removedItems;

    public boolean showHeader;

    /**
     * Reset to false by setRefreshing and otherwise only passed into EpisodePayload.
     */
    public boolean playing;
    /**
     * Set by setRefreshing and reported by isPlaying.
     */
    public boolean refreshing;

    /**
     * Last accepted update; setPlaybackUpdate compares each new update against it to drop repeats.
     */
    public PlaybackStateCompat playbackState;
    public String currentSlug;
    public MediaIdentifier currentIdentifier;

    public MediaListAdapter(
            @NonNull final Context context,
            @NonNull final AppSettings appSettings,
            @NonNull final StationTheme stationTheme,
            @NonNull final SelectionHost selectionHost,
            @Nullable final DragHandler dragHandler,
            @Nullable final FavoriteCallbacks favoriteCallbacks,
            @NonNull final PlayerHolder podcastEpisodeListCallbacks,
            @Nullable final FilterListener filterListener,
            @Nullable EpisodeActions playerCallbacks
    ) {

        // With playbackState still null, the first setPlaybackUpdate skips the unchanged check and
        // is always stored.
        items = new ArrayList<>();
        currentItems = new ArrayList<>();
        removedItems = new HashMap<>();

        showHeader = false;
        playing = false;
        playbackState = null;
        currentSlug = null;
        currentIdentifier = null;

        callback = selectionHost;
        delegateManager = new DelegatesManager();
        delegateManager.addDelegate(new StationSelectionDelegate(true, stationTheme, selectionHost,
                dragHandler, favoriteCallbacks, filterListener));
        delegateManager.addDelegate(new StationListAdapter(appSettings, stationTheme, selectionHost,
                dragHandler, favoriteCallbacks, filterListener));
        delegateManager.addDelegate(new PodcastListDelegate(stationTheme, selectionHost, dragHandler,
                favoriteCallbacks, filterListener));
        delegateManager.addDelegate(new CarouselItemFilter(context, filterListener));
        delegateManager.addDelegate(new PlaceholderItemDelegate(context, 1));
        delegateManager.addDelegate(new LoadingOrSongListDelegate(0));
        delegateManager.addDelegate(new PlaceholderItemDelegate(context, 0));
        delegateManager.addDelegate(new CarouselItemFilter(context, appSettings, filterListener));
        delegateManager.addDelegate(new PlaylistListDelegate(stationTheme, selectionHost, dragHandler,
                favoriteCallbacks, filterListener));
        // The episode delegate is registered only when playerCallbacks is non-null, so without it
        // episode rows have no dedicated delegate among those registered here.
        if (playerCallbacks != null) {
            delegateManager.addDelegate(new EpisodeListAdapter(context,
                    stationTheme, selectionHost, dragHandler, podcastEpisodeListCallbacks,
                    playerCallbacks, filterListener));
        }
        // Important: fallback delegate!
        delegateManager.fallbackDelegate = new PodcastListDelegate(
                stationTheme, selectionHost, dragHandler, favoriteCallbacks, filterListener);
    }

    // PlaybackListSource interface methods

    @Override
    public List<?> getItems() {
        // The copy is wrapped read-only, so callers can neither change currentItems through it nor
        // see later changes to it.
        return Collections.unmodifiableList(new ArrayList<>(currentItems));
    }

    @Override
    public boolean isPlaying() {
        // Reports the refreshing flag set by setRefreshing, not the playing field.
        return refreshing;
    }

    @Override
    public void onSwiped(int position) {
        Logger2 l = Logging.logger;
        l.tag("r");
        l.debug("onItemSwiped called with: position = [%s]", position);
        // Removal is left to the host; the id is read from items at the swiped position, which
        // must be in range.
        if (callback != null) {
            callback.deleteItem(items.get(position).getId());
        }
    }

    @Override
    public void onMoved(int fromPosition, int targetPosition) {
        Logger2 l = Logging.logger;
        l.tag("r");
        l.debug("onItemDragged called with: position = [%s] + targetPosition " +
                "[%s]",
                fromPosition, targetPosition);

        // An empty list has no row to move, and the clamps below would otherwise yield index -1.
        if (CollectionUtils.isNullOrEmpty(items)) {
            return;
        }
        // Both positions are clamped into 0..size-1; e.g. with 5 items a drag reported from 7 to
        // -2 becomes a swap of 4 and 0.
        if (fromPosition < 0) {
            fromPosition = 0;
        } else if (fromPosition >= items.size()) {
            fromPosition = items.size() - 1;
        }
        if (targetPosition < 0) {
            targetPosition = 0;
        } else if (targetPosition >= items.size()) {
            targetPosition = items.size() - 1;
        }

        // Collections.swap exchanges only these two entries; rows between them keep their places.
        Collections.swap(items, fromPosition, targetPosition);
        notifyItemMoved(fromPosition, targetPosition);
    }

    public void removeItem(String id) {
        // Clearing first keeps only the latest removal; the loop returns at the first matching id,
        // so later rows with the same id stay.
        removedItems.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(id)) {
                removedItems.put(i, items.get(i));
                // The row leaves the list before notifyItemRemoved, so the adapter count already
                // matches when RecyclerView reacts.
                items.remove(i);
                notifyItemRemoved(i);
                if (callback != null) {
                    callback.onItemsChanged();
                }
                return;
            }
        }
    }

    public void setPlaybackUpdate(PlaybackStateCompat update) {
        Logger2 l = Logging.logger;
        l.tag("r");
        l.debug("setCurrentPlaybackUpdate called with: update = [%s]", update);

        // Updates without an identifier or with an empty slug are ignored entirely and do not
        // replace playbackState.
        MediaIdentifier i = PlaybackIdentifiers.getMediaIdentifier(update);
        if (i == null || TextUtils.isEmpty(i.getSlug())) {
            return;
        }

        final String newSlug = i.getSlug();

        // The same state and the same slug as the stored update means nothing to redraw; e.g. two
        // STATE_PLAYING updates for one slug stop here.
        if (this.playbackState != null) {
            if (update.getState() == this.playbackState.getState()
                    && newSlug.equals(this.currentSlug)) {

                // Nothing changed
                return;
            }
        }

        // Don't save something else than the last playback state!
        this.playbackState = update;

        // Skip states that do not warrant a UI update
        if (!Preconditions.isRelevantState(update.getState())) {
            return;
        }

        // Nothing to update when neither slug is set
        if (currentSlug == null && newSlug == null) {
            return;
        }

        currentSlug = newSlug;

        // One payload is shared by all rows, with -1 in the position slot that onBindViewHolder
        // fills with the row position.
        List<Object> payload = EpisodePayload.buildPayload(
                this.refreshing,
                this.playing,
                this.currentItems,
                this.playbackState,
                this.currentSlug,
                this.showHeader,
                -1
        );
        // While the state is neither paused nor stopped, every row is notified; when paused or
        // stopped, with currentSlug "a" and no currentIdentifier, only the row with id "a" gets
        // the payload.
        for (int index = 0; index < items.size(); index++) {
            UiListItem item = items.get(index);

            // When paused or stopped, only the current item and items other than the current queue item get the payload
            if ((this.playbackState.getState() != PlaybackStateCompat.STATE_PAUSED
                    && this.playbackState.getState() != PlaybackStateCompat.STATE_STOPPED)
                    || item != null && (Objects.equals(item.getId(), currentSlug)
                    || currentIdentifier != null && !Objects.equals(item.getId(), currentIdentifier.getSlug()))) {
                notifyItemChanged(index, payload);
            }
        }
    }

    public void setRefreshing(boolean refreshing) {
        // Turning refresh on posts the reset of playing and the full redraw 300 ms later on the
        // calling thread's Looper, so the caller needs a thread with a Looper; turning it off
        // redraws at once.
        if (refreshing) {
            new Handler(Looper.myLooper()).postDelayed(() -> {
                this.playing = false;
                this.notifyDataSetChanged();
            }, 300);
        } else {
            this.playing = false;
            notifyDataSetChanged();
        }
        // The flag itself changes immediately in both cases, before the delayed redraw runs.
        this.refreshing = refreshing;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 without a manager; otherwise the manager picks the type from the row at this
        // position.
        return delegateManager == null ? -1 : delegateManager.getItemViewType(position, items);
    }

    /**
     * Copies the rows into the existing list rather than keeping the caller's list; with notify
     * false the caller must notify RecyclerView before the next layout.
     */
    public void setItems(List<UiListItem> items, boolean notify) {
        this.items.clear();
        this.items.addAll(items);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position) {
        Logger2 l = Logging.logger;
        l.tag("r");
        // The payload is built once for this log line and again for binding, each time with the
        // row position in place of the -1 used by setPlaybackUpdate.
        l.debug("onBindViewHolder payload: [%s]", EpisodePayload.buildPayload(
                this.refreshing,
                this.playing,
                this.currentItems,
                this.playbackState,
                this.currentSlug,
                this.showHeader,
                position
        ));

        if (delegateManager != null) {
            // The payload goes to the delegate as a single-element list, the same shape as the
            // payload list RecyclerView hands to partial binds.
            delegateManager.onBindViewHolder(items, position, holder, Collections.singletonList(EpisodePayload
                    .buildPayload(
                            this.refreshing,
                            this.playing,
                            this.currentItems,
                            this.playbackState,
                            this.currentSlug,
                            this.showHeader,
                            position
                    )));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        // The view type comes from getItemViewType, so it was issued by the same manager that
        // builds the holder here.
        return delegateManager.onCreateViewHolder(parent, viewType);
    }

}
