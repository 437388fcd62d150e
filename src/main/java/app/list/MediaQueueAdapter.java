/*
 * Shows media queue entries through a DelegatesManager holding a single
 * app.episodelist.CarouselAdapter delegate, built from the activity, the settings and the
 * listener. Unlike the other delegate adapters here, each bind passes a payload list holding the
 * bound position. Each callback also checks the manager for null before using it. Callers fill
 * items.
 */
package app.list;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AppSettings;
import app.di.Preconditions;
import app.episodelist.CarouselAdapter;
import delegates.DelegatesManager;
import callbacks.FilterListener;
import java.util.Collections;

import java.util.ArrayList;

public final class MediaQueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final DelegatesManager delegates;
    public final ArrayList items;

    public MediaQueueAdapter(FragmentActivity activity, AppSettings appSettings, FilterListener filterListener) {
        this.items = new ArrayList();
        DelegatesManager delegatesManager = new DelegatesManager();
        this.delegates = delegatesManager;
        delegatesManager.addDelegate(new CarouselAdapter(activity, appSettings, filterListener));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        DelegatesManager delegatesManager = this.delegates;
        // When no manager is present, -1 is returned as the view type and no delegate is asked.
        if (delegatesManager == null) {
            return -1;
        }
        return delegatesManager.getItemViewType(i, this.items);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Preconditions.checkNotNullParameter(holder, "holder");
        DelegatesManager delegatesManager = this.delegates;
        if (delegatesManager != null) {
            // The payload list holds the position itself rather than being empty.
            delegatesManager.onBindViewHolder(this.items, i, holder, Collections.singletonList(i));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Preconditions.checkNotNullParameter(viewGroup, "parent");
        DelegatesManager delegatesManager = this.delegates;
        // A row cannot be created without a manager, so a missing one fails here. getItemViewType
        // and onBindViewHolder instead skip quietly in that case.
        Preconditions.checkNotNull(delegatesManager);
        return delegatesManager.onCreateViewHolder(viewGroup, i);
    }
}
