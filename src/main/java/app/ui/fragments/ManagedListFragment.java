/*
 * Adds edit-mode selection and deletion to a list fragment backed by MediaListAdapter. Selected
 * slugs live in the adapter's currentItems, and addSlug, removeItem and deleteItem change that
 * selection or the rows while keeping the toolbar title in step through EditModeController. The
 * delete menu action hands the selection to the subclass's removeItems and pulls the matching rows
 * out, remembering their positions in removedItems; applyPendingItems can later put them back.
 * onViewCreated wires item touch, applies any items set earlier and calls updateLayout.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import app.list.MediaListAdapter;
import de.calteto.android.domain.models.Identifiable;
import de.calteto.android.domain.models.UiListItem;
import de.calteto.getpodcast.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ManagedListFragment<T extends UiListItem>
        extends BaseListFragment4<T>
        implements SelectionHost, DownloadListener, callbacks.StationTheme, callbacks.DragHandler {

    public final EditModeController helper = new EditModeController();

    @Override
    public void prepareDelete() {
        // Edit mode is closed before the adapter redraws, so the rows render without the selection
        // state.
        EditModeController.closeEditMode(this, this);
        this.adapter.setRefreshing(false);
        this.adapter.notifyDataSetChanged();
    }

    /** Unfavourites (deletes) the given slugs. */
    public abstract void removeItems(List<String> slugs);

    @Override
    public final void addItem(final String id, final String title, final String iconUrl) {
        // Only the id reaches the selection; the title and icon URL are not kept.
        addSlug(id, title, iconUrl);
    }

    @Override
    public final void removeItem(final String slug) {
        // ArrayList.remove(Object) drops only the first matching slug.
        this.adapter.currentItems.remove(slug);
        EditModeController.updateToolbarTitle(this, this.adapter);
    }

    @Override
    public final void deleteItem(final String slug) {
        // The row leaves the adapter first, then the subclass deletes that one slug.
        this.adapter.removeItem(slug);
        removeItems(Collections.singletonList(slug));
    }

    @Override
    public final void addSlug(final String podcastSlug, final String episodeSlug, final String url) {
        ((List) this.adapter.currentItems).add(podcastSlug);
        EditModeController.updateToolbarTitle(this, this.adapter);
    }

    @Override
    public final void setMultiSelect(final boolean active) {
        final MediaListAdapter adapter = this.adapter;
        // Redraws only on a real change, so repeated calls with the same value do nothing.
        if (active != adapter.showHeader) {
            adapter.showHeader = active;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        EditModeController.updateMenuItems(menu, this.adapter);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_action_delete) {
            prepareDelete();
            // The subclass is not called when getItems returns an empty list.
            final List resultList = this.adapter.getItems();
            if (!resultList.isEmpty()) {
                removeItems(resultList);
            }

            // Remove the selected items, remembering their original positions
            final MediaListAdapter adapter = this.adapter;
            final HashMap removedItems = adapter.removedItems;
            removedItems.clear();
            // Each row whose id equals a selected slug is removed, keyed by its index before
            // removal. position also counts the removed rows, so with rows a, b, c and b selected,
            // removedItems becomes {1: b} and the list becomes a, c.
            final Iterator iterator = adapter.items.iterator();
            final ArrayList currentItems = adapter.currentItems;
            int position = 0;
            while (iterator.hasNext()) {
                final Identifiable listItem = (UiListItem) iterator.next();
                for (int i = 0; i < currentItems.size(); i++) {
                    if (((String) currentItems.get(i)).equals(listItem.getId())) {
                        iterator.remove();
                        removedItems.put(position, listItem);
                        break;
                    }
                }
                position++;
            }
            // The selection is cleared once its rows are gone, so the next edit starts empty.
            currentItems.clear();
            this.adapter.notifyDataSetChanged();

            // An empty list hides the header and shows the empty screen; otherwise the remaining
            // count is passed on.
            if (this.adapter.getItemCount() == 0) {
                hideHeader();
                showProgress();
            } else {
                onListPositionChanged(this.adapter.getItemCount());
            }

        }
        // Every menu item, delete included, also goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onItemsChanged() {
        if (this.adapter.getItemCount() == 0) {
            hideHeader();
            showProgress();
        } else {
            onListPositionChanged(this.adapter.getItemCount());
        }
    }

    public final void applyPendingItems() {
        // onEmptyList runs before restoring, while the list is still empty.
        if (this.adapter.getItemCount() == 0) {
            onEmptyList();
        }
        // Put the removed items back at their original positions
        final MediaListAdapter adapter = this.adapter;
        final HashMap removedItems = adapter.removedItems;
        for (Map.Entry entry : (Set<Map.Entry>) removedItems.entrySet()) {
            final int position = (Integer) entry.getKey();
            final ArrayList items = adapter.items;
            // Math.min clamps the stored index, so a position past the current end appends the row
            // instead of throwing IndexOutOfBoundsException; for example, key 5 on a list of 2
            // inserts at index 2.
            items.add(Math.min(position, items.size()), (UiListItem) entry.getValue());
        }
        adapter.notifyDataSetChanged();
        // Cleared after reinsertion so the same rows cannot be restored twice.
        removedItems.clear();
        onListPositionChanged(this.adapter.getItemCount());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Touch handling is attached once the view exists, and items stored before that are
        // applied now.
        helper.setupItemTouch(this, this.adapter);
        final List items = this.items;
        if (items != null) {
            updateItems(items);
        }

        updateLayout();
    }

    /** Lays the list's toolbar out for its normal (not editing) state once the view exists. */
    public abstract void updateLayout();

    @Override
    public final void onEditModeClosed() {
        updateLayout();
    }

    @Override
    public final void onEmptyList() {
        helper.showFullList(this);
    }

    @Override
    public final void showProgress() {
        helper.showEmptyScreen(this, this);
    }
}
