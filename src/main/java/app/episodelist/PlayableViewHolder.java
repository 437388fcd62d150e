/*
 * Holds the views of one playable row, copied once from a PodcastItemBinding so that bind code
 * reads fields instead of looking views up. The favorite controller is built per holder from the
 * shared FavoriteCallbacks and a reference to the binding's root. PodcastListDelegate attaches
 * this controller to the favorite button on each bind outside selection mode.
 */
package app.episodelist;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.calteto.android.appbase.ui.views.FavoriteButton;

import l4.PodcastItemBinding;
import callbacks.FavoriteCallbacks;
import callbacks.InteractionListener;

public final class PlayableViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE_PLAYABLE =  0;

    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final FavoriteButton favoriteButton;
    public final AppCompatCheckBox selectionCheckBox;
    public final AppCompatImageView statusIcon;
    public final AppCompatTextView numberView;
    public final ConstraintLayout contentLayout;
    public final InteractionListener favoriteController;

    public PlayableViewHolder(PodcastItemBinding binding, FavoriteCallbacks favoriteCallbacks) {
        super(binding.root);
        this.iconView = binding.icon;
        this.titleView = binding.title;
        this.subtitleView = binding.subtitle;
        this.favoriteButton = binding.favorite;
        this.selectionCheckBox = binding.selectionCheckBox;
        this.statusIcon = binding.statusIcon;
        this.numberView = binding.number;
        this.contentLayout = binding.content;
        // binding::getRoot passes a method reference, so the root is fetched whenever the listener
        // calls it rather than being captured as a view now.
        this.favoriteController = new InteractionListener(favoriteCallbacks, binding::getRoot);
    }
}
