package app.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.FilterListener;
import de.calteto.android.domain.consts.PlayableType;
import delegates.DelegatesManager;
import ui.actions.ListItemDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag short list of a tag module (TagListFragment): topic, city, genre and podcast-category tags
 * as grid rows, language and country tags as text rows. A click opens the tag's subcategories or
 * its full list and tells the listener.
 */
public final class TagShortListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PlayableType playableType;
    public final DelegatesManager delegates;
    public final ArrayList items = new ArrayList();

    public TagShortListAdapter(PlayableType playableType, FilterListener listener) {
        this.playableType = playableType;
        DelegatesManager delegatesManager = new DelegatesManager();
        delegatesManager.addDelegate(new ListItemDelegate(listener, 1));
        delegatesManager.addDelegate(new ListItemDelegate(listener, 2));
        this.delegates = delegatesManager;
    }

    /**
     * Replaces the shown tags and redraws the list.
     */
    public final void setItems(List tags) {
        this.items.clear();
        this.items.addAll(tags);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return this.delegates.getItemViewType(position, this.items);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.delegates.onBindViewHolder(this.items, position, holder, DelegatesManager.EMPTY_PAYLOADS);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.delegates.onCreateViewHolder(parent, viewType);
    }
}
