/*
 * Uses an AdViewHolder's linear layout as the item view. extra is cast to a TextView, and ad is
 * cast to a TypedHolder whose root view is kept.
 */
package app.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdViewHolder;

import iol.session.TypedHolder;

public final class TextViewHolder extends RecyclerView.ViewHolder
{
	public final TextView textView;
	public final View root;

	public TextViewHolder(AdViewHolder itemView)
	{
		super(itemView.getLinearLayout());
		textView = (TextView) itemView.extra;
		root = ((TypedHolder) itemView.ad).getRoot();
	}
}
