/*
 * Holds the views CarouselAdapter binds for one carousel card: the logo for the image, the name
 * text it centres and the carouselItem container that receives the click handler, all from one
 * CarouselItemBinding.
 */
package app.episodelist;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import carouselbinding.CarouselItemBinding;

public final class PlayableCarouselViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout carouselItem;

    public final ImageView logo;
    public final AppCompatTextView name;

    public PlayableCarouselViewHolder(@NonNull final CarouselItemBinding b) {
        super(b.rootView);

        logo = b.playableLogo;
        name = b.playableName;
        carouselItem = b.carouselItem;
    }
}
