package observer;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Follows the data changes of the adapter that an InfiniteAdapter wraps: any change is passed on
 * to the InfiniteAdapter (adapter) as a whole data set change, since its positions repeat the
 * wrapped ones.
 */
public final class InfiniteAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerView.Adapter adapter;

    public InfiniteAdapterObserver(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }
}
