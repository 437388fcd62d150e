/*
 * Shows a horizontal list of media queue items, each as a single logo image. items holds
 * MediaSessionCompat.QueueItem objects that callers add directly. onCreateViewHolder inflates the
 * carousel item layout and wraps it in a CarouselViewHolder. onBindViewHolder loads the
 * description's icon through Glide and tags the row with that description.
 */
package app.list;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.v_2;

import de.calteto.getpodcast.R;

import ads.AdViewHolder;
import callbacks.FilterListener;
import logging.Logger2;
import logging.Logging;
import util.AndroidUtils;

import java.util.ArrayList;
import android.view.LayoutInflater;

public final class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final FilterListener listener;
    public final ArrayList items = new ArrayList();

    public CarouselAdapter(Context context, FilterListener filterListener) {
        this.context = context;
        this.listener = filterListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CarouselViewHolder carouselViewHolder = (CarouselViewHolder) holder;
        // Each entry in items must be a QueueItem, because any other type fails this cast.
        final MediaDescriptionCompat description = ((MediaSessionCompat.QueueItem) this.items.get(i)).getDescription();
        final Uri iconUri = description.getIconUri();
        Logger2 logger = Logging.logger;
        logger.tag("e");
        logger.info("Using logoUri [%s] for Media [%s]", iconUri, description.getMediaId());
        // The station placeholder drawable is shown in the logo view while the icon loads.
        com.bumptech.glide.Glide.with(this.context).load(iconUri)
                .placeholder(R.drawable.ic_station_default).into(carouselViewHolder.logoView);
        // Storing the description under the mediaDescription tag key lets code that holds only the
        // row view recover the media it shows.
        carouselViewHolder.itemView.setTag(R.id.mediaDescription, description);
        // A new listener is attached on every bind, which replaces the one left from the row's
        // previous item.
        carouselViewHolder.logoView.setOnClickListener(new v_2(this, 7));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View viewI = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.full_screen_player_carousel_item, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) viewI;
        int i2 = R.id.playableLogo;
        // If the inflated layout lacks the playableLogo view, creation throws a
        // NullPointerException naming that resource instead of building a holder without an image.
        ImageView imageView = (ImageView) AndroidUtils.findChildViewById(R.id.playableLogo, viewI);
        if (imageView != null) {
            return new CarouselViewHolder(new AdViewHolder(linearLayout, linearLayout, imageView, 8, 0));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewI.getResources().getResourceName(i2)));
    }
}
