package app.delegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row type of a list: says whether it shows the item at a position, makes its holder and binds
 * it. DelegatesManager asks each added delegate in turn.
 */
public abstract class AdapterDelegate<T> {

    public abstract boolean isForViewType(int position, List<T> items);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(List<T> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads);
}
