/*
 * Shows a paged list of playable items, such as stations, podcasts, playlists, episodes,
 * placeholders and loading rows, and keeps each row's playback display in step with the media
 * session. The PagedList held by the base PagedDelegationAdapter supplies the rows and is diffed
 * with ItemDiffCallback kind 0. A DelegatesManager built once in createDelegates picks the row
 * type. setPlaybackState, updatePlaybackPosition and setPlaying record playback fields and trigger
 * rebinding: key sends a payload to the affected rows, and onBindViewHolder wraps a fresh payload
 * built from the same fields.
 */
package app.list;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.data.AppSettings;
import app.di.Preconditions;
import app.episodelist.CarouselAdapter;
import app.episodelist.CarouselItemFilter;
import app.episodelist.EpisodeListAdapter;
import app.episodelist.EpisodePayload;
import app.episodelist.LoadingOrSongListDelegate;
import app.episodelist.PlaceholderItemDelegate;
import app.episodelist.PlaylistListDelegate;
import app.episodelist.PodcastListDelegate;
import app.episodelist.StationListAdapter;
import app.episodelist.StationSelectionDelegate;
import app.ui.fragments.SelectionHost;
import app.ui2.SwipeCallbacks;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.UiListItem;
import delegates.DelegatesManager;
import java.util.Objects;
import player.PlayerHolder;
import callbacks.EpisodeActions;
import callbacks.FavoriteCallbacks;
import callbacks.FilterListener;
import callbacks.StationTheme;
import logging.Logger2;
import logging.Logging;
import media.IdNamePair;
import pageddelegates.PagedDelegationAdapter;
import androidx.paging.PagedList;
import mediastate.PlaybackIdentifiers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class PlayableListAdapter extends PagedDelegationAdapter implements PlaybackListSource, SwipeCallbacks {
    public final SelectionHost listener;
    /**
     * Set 300 ms after playback starts and cleared when it stops. It is fed into every payload
     * build.
     */
    public boolean loadingPending;
    /**
     * key and updatePlaybackPosition read this without null checks, so setPlaybackState must have
     * stored a state before either of them does its work.
     */
    public PlaybackStateCompat playbackState;
    /**
     * Slug of the item last reported in an active playback state. setPlaybackState sets it only
     * after key has run for the new slug.
     */
    public String currentSlug;
    /**
     * Read only by key's row filter; when it is null, that part of the filter is skipped.
     */
    public MediaIdentifier mediaIdentifier;
    public String searchQuery;
    public boolean shuffled;
    public boolean playing;
    /**
     * Set by the screen while a player ad is loading or running (its rows are rebound then).
     */
    public boolean blockedForAd;
    /**
     * Keyed by list position, as a boxed Integer, with the matching UiListItem as the value. It is
     * filled by indexPositions.
     */
    public final HashMap positionsBySlug = new HashMap();
    public final ArrayList items = new ArrayList();

    public PlayableListAdapter(Context context, AppSettings appSettings, StationTheme stationTheme, SelectionHost selectionHost, FavoriteCallbacks favoriteCallbacks, PlayerHolder downloadListener, FilterListener filterListener, EpisodeActions episodeActionListener, boolean z) {
        // The delegates come from a static helper because nothing on the instance may be used
        // before the super constructor runs. For the same reason listener is assigned only
        // afterwards.
        super(createDelegates(context, appSettings, stationTheme, selectionHost, favoriteCallbacks, downloadListener, filterListener, episodeActionListener, z), new ItemDiffCallback(0));
        this.listener = selectionHost;
    }

    /**
     * Delegates are registered in a fixed order. EpisodeListAdapter is registered only when
     * episodeActionListener is non-null. fallbackDelegate, a second PodcastListDelegate, is set
     * apart from the registered list.
     */
    private static DelegatesManager createDelegates(Context context, AppSettings appSettings, StationTheme stationTheme, SelectionHost selectionHost, FavoriteCallbacks favoriteCallbacks, PlayerHolder downloadListener, FilterListener filterListener, EpisodeActions episodeActionListener, boolean z) {
        DelegatesManager delegatesManager = new DelegatesManager();
        delegatesManager.addDelegate(new StationSelectionDelegate(z, stationTheme, selectionHost, null, favoriteCallbacks, filterListener));
        delegatesManager.addDelegate(new StationListAdapter(appSettings, stationTheme, selectionHost, null, favoriteCallbacks, filterListener));
        delegatesManager.addDelegate(new PodcastListDelegate(stationTheme, selectionHost, null, favoriteCallbacks, filterListener));
        delegatesManager.addDelegate(new CarouselItemFilter(context, filterListener));
        delegatesManager.addDelegate(new PlaceholderItemDelegate(context, 1));
        delegatesManager.addDelegate(new LoadingOrSongListDelegate(0));
        delegatesManager.addDelegate(new PlaceholderItemDelegate(context, 0));
        delegatesManager.addDelegate(new CarouselItemFilter(context, appSettings, filterListener));
        delegatesManager.addDelegate(new CarouselAdapter(context, appSettings, filterListener));
        delegatesManager.addDelegate(new PlaylistListDelegate(stationTheme, selectionHost, null, favoriteCallbacks, filterListener));
        if (episodeActionListener != null) {
            final SelectionHost selectionHost2 = selectionHost;
            delegatesManager.addDelegate(new EpisodeListAdapter(context, stationTheme, selectionHost2, null, downloadListener, episodeActionListener, filterListener));
        }
        delegatesManager.fallbackDelegate = new PodcastListDelegate(stationTheme, selectionHost, null, favoriteCallbacks, filterListener);
        return delegatesManager;
    }

    @Override
    public final List getItems() {
        // Returns a fresh copy on each call, wrapped read-only, so callers can neither change the
        // adapter's list nor see later changes to it through the copy.
        return Collections.unmodifiableList(new ArrayList(this.items));
    }

    @Override
    public final boolean isPlaying() {
        return this.playing;
    }

    @Override
    public final void onSwiped(int i) {
        Logger2 logger = Logging.logger;
        logger.tag("h");
        logger.debug("onItemSwiped called with: position = [%s]", Integer.valueOf(i));
        // A swipe hands the row's id to the listener, which deletes it. Placeholder positions
        // (null items) are ignored.
        if (this.listener != null && getCurrentList() != null) {
            UiListItem uiListItemItem = (UiListItem) getCurrentList().get(i);
            if (uiListItemItem != null) {
                this.listener.deleteItem((String) uiListItemItem.getId());
            }
        }
    }

    @Override
    public final void onMoved(int i, int i2) {
        Logger2 logger = Logging.logger;
        logger.tag("h");
        logger.verbose("onItemDragged called with: position = [%s], toPosition = [%s]", Integer.valueOf(i), Integer.valueOf(i2));
    }

    /**
     * Scans the loaded snapshot of the paged list and keeps the entries that are instances of cls,
     * in list order. A missing list, an empty list or an empty snapshot gives an empty result.
     * Null placeholders never match, because isInstance is false for null.
     */
    public final ArrayList getItemsOfType(Class cls) {
        ArrayList arrayList = new ArrayList();
        PagedList currentList = getCurrentList();
        if (currentList != null && !currentList.isEmpty() && !currentList.snapshot().isEmpty()) {
            for (UiListItem uiListItem : (Iterable<UiListItem>) currentList.snapshot()) {
                if (cls.isInstance(uiListItem)) {
                    arrayList.add(uiListItem);
                }
            }
        }
        return arrayList;
    }

    @Override
    public final int getItemViewType(int i) {
        PagedList currentList = getCurrentList();
        if (currentList == null) {
            Logger2 logger = Logging.logger;
            logger.tag("h");
            logger.warn("getItemViewType called but current list is NULL");
            // With no paged list the delegates are not consulted, and this fixed view type is
            // returned instead.
            return 2147483646;
        }
        // delegatesManager is the manager held by the base adapter, which received the one from
        // createDelegates.
        return delegatesManager.getItemViewType(i, currentList);
    }

    /**
     * Maps list positions to the items whose ids are in the given list,
     * stopping once as many items as ids have been found.
     *
     * @param slugs
     */
    public final void indexPositions(List slugs) {
        if (getCurrentList() == null) {
            return;
        }
        // The early exit counts only the matches found in this call. The map is not cleared here,
        // so entries from earlier calls stay in positionsBySlug.
        int found = 0;
        for (int i = 0; i < getCurrentList().size(); i++) {
            UiListItem item = (UiListItem) getCurrentList().get(i);
            if (item != null && slugs.contains(item.getId())) {
                positionsBySlug.put(i, item);
                found++;
                if (found >= slugs.size()) {
                    return;
                }
            }
        }
    }

    /**
     * Rebinds rows with a payload built for slug str, and returns early only when both str and
     * currentSlug are null. While the state code is PlaybackStateCompat stopped (1) or paused (2),
     * a row gets the payload only if it is non-null and its id equals str, or differs from the
     * mediaIdentifier slug when that is set. In any other state every row is notified,
     * placeholders included. For example, playing (3) with 5 rows notifies all 5.
     */
    public final void key(String str) {
        if (this.currentSlug == null && str == null) {
            return;
        }
        // The payload is built once, with position -1, and shared by every notified row.
        // onBindViewHolder instead passes each row's own offset.
        List payloadWithText = EpisodePayload.buildPayloadWithText(this.playing, this.loadingPending, this.items, this.playbackState, str, this.shuffled, -1, this.searchQuery);
        PagedList currentList = getCurrentList();
        if (currentList != null) {
            for (int i = 0; i < currentList.size(); i++) {
                UiListItem uiListItem = (UiListItem) currentList.get(i);
                if (this.playbackState.getState() != 2 && this.playbackState.getState() != 1 || uiListItem != null && (Objects.equals(uiListItem.getId(), str) || this.mediaIdentifier != null && !Objects.equals(uiListItem.getId(), this.mediaIdentifier.getSlug()))) {
                    notifyItemChanged(i, payloadWithText);
                }
            }
        }
    }

    public final void updatePlaybackPosition(IdNamePair idNamePair) {
        String slug = ((MediaIdentifier) idNamePair.id).getSlug();
        if (!TextUtils.isEmpty(slug) && slug.equals(this.currentSlug)) {
            // Rebuilds the stored state, keeping its state code and speed but taking the position
            // from the Long in the pair's name. For example, with current slug "abc" and name
            // 42000, the state moves to position 42000 and then key("abc") runs. Updates for any
            // other slug, or with an empty slug, are dropped.
            this.playbackState = new PlaybackStateCompat.Builder(this.playbackState).setState(this.playbackState.getState(), ((Long) idNamePair.name).longValue(), this.playbackState.getPlaybackSpeed()).build();
            key(slug);
        }
    }

    public final void setPlaybackState(PlaybackStateCompat playbackStateCompat) {
        Logger2 logger = Logging.logger;
        logger.tag("h");
        logger.debug("setCurrentPlaybackUpdate called with: update = [%s]", playbackStateCompat);
        // Updates with no media identifier or an empty slug are ignored entirely, so playbackState
        // keeps its old value.
        MediaIdentifier mediaIdentifierExtractIdentifier = PlaybackIdentifiers.getMediaIdentifier(playbackStateCompat);
        if (mediaIdentifierExtractIdentifier != null && !TextUtils.isEmpty(mediaIdentifierExtractIdentifier.getSlug())) {
            String slug = mediaIdentifierExtractIdentifier.getSlug();
            // The same state code repeated for the current slug is dropped, so such repeats cause
            // no rebinding.
            if (this.playbackState != null && playbackStateCompat.getState() == this.playbackState.getState() && slug.equals(this.currentSlug)) {
                return;
            }
            this.playbackState = playbackStateCompat;
            // Inactive states are stored but trigger no rebinding and leave currentSlug unchanged.
            // key runs while currentSlug still holds the previous slug.
            if (Preconditions.isActiveState(playbackStateCompat.getState())) {
                key(slug);
                this.currentSlug = slug;
            }
        }
    }

    /**
     * Must run on a thread with a Looper, because Handler rejects a null one. Starting playback
     * sets loadingPending after 300 ms, if still playing, and rebinds every row then. Stopping clears loadingPending
     * and rebinds every row at once. playing
     * is set after both branches, so the delayed task sees the new value.
     */
    public final void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            new Handler(Looper.myLooper()).postDelayed(() -> {
                if (!this.playing) {
                    return;
                }
                this.loadingPending = true;
                notifyDataSetChanged();
            }, 300);
        } else {
            this.loadingPending = false;
            notifyDataSetChanged();
        }
        this.playing = isPlaying;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List list) {
        PagedList currentList = getCurrentList();
        // Adds the paged list's position offset, so the payload gets the row's index in the whole
        // data set rather than in the loaded window. For example, position 3 with offset 20 gives
        // 23.
        int offset = i + (currentList == null ? 0 : currentList.getPositionOffset());
        Logger2 logger = Logging.logger;
        logger.tag("h");
        logger.debug("onBindViewHolder position [%s], positionInList [%s]", i, offset);
        // Whatever payloads RecyclerView passed in are replaced by a one-element list holding the
        // freshly built payload, so the delegates always see the current playback fields.
        super.onBindViewHolder(holder, i, Collections.singletonList(EpisodePayload.buildPayloadWithText(this.playing, this.loadingPending, this.items, this.playbackState, this.currentSlug, this.shuffled, offset, this.searchQuery)));
    }
}
