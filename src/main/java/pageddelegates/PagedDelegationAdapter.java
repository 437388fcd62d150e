/*
 * Passes each RecyclerView callback on to the DelegatesManager with the current page list, so a
 * delegate finds its row by position within that list.
 */
package pageddelegates;

import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import delegates.DelegatesManager;

/**
 * A paged list adapter whose rows are made and bound by the delegates of a DelegatesManager; the
 * delegates see the current page list (null while no list is submitted).
 */
public class PagedDelegationAdapter extends PagedListAdapter<Object, RecyclerView.ViewHolder> {

    public final DelegatesManager delegatesManager;

    public PagedDelegationAdapter(DelegatesManager delegatesManager, DiffUtil.ItemCallback<Object> diffCallback) {
        super(diffCallback);
        this.delegatesManager = delegatesManager;
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(position, items());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A bind without payloads passes EMPTY_PAYLOADS, so the delegates do a full bind. The
        // overload below passes RecyclerView's payloads on for partial rebinds.
        delegatesManager.onBindViewHolder(items(), position, holder, DelegatesManager.EMPTY_PAYLOADS);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        delegatesManager.onBindViewHolder(items(), position, holder, payloads);
    }

    /**
     * getCurrentList gives null before any list is submitted, so the delegates get an empty list
     * then and never see null.
     */
    private List<Object> items() {
        List<Object> list = getCurrentList();
        return list != null ? list : Collections.emptyList();
    }
}
