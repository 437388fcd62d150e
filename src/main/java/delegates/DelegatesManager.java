package delegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.delegates.AdapterDelegate;

/**
 * The row types of a list adapter: each added delegate gets the next view type number, the first
 * delegate that claims an item decides its view type, and that delegate makes and binds the row.
 */
public final class DelegatesManager {

    public static final List<Object> EMPTY_PAYLOADS = Collections.emptyList();

    /** The view type of items that no added delegate claims, shown by fallbackDelegate. */
    public static final int FALLBACK_DELEGATE_VIEW_TYPE = Integer.MAX_VALUE - 1;

    private final List<AdapterDelegate> delegates = new ArrayList<>();
    /** Shows the items no added delegate claims; without it such an item throws. */
    public AdapterDelegate fallbackDelegate;

    public DelegatesManager addDelegate(AdapterDelegate delegate) {
        delegates.add(delegate);
        return this;
    }

    @SuppressWarnings("unchecked")
    public int getItemViewType(int position, List items) {
        for (int viewType = 0; viewType < delegates.size(); viewType++) {
            if (delegates.get(viewType).isForViewType(position, items)) {
                return viewType;
            }
        }
        if (fallbackDelegate != null) {
            return FALLBACK_DELEGATE_VIEW_TYPE;
        }
        throw new IllegalStateException("No AdapterDelegate added that matches position=" + position + " in data source");
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegateFor(viewType).onCreateViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List payloads) {
        delegateFor(holder.getItemViewType()).onBindViewHolder(items, position, holder,
                payloads != null ? payloads : EMPTY_PAYLOADS);
    }

    private AdapterDelegate delegateFor(int viewType) {
        if (viewType == FALLBACK_DELEGATE_VIEW_TYPE && fallbackDelegate != null) {
            return fallbackDelegate;
        }
        if (viewType < 0 || viewType >= delegates.size()) {
            throw new IllegalStateException("No AdapterDelegate added for ViewType " + viewType);
        }
        return delegates.get(viewType);
    }
}
