/*
 * Binds rows for a list of ActionItem objects. Each row is a single MaterialTextView showing the
 * title, with the item's icon at the start and, when the action reports hasArrow, a forward arrow
 * at the end. Every row shares one click listener and carries its DecoratableAction as the view
 * tag.
 */
package ui.actions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import de.calteto.android.appbase.adapter.actions.DecoratableAction;
import de.calteto.getpodcast.R;

import iol.session.TypedHolder;

import app.delegates.AdapterDelegate;

import java.util.List;

import androidx.core.content.ContextCompat;

public final class ActionDelegate extends AdapterDelegate {

    public final Context context;
    public final View.OnClickListener clickListener;

    public ActionDelegate(final Context context, final View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public boolean isForViewType(final int position, final List items) {
        // Any non-null item is claimed, so every non-null entry this delegate sees must be an
        // ActionItem, or the casts in onBindViewHolder fail.
        return items.get(position) != null;
    }

    @Override
    public void onBindViewHolder(
            final List items,
            final int position,
            final RecyclerView.ViewHolder holder,
            final List payloads) {
        // Unchecked assignment: the entries are treated as ActionItem without being verified.
        final List<ActionItem> list = items;

        final ActionItem item = list.get(position);
        final TextViewHolder textViewHolder = (TextViewHolder) holder;

        textViewHolder.textView.setText(item.title);

        final Drawable icon = ContextCompat.getDrawable(context, item.iconRes);
        final DecoratableAction action = item.action;
        final Drawable arrow = action.hasArrow()
                ? ContextCompat.getDrawable(context, R.drawable.ic_arrow_forward)
                : null;
        // Both drawable slots are set on every bind, so a recycled row drops an arrow it showed
        // for an earlier item.
        textViewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(
                icon, null, arrow, null
        );

        textViewHolder.itemView.setOnClickListener(clickListener);
        // The tag is the only per-row data on the view, so the shared listener must get the action
        // from it.
        textViewHolder.itemView.setTag(action);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent) {
        final View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_icon_item_action_button, parent, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        final MaterialTextView rootView = (MaterialTextView) root;
        // The text view fills both parts of the TypedHolder, so it becomes the holder's itemView
        // and its textView at once.
        return new TextViewHolder(new TypedHolder(9, rootView, rootView));
    }
}
