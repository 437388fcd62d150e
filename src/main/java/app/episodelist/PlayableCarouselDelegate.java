/*
 * Binds Playable items into horizontal carousel rows, and subclasses supply the test for which
 * items it handles. onCreateViewHolder inflates a CarouselItemBinding into a CarouselViewHolder,
 * and onBindViewHolder fills it in. Each bound row shows the title and icon, stores the Playable
 * as the itemView tag and gets the shared clickListener, so the listener can read the item back
 * from the clicked view.
 */
package app.episodelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.delegates.AdapterDelegate;

import carouselbinding.CarouselItemBinding;

import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;
import de.calteto.getpodcast.R;

import java.util.List;

import app.ui.fragments.ImageLoader;

public abstract class PlayableCarouselDelegate extends AdapterDelegate<UiListItem> {
    public final Context context;
    /**
     * One listener instance is set on every bound row.
     */
    public final View.OnClickListener clickListener;


    public PlayableCarouselDelegate(@NonNull Context context, @NonNull View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }



    @Override
    public final void onBindViewHolder(@NonNull List<UiListItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull List<Object> payloads) {
        // Both casts are unchecked. The item at position must be a Playable, and the holder must
        // come from onCreateViewHolder.
        CarouselViewHolder holder = (CarouselViewHolder) viewHolder;

        Playable p = (Playable) items.get(position);

        holder.name.setText(p.getTitle());
        holder.itemView.setTag(p);
        holder.itemView.setOnClickListener(clickListener);

        View container = holder.carouselItem;
        // Padding is set in both branches because holders are recycled; without the else, a row
        // reused from position 0 would keep the left margin.
        if (position == 0) {
            container.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.list_module_carousel_margin_horizontal), 0, 0, 0);
        } else {
            container.setPadding(0, 0, 0, 0);
        }

        ImageLoader.load(context, holder.logo, p.getIconUrl());
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new CarouselViewHolder(CarouselItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent));
    }
}
