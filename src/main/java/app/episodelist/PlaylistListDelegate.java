/*
 * Shows podcast playlists in list form by reusing the podcast row. It accepts only
 * PODCAST_PLAYLIST items with display type LIST and runs the full podcast bind. It then replaces
 * the subtitle with the playlist's own subtitle on up to three lines. Its click listener is
 * assigned after the parent constructor runs, so it replaces the navigation listener that
 * PodcastListDelegate installs.
 */
package app.episodelist;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;

import java.util.List;

import app.ui.fragments.SelectionHost;
import callbacks.DragHandler;
import callbacks.FavoriteCallbacks;
import callbacks.FilterListener;
import callbacks.StationTheme;

public final class PlaylistListDelegate extends PodcastListDelegate {

    public static final int VIEW_TYPE_PLAYLIST = 0;

    public PlaylistListDelegate(final StationTheme stationTheme, final SelectionHost selectionHost, final DragHandler dragHandler, final FavoriteCallbacks favoriteCallbacks, final FilterListener filterListener) {
        super(stationTheme, selectionHost, dragHandler, favoriteCallbacks, filterListener);
        // This runs after the super constructor has assigned its own listener, so this is the
        // listener that bindPodcastListItem attaches to each row.
        itemClickListener = new com.google.android.material.datepicker.v_2(this, 10);
    }

    @Override
    public final boolean isForViewType(final int i, final List list) {
        return isPodcastListItem(i, (List<UiListItem>) list);
    }

    @Override
    public final void onBindViewHolder(final List list, final int i, final RecyclerView.ViewHolder viewHolder, final List payloads) {
        bindPodcastListItem((List<UiListItem>) list, i, viewHolder, payloads);
    }

    @Override
    public final boolean isPodcastListItem(final int i, final List<UiListItem> list) {
        final boolean isPlayable = list.get(i) instanceof Playable;
        boolean matches = false;
        if (!isPlayable) {
            return false;
        }
        final Playable playable = (Playable) list.get(i);
        if (playable == null) {
            return false;
        }
        // Unlike the podcast check, neither a null display type nor NUMBERED_LIST matches here.
        if (playable.getType() == PlayableType.PODCAST_PLAYLIST && playable.getDisplayType() == DisplayType.LIST) {
            matches = true;
        }
        return matches;
    }

    @Override
    public final void bindPodcastListItem(final List<UiListItem> list, final int n, final RecyclerView.ViewHolder viewHolder, final List payloads) {
        // The parent bind runs first and sets the title, icon, favorite or selection state and
        // number. The lines below then overwrite only the subtitle, so a subtitle the parent hid
        // becomes visible again with getSubTitle's text instead of the combined subtitle.
        super.bindPodcastListItem(list, n, viewHolder, payloads);
        if (list.isEmpty() || n < 0 || !(viewHolder instanceof PlayableViewHolder)) {
            return;
        }
        final Playable playable = (Playable) list.get(n);
        if (playable == null) {
            return;
        }
        final PlayableViewHolder playableViewHolder = (PlayableViewHolder) viewHolder;
        playableViewHolder.subtitleView.setText(playable.getSubTitle());
        final AppCompatTextView subtitleView = playableViewHolder.subtitleView;
        subtitleView.setMaxLines(3);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setVisibility(View.VISIBLE);
    }
}
