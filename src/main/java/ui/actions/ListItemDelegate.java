/*
 * Serves one of three row kinds, chosen once by viewType: action buttons bound from
 * ActionListItem, a tag grid with a name and optional icon, or a short tag list with separators
 * between rows. isForViewType and onBindViewHolder hand every case to matchesViewType and
 * bindItem, which branch on viewType themselves. onCreateViewHolder inflates the matching layout
 * and builds its holder. Clicks on every row go to one shared listener, with the bound tag or
 * action in the view tag, and the constructors decide how that listener is built from the caller's
 * callback.
 */
package ui.actions;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import de.calteto.android.appbase.adapter.delegates.bottomsheet.ActionListItem;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.Tag;
import de.calteto.getpodcast.R;

import iol.session.TypedHolder;

import app.di.Preconditions;
import app.viewholder.TextImageViewHolder;
import app.viewholder.TextViewHolder;
import app.episodelist.NavigationClickListener;
import app.listeners.OnShortTextInteractionListener;
import ads.AdViewHolder;

import callbacks.FilterListener;

import app.util.ViewBindings;

import app.delegates.AdapterDelegate;

import java.util.List;

public final class ListItemDelegate extends AdapterDelegate {

    /**
     * Shared by every row; it is either the caller's listener itself or a NavigationClickListener
     * wrapping a FilterListener.
     */
    public final View.OnClickListener clickListener;
    // 0: action buttons, 1: tag grid, otherwise: short tag list
    public final int viewType;

    @Override
    public boolean isForViewType(int position, List items) {
        // All three branches make the same call; the per-mode rule lives in matchesViewType.
        switch (viewType) {
            case 0 -> {
                return matchesViewType(position, items);
            }
            case 1 -> {
                return matchesViewType(position, items);
            }
            default -> {
                return matchesViewType(position, items);
            }
        }
    }

