/*
 * Creates and binds the standard podcast row for a RecyclerView adapter. isForViewType accepts
 * PODCAST items shown as a list, as a numbered list or with no display type. onCreateViewHolder
 * inflates a PodcastItemBinding into a PlayableViewHolder that carries the favorite callbacks.
 * onBindViewHolder fills in the title, subtitle, icon, favorite or selection state and position
 * number. Subclasses override isPodcastListItem and bindPodcastListItem to reuse the row for other
 * playable types, and may replace the inherited itemClickListener after construction.
 */
package app.episodelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.AppStateHolder;
import de.calteto.android.appbase.ui.views.FavoriteButton;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;

import androidx.core.text.PrecomputedTextCompat;
import iol.session.AlarmPermissionConstants;
import app.ui.fragments.ImageLoader;
import app.ui.fragments.SelectionHost;
import l4.PodcastItemBinding;
import callbacks.DragHandler;
import callbacks.FavoriteCallbacks;
import callbacks.FilterListener;
import callbacks.StationTheme;

import image.blur.BlurTransformation;

import java.util.List;

public class PodcastListDelegate extends PlayableListDelegate {

    public static final int VIEW_TYPE_PODCAST = 0;

    public PodcastListDelegate(final StationTheme stationTheme, final SelectionHost selectionHost, final DragHandler dragHandler, final FavoriteCallbacks favoriteCallbacks, final FilterListener filterListener) {
        super(stationTheme, selectionHost, dragHandler, favoriteCallbacks, filterListener);
        // The listener is built from the filter listener stored by PlayableListDelegate, so it can
        // only be created after the super call. bindPodcastListItem attaches it to the itemView of
        // every bound row.
        itemClickListener = new NavigationClickListener(itemActions, 1);
    }

    @Override
    public boolean isForViewType(final int i, final List list) {
        return isPodcastListItem(i, (List<UiListItem>) list);
    }

    @Override
    public void onBindViewHolder(final List list, final int i, final RecyclerView.ViewHolder viewHolder, final List payloads) {
        bindPodcastListItem((List<UiListItem>) list, i, viewHolder, payloads);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent) {
        final PodcastItemBinding binding = PodcastItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new PlayableViewHolder(binding, favoriteManager);
    }

    public boolean isPodcastListItem(final int i, final List<UiListItem> list) {
        final boolean isPlayable = list.get(i) instanceof Playable;
        boolean matches = false;
        if (!isPlayable) {
            return false;
        }
        final Playable playable = (Playable) list.get(i);
        if (playable == null) {
            return false;
        }
        if (playable.getType() == PlayableType.PODCAST) {
            // A missing display type counts as a plain list, so podcasts without one still get a
            // row here.
            if (playable.getDisplayType() == null || playable.getDisplayType() == DisplayType.LIST || playable.getDisplayType() == DisplayType.NUMBERED_LIST) {
                matches = true;
            }
        }
        return matches;
    }

    public void bindPodcastListItem(final List<UiListItem> list, final int n, final RecyclerView.ViewHolder viewHolder, final List payloads) {
        // Empty lists, negative positions and holders of another type end the bind with no change.
        // The cast below still assumes that the item is a Playable.
        if (list.isEmpty() || n < 0 || !(viewHolder instanceof PlayableViewHolder)) {
            return;
        }
        final Playable playable = (Playable) list.get(n);
        if (playable == null) {
            return;
        }
        final PlayableViewHolder playableViewHolder = (PlayableViewHolder) viewHolder;
        String title = playable.getTitle();
        if (title == null) {
            title = "";
        }
        // The title is laid out asynchronously with the text view's own metrics, after a null
        // title has been turned into an empty string.
        playableViewHolder.titleView.setTextFuture(PrecomputedTextCompat.getTextFuture(title, playableViewHolder.titleView.getTextMetricsParamsCompat(), null));
        playableViewHolder.itemView.setTag(playable);
        playableViewHolder.itemView.setOnClickListener(itemClickListener);

        final List<String> categories = playable.getCategories();
        final String buildSubtitle = AlarmPermissionConstants.buildSubtitle(null, playable.getSubTitle(), categories);
        // A subtitle that is empty or only whitespace hides the view, because allMatch is true on
        // an empty stream. For example, "  " gives GONE (8) and "News" gives VISIBLE (0).
        if (!buildSubtitle.codePoints().allMatch(Character::isWhitespace)) {
            playableViewHolder.subtitleView.setTextFuture(PrecomputedTextCompat.getTextFuture(buildSubtitle, playableViewHolder.subtitleView.getTextMetricsParamsCompat(), null));
            playableViewHolder.subtitleView.setVisibility(0);
        } else {
            playableViewHolder.subtitleView.setVisibility(8);
        }

        final AppCompatImageView iconView = playableViewHolder.iconView;
        BlurTransformation playerConfig = AppStateHolder.playerConfig;
        ImageLoader.load(iconView.getContext(), iconView, playable.getIconUrl());
        // Selection state is read only when payloads are present. A bind without payloads
        // binds the favorite button and hides the check box and status icon.
        {
            // fromPayload is only called with a non-empty payload list. A full bind passes no
            // payloads and so always takes the favorite branch.
            final EpisodePayload payload = payloads.isEmpty() ? null : EpisodePayload.fromPayload(payloads);
            final AppCompatImageView statusIcon = playableViewHolder.statusIcon;
            final AppCompatCheckBox selectionCheckBox = playableViewHolder.selectionCheckBox;

            // In selection mode the favorite button is hidden. bindSelectionState gets the check
            // box, status icon and content layout together with the payload's selected flag and
            // selected IDs.
            if (payload != null && payload.selectionMode) {
                bindSelectionState(playable, playableViewHolder, payload.selected, payload.selectedIds, statusIcon, selectionCheckBox, playableViewHolder.contentLayout);

                final FavoriteButton favoriteButton = playableViewHolder.favoriteButton;
                favoriteButton.setVisibility(View.GONE);
            } else {
                final FavoriteButton favoriteButton = playableViewHolder.favoriteButton;
                favoriteButton.setVisibility(View.VISIBLE);

                selectionCheckBox.setVisibility(View.GONE);
                statusIcon.setVisibility(View.GONE);
                // The button carries the playable's ID as its tag and the holder's controller as
                // its listener. The same controller therefore serves every item later bound to
                // this holder.
                favoriteButton.setFavoriteState(playable.isFavorite(), false, true);
                favoriteButton.setTag(playable.getId());
                favoriteButton.setInteractionListener(playableViewHolder.favoriteController);
            }
        }

        final DisplayType displayType = playable.getDisplayType();
        final DisplayType numberedList = DisplayType.NUMBERED_LIST;
        final AppCompatTextView numberView = playableViewHolder.numberView;
        // Numbers count from 1 based on the adapter position, so position 0 shows "1" and position
        // 9 shows "10". Rows with any other display type hide the number view.
        if (displayType == numberedList) {
            numberView.setVisibility(0);
            numberView.setText(String.valueOf(n + 1));
            return;
        }
        numberView.setVisibility(8);
    }
}
