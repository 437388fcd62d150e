/*
 * Holds the row view of one carousel item and caches its logo image for binding; the logo is read
 * from the extra field of the AdViewHolder built in CarouselAdapter.onCreateViewHolder.
 */
package app.list;

import android.widget.ImageView;

import ads.AdViewHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class CarouselViewHolder extends RecyclerView.ViewHolder {
    public final ImageView logoView;

    public CarouselViewHolder(final AdViewHolder adViewHolder) {
        super(adViewHolder.getRoot());
        this.logoView = (ImageView) adViewHolder.extra;
    }
}