    @Override
    public void onBindViewHolder(
            List items,
            int position,
            RecyclerView.ViewHolder holder,
            List payloads
    ) {
        // As in isForViewType, the real branching happens inside bindItem.
        switch (viewType) {
            case 0 -> bindItem(items, position, holder, payloads);
            case 1 -> bindItem(items, position, holder, payloads);
            default -> bindItem(items, position, holder, payloads);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Default id for the error below; it is replaced only when the first lookup fails, so the
        // message names the first missing view.
        int id = R.id.tag_name;
        switch (viewType) {
            case 0 -> {
                Preconditions.checkNotNullParameter(parent, "parent");
                View inflate = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.list_item_action_button,
                        parent,
                        false
                );
                if (inflate == null) {
                    throw new NullPointerException("rootView");
                }
                MaterialButton materialButton = (MaterialButton) inflate;
                // The inflated button fills both parts of the binding, so it is the row and the
                // button at once.
                return new ButtonViewHolder(new TypedHolder(10, materialButton, materialButton));
            }
            case 1 -> {
                // The grid root must be a FrameLayout with tag_icon and tag_name children; a
                // missing child ends in the NullPointerException below instead of a holder.
                final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tag_grid, parent, false);
                final ImageView imageView = (ImageView) ViewBindings.findChildViewById(R.id.tag_icon, root);
                if (imageView != null) {
                    final TextView textView = (TextView) ViewBindings.findChildViewById(R.id.tag_name, root);
                    if (textView != null) {
                        return new TextImageViewHolder(new AdViewHolder((FrameLayout) root, imageView, textView, 11, 0));
                    }
                } else {
                    id = R.id.tag_icon;
                }
                final String resourceName = root.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default -> {
                // The short list root must be a LinearLayout with item_separator and tag_name
                // children, and the separator gets its own TypedHolder.
                final View root3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tag_short_list, parent, false);
                final View child = ViewBindings.findChildViewById(R.id.item_separator, root3);
                if (child != null) {
                    final TypedHolder typedHolder = new TypedHolder(8, child, child);
                    final TextView textView2 = (TextView) ViewBindings.findChildViewById(R.id.tag_name, root3);
                    if (textView2 != null) {
                        return new TextViewHolder(new AdViewHolder((LinearLayout) root3, typedHolder, textView2, 12, 0));
                    }
                } else {
                    id = R.id.item_separator;
                }
                final String resourceName2 = root3.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            }
        }
    }

    /**
     * Mode 0 accepts any non-null item, while the other modes cast the item to Tag, so a null item
     * there throws NullPointerException and an item of another class throws ClassCastException.
     */
    public final boolean matchesViewType(int i, List list) {
        boolean z;
        int i2 = this.viewType;
        switch (i2) {
            case 0:
                Preconditions.checkNotNullParameter(list, "items");
                z = list.get(i) != null;
                break;
            case 1:
                // Grid mode takes station topic, city and genre tags and podcast categories; a
                // PODCAST_LANGUAGE tag, for example, is rejected here and taken by short list
                // mode.
                TagType type = ((Tag) list.get(i)).getType();
                if (type == TagType.STATION_TOPIC || type == TagType.STATION_CITY || type == TagType.STATION_GENRE || type == TagType.PODCAST_CATEGORY) {
                    z = true;
                    break;
                } else {
                    z = false;
                    break;
                }
            default:
                // Short list mode takes station and podcast languages and station countries, a set
                // disjoint from the grid's, so a grid delegate and a short list delegate never
                // claim the same tag.
                TagType languageType = ((Tag) list.get(i)).getType();
                if (languageType == TagType.STATION_LANGUAGE || languageType == TagType.PODCAST_LANGUAGE || languageType == TagType.STATION_COUNTRY) {
                    z = true;
                    break;
                } else {
                    z = false;
                    break;
                }
        }
        return z;
    }

    /**
     * Expects the holder that onCreateViewHolder built for the same mode; a holder of another
     * class fails the cast.
     */
    public final void bindItem(List items, int position, RecyclerView.ViewHolder holder, List payloads) {
        int viewType = this.viewType;
        View.OnClickListener onClickListener2 = this.clickListener;
        switch (viewType) {
            case 0:
                Preconditions.checkNotNullParameter(items, "items");
                Preconditions.checkNotNullParameter(holder, "holder");
                Preconditions.checkNotNullParameter(payloads, "payloads");
                final ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
                final ActionListItem item = (ActionListItem) items.get(position);
                // A null entry leaves the recycled row as it was.
                if (item == null) {
                    return;
                } else {
                    final String title = item.getTitle();
                    buttonViewHolder.button.setText(title);
                    buttonViewHolder.itemView.setOnClickListener(onClickListener2);
                    // The tag is the entry's action item, not the ActionListItem itself.
                    buttonViewHolder.itemView.setTag(item.getActionItem());
                    return;
                }
            case 1:
                final TextImageViewHolder textImageViewHolder = (TextImageViewHolder) holder;
                final Tag gridTag = (Tag) items.get(position);
                textImageViewHolder.itemView.setOnClickListener(onClickListener2);
                textImageViewHolder.itemView.setTag(gridTag);
                final String name2 = gridTag.getName();
                textImageViewHolder.titleView.setText(name2);
                // TextUtils.isEmpty is true for a null or empty URL; visibility is set in both
                // branches, so a recycled row does not keep the visibility from its previous tag.
                final boolean empty = TextUtils.isEmpty(gridTag.getIconUrl());
                final ImageView imageView = textImageViewHolder.imageView;
                if (empty) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    Glide.with(imageView.getContext()).load(gridTag.getIconUrl()).into(imageView);
                }
                return;
        }
        // Short list mode, and any viewType other than 0 and 1, reaches this code after the
        // switch.
        final TextViewHolder textViewHolder = (TextViewHolder) holder;
        final Tag tag = (Tag) items.get(position);
        textViewHolder.itemView.setOnClickListener(onClickListener2);
        final String name3 = tag.getName();
        textViewHolder.textView.setText(name3);
        textViewHolder.itemView.setTag(tag);
        // Only the last row hides its separator: with 5 items, position 4 has none and positions 0
        // to 3 show one.
        final int lastPosition = items.size() - 1;
        final View separator = textViewHolder.root;
        if (position == lastPosition) {
            separator.setVisibility(View.GONE);
        } else {
            separator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Action button mode; the listener is stored as given, which compiles only because
     * OnShortTextInteractionListener is a View.OnClickListener.
     */
    public ListItemDelegate(OnShortTextInteractionListener onClickListener) {
        super();
        viewType = 0;
        clickListener = onClickListener;
    }

    /**
     * Tag modes wrap the FilterListener: viewType 2, which falls into the default branches, gets
     * the wrapper built with 3, and every other value gets the one built with 2.
     */
    public ListItemDelegate(FilterListener onClickListener, int viewType) {
        super();
        this.viewType = viewType;
        if (viewType != 2) {
            clickListener = new NavigationClickListener(onClickListener, 2);
            return;
        }
        clickListener = new NavigationClickListener(onClickListener, 3);
    }
}
