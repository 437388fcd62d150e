/*
 * Drives a list screen from Resource load states: it shows placeholder rows while loading, pushes
 * new data into the adapter, and shows an empty view when nothing is found. handleLoadState
 * decides whether incoming data should be applied and passes it to updateItems. updateItems diffs
 * against the current items when the sizes match and otherwise replaces the adapter's list. The
 * items field holds the last list applied. It must be replaced only after updateItems, because
 * updateItems compares against it.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AdapterListUpdateCallback;

import app.data.FetchStatus;
import app.data.Resource;
import app.di.Preconditions;
import androidx.recyclerview.widget.DiffUtil;
import app.list.MediaListAdapter;
import logging.Logger;
import ui.diff.ListDiffCallback;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.models.LoadingPlaceHolder;
import de.calteto.android.domain.models.UiListItem;
import de.calteto.getpodcast.R;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment4<T extends UiListItem> extends BaseListFragment3 {

    public MediaListAdapter adapter;

    public List<T> items;
    public int scrollPosition;

    public final void handleLoadState(final Resource<List<T>> loadState) {
        if (Preconditions.isLoading(loadState.status, items)) {
            showProgress();

            if (getView() != null) {
                getView().setVisibility(View.VISIBLE);

                // Fills the adapter with the resource-defined number of placeholder rows, using
                // the loading display type of a list.
                final int placeholderCount = getResources()
                        .getInteger(R.integer.number_of_placeholders_in_full_list);
                final DisplayType loadingType = DisplayType.loadingEquivalent(DisplayType.LIST);
                final ArrayList placeholders = new ArrayList<>();
                for (int i = 0; i < placeholderCount; i++) {
                    placeholders.add(new LoadingPlaceHolder(loadingType));
                }
                adapter.setItems(placeholders, true);
                setToolbarTitle(title);
            }
        }
        else if (Preconditions.hasData(loadState)) {
            final List<T> newData = loadState.data;
            final List<?> oldData = items;
            final boolean hasForceFlag = updatePending;
            final boolean isNothingLoadedYet = !isLoaded;
            final boolean isOldDataMissing = oldData == null;
            final boolean isNewData = loadState.status == FetchStatus.UPDATED;
            // Data is applied only when no update is pending. Even then, it needs nothing loaded
            // yet, no items held, or an UPDATED status. For example, a second non-UPDATED result
            // after a load is ignored.
            final boolean loadNewData = !hasForceFlag && (isNothingLoadedYet || isOldDataMissing || isNewData);

            if (loadNewData) {
                Objects.requireNonNull(newData);
                isLoaded = true;
                // updateItems runs before items is replaced because it diffs the old list against
                // the new one.
                updateItems(newData);
                this.items = newData;
            }
        }
        else if (loadState.status == FetchStatus.NOT_FOUND) {
            showEmptyView();
        }
    }

    public final void updateItems(final List<T> data) {
        if (items != null) {
            ArrayList currentItems;
            // The diff path needs the old items, the new data and the adapter's current list to be
            // the same size, and the adapter's list must be non-empty.
            if (items.size() == data.size() && !(currentItems = adapter.items).isEmpty()
                    && currentItems.size() == data.size()) {
                Logger.ROOT.tag("r");
                Logger.ROOT.debug("updateWithDiffUtil dispatchUpdate mItems [%s]", currentItems);
                adapter.setItems((List) data, false);
                DiffUtil.calculateDiff(new ListDiffCallback(items, data, 1)).dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
                items.equals(data);
            }
            else {
                Logger.ROOT.tag("r");
                Logger.ROOT.debug("updateWithDiffUtil setItems");
                adapter.setItems((List) data, true);
            }
        }
        else {
            adapter.setItems((List) data, true);
        }
        // An empty result shows the empty view and skips scrolling.
        if (data.isEmpty()) {
            showEmptyView();
        }
        else {
            onEmptyList();

            adapter.setItems((List) data, true);
            onListPositionChanged(data.size());

            scrollToSavedPosition();
        }
    }

    public final void scrollToSavedPosition() {
        // Scrolls only for a positive saved position below the item count; position 5 needs at
        // least 6 items.
        if (scrollPosition > 0 && adapter.getItemCount() > scrollPosition) {
            binding.recyclerView.scrollToPosition(scrollPosition);
        }
    }

    public final void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void readArguments(final Bundle args) {
        super.readArguments(args);

        if (args != null) {
            // A missing key reads as 0, which turns off restoring the position.
            this.scrollPosition = args.getInt("BUNDLE_KEY_LIST_SCROLL_POSITION");
        }
    }

    @Override
    public final void releaseBinding() {
        // The adapter is kept while a header is shown.
        if (adapter != null && !isHeaderShown()) {
            adapter = null;
        }
    }
}
