/*
 * Displays a flat list of items through a DelegatesManager that holds a single ListItemDelegate,
 * built with the ClickHandler passed to the constructor. Every adapter callback forwards to the
 * manager along with items, so choosing the view type, creating rows and binding them all happen
 * in the delegate. Callers fill items and must notify the adapter after changing it.
 */
package app.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.di.Preconditions;
import app.views.ClickHandler;
import delegates.DelegatesManager;
import ui.actions.ListItemDelegate;

import java.util.ArrayList;

public final class DelegateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = DelegateListAdapter.class.getSimpleName();
    public final DelegatesManager delegates;
    public final ArrayList items;

    public DelegateListAdapter(ClickHandler clickHandler) {
        DelegatesManager delegatesManager = new DelegatesManager();
        delegatesManager.addDelegate(new ListItemDelegate(clickHandler));
        this.delegates = delegatesManager;
        this.items = new ArrayList();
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
        Preconditions.checkNotNullParameter(holder, "holder");
        // The manager's empty payload list is passed here in place of any payloads RecyclerView
        // had for the row.
        this.delegates.onBindViewHolder(this.items, i, holder, DelegatesManager.EMPTY_PAYLOADS);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Preconditions.checkNotNullParameter(viewGroup, "parent");
        return this.delegates.onCreateViewHolder(viewGroup, i);
    }
}
