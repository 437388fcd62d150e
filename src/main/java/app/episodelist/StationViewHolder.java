/*
 * Holds direct references to the views of one station row, copied from the binding once so each
 * bind avoids repeated lookups, plus an interaction listener tied to that row. The binding's names
 * differ from the holder's: stationName becomes title and stationInfo becomes genres, the view
 * where the adapter writes the country and genre subtitle. checkbox, dragHandle and
 * containerContent serve selection mode, and listNumber the numbered-list position.
 */
package app.episodelist;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.calteto.android.appbase.ui.views.EqualizerView;
import de.calteto.android.appbase.ui.views.FavoriteButton;

import callbacks.FavoriteCallbacks;
import callbacks.InteractionListener;

import bindings.SettingsHeaderBinding;

public final class StationViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatImageView
            dragHandle;
    public final EqualizerView
            equalizer;
    public final FavoriteButton
            favoriteButton;
    /**
     * Created once per holder and reused across binds, so rebinding a recycled row keeps the same
     * listener object.
     */
    public final InteractionListener
            interactionListener;
    public final ConstraintLayout
            containerContent;
    public final AppCompatCheckBox
            checkbox;
    public final AppCompatImageView
            logo;

    public final AppCompatTextView
            genres,
            listNumber,
            title,
            playingSong;

    public StationViewHolder(@NonNull final SettingsHeaderBinding b,
            final FavoriteCallbacks favoriteCallbacks) {
        super(b.getRoot());

        this.logo = b.stationLogo;
        this.title = b.stationName;
        this.genres = b.stationInfo;
        this.playingSong = b.stationPlayingSong;
        this.listNumber = b.listNumber;
        this.checkbox = b.stationCheckbox;
        this.dragHandle = b.stationDrag;
        this.favoriteButton = b.stationFavorite;
        this.containerContent = b.stationContainerContent;
        this.equalizer = b.stationEqualizer;

        // The listener gets the favourite callbacks and a method reference to the binding's
        // getRoot, so it reaches the row's root view through the binding instead of a stored view
        // reference.
        this.interactionListener =
                new InteractionListener(favoriteCallbacks, b::getRoot);
    }
}
