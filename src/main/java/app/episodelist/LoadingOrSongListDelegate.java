/*
 * Serves two kinds of row to a RecyclerView adapter, chosen by the mode given at construction.
 * Mode 0 shows shimmering loading placeholders for items whose display type is LOADING_LIST, and
 * any other mode shows Song items as title and artist rows. isForViewType routes to matchesItem,
 * and onCreateViewHolder inflates the layout for the mode and checks its required child views.
 * onBindViewHolder routes to bindItem, which casts the holder to the type that onCreateViewHolder
 * made for the same mode. Because the mode never changes, one instance never mixes the two kinds
 * of row.
 */
package app.episodelist;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.LoadingPlaceholderBinding;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.models.Song;
import de.calteto.android.domain.models.UiListItem;
import de.calteto.getpodcast.R;

import app.delegates.AdapterDelegate;
import ads.AdViewHolder;
import rk.d0_2;

import java.util.List;
import android.view.LayoutInflater;

public final class LoadingOrSongListDelegate extends AdapterDelegate<UiListItem> {
    /**
     * Any value other than 0 selects the song branch in every switch below.
     */
    public final int mode;
    public LoadingOrSongListDelegate(int i) {
        this.mode = i;
    }

    @Override
    public final boolean isForViewType(int i, List list) {
          switch (mode){
            case 0:
                return matchesItem(i, (List<UiListItem>) list);
            default:
                return matchesItem(i, (List<UiListItem>) list);
        }
    }

    @Override
    public final void onBindViewHolder(List list, int i, RecyclerView.ViewHolder viewHolder, List payloads) {
         switch (mode) {
            case 0:
                 bindItem((List<UiListItem>) list, i, viewHolder, payloads);
                 return;
             default:
                 bindItem((List<UiListItem>) list, i, viewHolder, payloads);
         }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        switch (mode) {
            case 0:
                View placeholderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loading_placeholder, parent, false);
                // The ID is advanced before each lookup, so when a lookup returns null the
                // exception names the first missing view. For example, if line2 is absent the
                // message names R.id.line2.
                int placeholderMissingId = R.id.imageView;
                View imageView = d0_2.K(R.id.imageView, placeholderView);
                if (imageView != null) {
                    placeholderMissingId = R.id.line1;
                    View line1 = d0_2.K(R.id.line1, placeholderView);
                    if (line1 != null) {
                        placeholderMissingId = R.id.line2;
                        View line2 = d0_2.K(R.id.line2, placeholderView);
                        if (line2 != null) {
                            placeholderMissingId = R.id.line3;
                            View line3 = d0_2.K(R.id.line3, placeholderView);
                            if (line3 != null) {
                                // The inflated root must be a ShimmerFrameLayout, or this cast
                                // throws. The root is passed twice to the binding.
                                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) placeholderView;
                                LoadingPlaceholderBinding loadingPlaceholderBinding = new LoadingPlaceholderBinding(shimmerFrameLayout, imageView, line1, line2, line3, shimmerFrameLayout, 9);
                                return new PlaceholderShimmerHolder(loadingPlaceholderBinding);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(placeholderView.getResources().getResourceName(placeholderMissingId)));
            default:
                View songView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_song, parent, false);
                // This follows the same pattern as the placeholder branch. Artist and then title
                // are required, and the ID of the first missing one goes into the exception
                // message.
                int songMissingId = R.id.songArtist;
                AppCompatTextView artistView = (AppCompatTextView) d0_2.K(R.id.songArtist, songView);
                if (artistView != null) {
                    songMissingId = R.id.songTitle;
                    AppCompatTextView titleView = (AppCompatTextView) d0_2.K(R.id.songTitle, songView);
                    if (titleView != null) {
                        AdViewHolder binding = new AdViewHolder((ConstraintLayout) songView, artistView, titleView, 10, 0);
                        return new SongViewHolder(binding);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(songView.getResources().getResourceName(songMissingId)));
        }
    }

    /**
     * Mode 0 tests the display type, so it accepts any kind of UiListItem. Other modes test only
     * the class, so a Song with any display type matches.
     */
    public final boolean matchesItem(int i, List<UiListItem> list) {
        switch (mode) {
            case 0:
                return list.get(i).getDisplayType() == DisplayType.LOADING_LIST;
            default:
                return list.get(i) instanceof Song;
        }
    }

    public final void bindItem(List<UiListItem> list, int i, RecyclerView.ViewHolder viewHolder, List payloads) {
        switch (mode) {
            // The placeholder binds no item data and only starts the shimmer animation.
            case 0: {
                ((PlaceholderShimmerHolder) viewHolder).shimmer.startShimmer();
                return;
            }
            default: {
                SongViewHolder songViewHolder = (SongViewHolder) viewHolder;
                // A non-Song item leaves the holder as it was, including its previous tag.
                if (list.get(i) instanceof Song) {
                    Song song = (Song) list.get(i);
                    // str builds the row's tag from the title, then "%20" and the artist, and each
                    // "%20" becomes a space at the end. For example, title "Intro" and artist
                    // "Band" give the tag "Intro Band", while an empty title with artist "Band"
                    // gives " Band".
                    String str = "";
                    if (TextUtils.isEmpty(song.getTitle())) {
                        songViewHolder.titleView.setVisibility(View.GONE);
                    } else {
                        str = song.getTitle();
                        songViewHolder.titleView.setText(song.getTitle());
                        songViewHolder.titleView.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(song.getArtist())) {
                        songViewHolder.artistView.setVisibility(View.GONE);
                    } else {
                        str = new StringBuilder(str).append("%20").append(song.getArtist()).toString();
                        songViewHolder.artistView.setText(song.getArtist());
                        songViewHolder.artistView.setVisibility(View.VISIBLE);
                    }
                    // When both fields are empty, the raw info replaces the artist text and the
                    // tag. The artist view is then shown again after the GONE set above.
                    if (TextUtils.isEmpty(song.getArtist()) && TextUtils.isEmpty(song.getTitle())) {
                        str = song.getRawInfo();
                        songViewHolder.artistView.setText(song.getRawInfo());
                        songViewHolder.artistView.setVisibility(View.VISIBLE);
                    }
                    // str can be null here only through getRawInfo; in that case the itemView tag
                    // is left unchanged.
                    if (str != null) {
                        songViewHolder.itemView.setTag(str.replace("%20", " "));
                    }
                }
                return;
            }
        }
    }
}
