/*
 * Collects favourites changed while the list is on screen and reconciles them when the fragment
 * pauses. onFavoriteAdded records the identifier in pendingFavorites and adds its slug to the
 * adapter's current selection, and onFavoriteRemoved drops the identifier again. onPause calls
 * unfavoriteSelected, removes each pending slug from the adapter and clears the set.
 * removeFavoriteItems acts only while no favourites are pending.
 */
package app.ui.fragments;

import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.models.Favoriteable;
import de.calteto.android.domain.models.UiListItem;

import app.list.MediaListAdapter;
import callbacks.FavoriteCallbacks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class FavoriteListFragment<T extends UiListItem> extends BaseListFragment<T> implements FavoriteCallbacks {

    /**
     * Identifiers added since the last pause; as a HashSet, repeated adds of one identifier count
     * once.
     */
    public final HashSet<PlayableIdentifier> pendingFavorites = new HashSet<>();

    @Override
    public final void onFavoriteFailed(final Favoriteable identifier) {
        //NOP
    }

    @Override
    public final void onFavoriteAdded(final Favoriteable favoriteable, final boolean forPodcast) {
        // The slug is appended to currentItems without a duplicate check, unlike the set above.
        pendingFavorites.add(favoriteable.getIdentifier());
        ((List) this.adapter.currentItems).add(favoriteable.getIdentifier().getSlug());
    }

    @Override
    public final void onFavoriteRemoved(final Favoriteable favoriteable) {
        pendingFavorites.remove(favoriteable.getIdentifier());
    }

    /** Saves every row of the list as a favourite again (the selected-id map, all TRUE). */
    public abstract void unfavoriteSelected();

    @Override
    public final void onPause() {
        super.onPause();

        // Nothing happens on pause when no favourite changed.
        if (!pendingFavorites.isEmpty()) {
            List<String> list = new ArrayList<>();
            for (PlayableIdentifier pendingFavorite : pendingFavorites) {
                list.add(pendingFavorite.getSlug());
            }
            unfavoriteSelected();
            if (this.adapter != null) {
                MediaListAdapter adapter = this.adapter;
                for (PlayableIdentifier pendingFavorite2 : pendingFavorites) {
                    adapter.removeItem(pendingFavorite2.getSlug());
                }
            }
            // Cleared last so that both loops above see every pending identifier.
            pendingFavorites.clear();
        }
    }

    public final void removeFavoriteItems(final Favoriteable favoriteable) {
        // Skipped when the adapter is missing or favourites are still pending. The adapter rows
        // whose id appears in getItems are recorded by index in removedItems and then removed
        // together; the Favoriteable argument is not read.
        if (this.adapter != null && pendingFavorites.isEmpty()) {
            MediaListAdapter mediaListAdapter = this.adapter;
            List<String> items = (List) mediaListAdapter.getItems();
            mediaListAdapter.removedItems.clear();
            for (int i = 0; i < mediaListAdapter.items.size(); i++) {
                UiListItem item = mediaListAdapter.items.get(i);
                if (items.contains(item.getId())) {
                    mediaListAdapter.removedItems.put(i, mediaListAdapter.items.get(i));
                }
            }
            // The adapter and the selection host are only notified when at least one row was
            // removed.
            if (!mediaListAdapter.removedItems.isEmpty()) {
                mediaListAdapter.items.removeAll(mediaListAdapter.removedItems.values());
                mediaListAdapter.notifyDataSetChanged();
                SelectionHost selectionHost = mediaListAdapter.callback;
                if (selectionHost != null) {
                    selectionHost.onItemsChanged();
                }
            }
            removeItems((List) this.adapter.getItems());
            this.adapter.currentItems.clear();
        }
    }
}
