/*
 * Uses an AdViewHolder's frame layout as the item view, casting its extra field to a TextView and
 * its ad field to an ImageView.
 */
package app.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdViewHolder;

public final class TextImageViewHolder extends RecyclerView.ViewHolder
{
	public final TextView titleView;
	public final ImageView imageView;

	public TextImageViewHolder(AdViewHolder adapter)
	{
		super(adapter.getFrameLayout());
		titleView = (TextView) adapter.extra;
		imageView = (ImageView) adapter.ad;
	}
}
