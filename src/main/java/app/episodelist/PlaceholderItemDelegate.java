/*
 * Serves two placeholder row kinds in a list of UiListItem, chosen by type: 0 shows the empty
 * search result message, and any other value shows a loading shimmer for a carousel. isForViewType
 * picks items by DisplayType. onCreateViewHolder inflates the matching layout and checks its child
 * views. onBindViewHolder fills the holder it made. type must stay the same across these calls,
 * because each method casts the holder or item to the kind its own type implies.
 */
package app.episodelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.delegates.AdapterDelegate;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.SearchType;
import de.calteto.android.domain.models.EmptyListItem;
import de.calteto.android.domain.models.UiListItem;
import de.calteto.getpodcast.R;

import ads.AdViewHolder;

import java.util.List;

import app.sync.StateHolder;

import util.AndroidUtils;
import android.view.LayoutInflater;

public final class PlaceholderItemDelegate extends AdapterDelegate<UiListItem> {

    /**
     * 0 selects the empty-result row; every other value selects the loading carousel row.
     */
    public final int type;

    /**
     * Used to read strings and dimensions while binding.
     */
    public final Context context;

    public PlaceholderItemDelegate(@NonNull Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final boolean isForViewType(int position, @NonNull List<UiListItem> items) {
        // Only the item's DisplayType is read; a position out of range throws from items.get.
        switch (type) {
            case 0: {
                DisplayType dt = items.get(position).getDisplayType();
                return dt == DisplayType.EMPTY;
            }
            default: {
                return items.get(position).getDisplayType() == DisplayType.LOADING_CAROUSEL;
            }
        }

    }

    @Override
    public final void onBindViewHolder(@NonNull List<UiListItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull List<Object> incomingPayload) {
        switch (type) {
            case 0: {
                EmptyListViewHolder holder = (EmptyListViewHolder) viewHolder;

                // The cast assumes every item with DisplayType EMPTY is an EmptyListItem.
                EmptyListItem item = (EmptyListItem) items.get(position);

                SearchType type = item.getSearchType();

                String msg;
                // Podcast and episode searches switch to a filter message when a filter is active,
                // while stations and other search types have one message each; every message takes
                // the search term as its format argument.
                switch (type) {
                    case SEARCH_PODCASTS: {
                        if (item.hasActiveFilter()) {
                            msg = context.getString(R.string.search_not_found_podcast_filter, item.getSearchTerm());
                        } else {
                            msg = context.getString(R.string.search_not_found_podcast, item.getSearchTerm());
                        }
                        break;
                    }

                    case SEARCH_EPISODES: {
                        if (item.hasActiveFilter()) {
                            msg = context.getString(R.string.search_not_found_episode_filter, item.getSearchTerm());
                        } else {
                            msg = context.getString(R.string.search_not_found_episode, item.getSearchTerm());
                        }
                        break;
                    }

                    case SEARCH_STATIONS: {
                        msg = context.getString(R.string.search_not_found_station, item.getSearchTerm());
                        break;
                    }

                    default: {
                        msg = context.getString(R.string.search_not_found_default, item.getSearchTerm());
                        break;
                    }
                }

                holder.textView.setText(msg);
                return;
            }

            default: {
                LoadingShimmerHolder holder = (LoadingShimmerHolder) viewHolder;
                // Only position 0 gets the left carousel margin and starts the shimmer; other
                // positions keep their padding and are not started here.
                if (position == 0) {
                    holder.shimmer.setPadding(context.getResources()
                            .getDimensionPixelOffset(R.dimen.list_module_carousel_margin_horizontal), 0, 0, 0);

                    holder.shimmer.startShimmer();
                }
                return;
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        switch (type) {
            case 0: {
                // attachToRoot is false so the RecyclerView attaches the view itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_search_empty, parent, false);
                AppCompatTextView textView = (AppCompatTextView) AndroidUtils.findChildViewById(R.id.empty_item_text, view);
                // A missing text view throws NullPointerException naming the resource id.
                if (textView == null) {
                    String resourceName = view.getResources().getResourceName(R.id.empty_item_text);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                FrameLayout root = (FrameLayout) view;
                // The text view goes into the slot that EmptyListViewHolder later reads as ad, and
                // the root FrameLayout fills two slots.
                return new EmptyListViewHolder(new AdViewHolder(root, textView, root, 9, 0));
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.carousel_item_loading_placeholder, parent, false);
                // The id of the first missing child view is reported
                int id = R.id.imageView;
                View imageView = AndroidUtils.findChildViewById(R.id.imageView, view);
                // Each view found moves id on to the next lookup, so if line1 is missing the
                // message names R.id.line1.
                if (imageView != null) {
                    id = R.id.line1;
                    View line1 = AndroidUtils.findChildViewById(R.id.line1, view);
                    if (line1 != null) {
                        id = R.id.line2;
                        View line2 = AndroidUtils.findChildViewById(R.id.line2, view);
                        if (line2 != null) {
                            ShimmerFrameLayout root = (ShimmerFrameLayout) view;
                            return new LoadingShimmerHolder(new StateHolder(root, imageView, line1, line2, root, 25));
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    /**
     * Same test as isForViewType. Type 0 matches EMPTY, every other value matches LOADING_CAROUSEL.
     */
    public final boolean matchesDisplayType(int position, @NonNull List<UiListItem> items) {
        // An item whose DisplayType differs returns false, for example a LOADING_CAROUSEL item
        // when type is 0.
        switch (type) {
            case 0: {
                DisplayType dt = items.get(position).getDisplayType();
                return dt == DisplayType.EMPTY;
            }
            default:
                return items.get(position).getDisplayType() == DisplayType.LOADING_CAROUSEL;
        }
    }
}
