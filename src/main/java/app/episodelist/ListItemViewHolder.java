/*
 * Keeps the logo, name, info text and checkbox views of one list row, taken from a
 * FragmentSearchResultBinding whose root becomes itemView. Each binding field is cast to its
 * widget type, so a view of another type throws ClassCastException here at construction.
 */
package app.episodelist;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import analytics.event.FragmentSearchResultBinding;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {

    public final CheckBox
            checkbox;

    public final ImageView
            logo;

    public final TextView
            name,
            info;

    public ListItemViewHolder(@NonNull final FragmentSearchResultBinding b) {
        super(b.getRoot());

        logo = (ImageView) b.logo;
        name = (TextView) b.name;
        info = (TextView) b.info;
        checkbox = (CheckBox) b.checkbox;

    }
}
