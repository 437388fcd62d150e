/*
 * Shows a mutable list through two LoadingOrSongListDelegate instances, built with 1 and 0, and
 * supports swipe-to-dismiss through SwipeCallbacks. A swipe removes the item from items and tells
 * RecyclerView about that single removal. Drags are only logged and do not reorder the list.
 */
package app.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.episodelist.LoadingOrSongListDelegate;
import app.ui2.SwipeCallbacks;
import delegates.DelegatesManager;
import logging.Logger2;
import logging.Logging;

import java.util.ArrayList;

public final class SwipeableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeCallbacks {
    public final DelegatesManager delegates;
    public final ArrayList items = new ArrayList();

    public SwipeableListAdapter() {
        DelegatesManager delegatesManager = new DelegatesManager();
        this.delegates = delegatesManager;
        delegatesManager.addDelegate(new LoadingOrSongListDelegate(1));
        delegatesManager.addDelegate(new LoadingOrSongListDelegate(0));
    }

    @Override
    public final void onSwiped(int i) {
        Logger2 logger = Logging.logger;
        logger.tag("o");
        logger.debug("onItemSwiped called with: position = [%s]", Integer.valueOf(i));
        // Removing the item before notifying keeps getItemCount in agreement with the
        // notification. A position outside the list throws IndexOutOfBoundsException.
        this.items.remove(i);
        notifyItemRemoved(i);
    }

    @Override
    public final void onMoved(int i, int i2) {
        Logger2 logger = Logging.logger;
        logger.tag("o");
        logger.debug("onItemDragged called with: position = [%s] + targetPosition = [%s]", Integer.valueOf(i), Integer.valueOf(i2));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return this.delegates.getItemViewType(i, this.items);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The manager's empty payload list is passed on every bind.
        this.delegates.onBindViewHolder(this.items, i, holder, DelegatesManager.EMPTY_PAYLOADS);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return this.delegates.onCreateViewHolder(viewGroup, i);
    }
}
