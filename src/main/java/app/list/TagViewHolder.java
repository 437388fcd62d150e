package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.s_2;

import de.calteto.getpodcast.R;

/**
 * One row of the tag list (list_item_tag): the tag name, the section letter and the separator
 * above the row.
 */
public final class TagViewHolder extends RecyclerView.ViewHolder {
    public final TextView tagName;
    public final TextView sectionView;
    public final View separator;

    /**
     * binding is the kind-16 row binding: root, separator include, section index, tag name.
     */
    public TagViewHolder(s_2 binding) {
        super(binding.f());
        this.separator = itemView.findViewById(R.id.include_separator);
        this.sectionView = (TextView) binding.d;
        this.tagName = (TextView) binding.t;
    }
}
