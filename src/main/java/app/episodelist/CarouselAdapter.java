/*
 * Renders playables whose display type is CAROUSEL_CENTERED_TITLE as carousel cards in a
 * delegate-based RecyclerView list. isForViewType claims those items, onCreateViewHolder inflates
 * a card into a PlayableCarouselViewHolder, and onBindViewHolder fills that holder's title, logo,
 * tag and click target from the item. The stored context serves both inflation and image loading.
 */
package app.episodelist;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;

import app.data.AppSettings;
import app.listeners.ClickHandler;
import app.ui.fragments.ImageLoader;

import carouselbinding.CarouselItemBinding;

import callbacks.FilterListener;

import java.util.List;

public final class CarouselAdapter extends PlayableListDelegate {

    public final Context context;
    public final AppSettings preferences;
    public final FilterListener listener;


    public CarouselAdapter(@NonNull final Context context, @NonNull final AppSettings preferences,
            final FilterListener listener) {
        // Only the listener reaches the parent; the other four parent arguments are null, so this
        // adapter supplies none of those collaborators.
        super(null, null, null, null, listener);
        this.context = context;
        this.preferences = preferences;
        this.listener = listener;

    }

    @Override
    public boolean isForViewType(final int position,
            @NonNull final List items) {
        // A non-Playable item maps to null, which never equals CAROUSEL_CENTERED_TITLE, so such
        // items return false instead of throwing.
        final Object item = items.get(position);
        final Playable playable = item instanceof Playable ? (Playable) item : null;
        return (playable != null ? playable.getDisplayType() : null) ==
                DisplayType.CAROUSEL_CENTERED_TITLE;
    }

    @Override
    public void onBindViewHolder(@NonNull final List items, final int position,
            @NonNull final RecyclerView.ViewHolder holder, @NonNull final List payloads) {
        // Both casts rely on this delegate's own onCreateViewHolder and the items list; a holder
        // or item of another type throws ClassCastException.
        PlayableCarouselViewHolder playableHolder = (PlayableCarouselViewHolder) holder;
        UiListItem item = (UiListItem) items.get(position);
        if (item instanceof Playable) {
            // Keeps the title centred as the display type requires.
            playableHolder.name.setGravity(Gravity.CENTER);
            Playable playable = (Playable) item;
            playableHolder.name.setText(playable.getTitle());
            // The tag is rewritten on every bind, so a recycled card never keeps the previous
            // item.
            playableHolder.itemView.setTag(item);


            ImageLoader.load(this.context, playableHolder.logo, playable.getIconUrl());

            // A new handler wrapping this adapter and the current item is made per bind, so a
            // recycled card's click always refers to the item it now shows.
            ClickHandler clickHandler = new ClickHandler(4, this, item);

            playableHolder.carouselItem.setOnClickListener(clickHandler);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent) {
        // Inflation uses the stored context rather than the parent's context.
        CarouselItemBinding binding = CarouselItemBinding.inflate(LayoutInflater.from(
                this.context), parent);
        return new PlayableCarouselViewHolder(binding);
    }
}
