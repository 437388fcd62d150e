/*
 * Shows a list of actions through a DelegatesManager with one ActionDelegate, built from the given
 * context and click listener. setItems replaces the whole list, and every adapter callback
 * forwards to the manager along with that list.
 */
package app.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import delegates.DelegatesManager;
import logging.Logger2;
import logging.Logging;
import ui.actions.ActionDelegate;

import java.util.ArrayList;
import java.util.List;

public final class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final DelegatesManager delegates;
    public final ArrayList items = new ArrayList();

    public ItemsAdapter(Context context, View.OnClickListener onClickListener) {
        DelegatesManager delegatesManager = new DelegatesManager();
        this.delegates = delegatesManager;
        delegatesManager.addDelegate(new ActionDelegate(context, onClickListener));
    }

    /**
     * The contents are swapped in place but no change notification is sent, so the caller must
     * call a notify method afterwards for the RecyclerView to redraw.
     */
    public final void setItems(List list) {
        Logger2 logger = Logging.logger;
        logger.tag("f");
        logger.info("setItems with: items = [%s]", list);
        this.items.clear();
        this.items.addAll(list);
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
        this.delegates.onBindViewHolder(this.items, i, holder, DelegatesManager.EMPTY_PAYLOADS);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return this.delegates.onCreateViewHolder(viewGroup, i);
    }
}
