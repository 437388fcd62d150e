/*
 * Keeps the views of one station row in fields, so an adapter can fill a row without searching its
 * hierarchy each time it is bound. The constructor stores the given references unchanged, and
 * getRoot returns the constraint layout root as a plain View.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.calteto.android.appbase.ui.views.EqualizerView;
import de.calteto.android.appbase.ui.views.FavoriteButton;

import iol.session.SeparatorBinding;

/**
 * Holds the views of one station row (layout list_item_station), built by StationListAdapter.
 * kind tells which layout variant the holder was made from.
 */
public final class SettingsHeaderBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final SeparatorBinding includeSeparator;
    public final AppCompatTextView listNumber;
    public final AppCompatCheckBox stationCheckbox;
    public final ConstraintLayout stationContainer;
    public final ConstraintLayout stationContainerContent;
    public final AppCompatImageView stationDrag;
    public final FrameLayout stationEndButtonContainer;
    public final EqualizerView stationEqualizer;
    public final FavoriteButton stationFavorite;
    /**
     * stationInfo, stationName and stationPlayingSong are all AppCompatTextView, so only the field
     * name tells which text a caller sets.
     */
    public final AppCompatTextView stationInfo;
    public final AppCompatImageView stationLogo;
    public final AppCompatTextView stationName;
    public final AppCompatTextView stationPlayingSong;
    public final int kind;

    /**
     * Fourteen references and kind come positionally, and many share AppCompatTextView,
     * ConstraintLayout or AppCompatImageView, so swapping two of one type compiles silently and
     * binds the wrong view.
     */
    public SettingsHeaderBinding(ConstraintLayout rootView, SeparatorBinding includeSeparator,
            AppCompatTextView listNumber, AppCompatCheckBox stationCheckbox, ConstraintLayout stationContainer,
            ConstraintLayout stationContainerContent, AppCompatImageView stationDrag,
            FrameLayout stationEndButtonContainer, EqualizerView stationEqualizer, FavoriteButton stationFavorite,
            AppCompatTextView stationInfo, AppCompatImageView stationLogo, AppCompatTextView stationName,
            AppCompatTextView stationPlayingSong, int kind) {
        this.rootView = rootView;
        this.includeSeparator = includeSeparator;
        this.listNumber = listNumber;
        this.stationCheckbox = stationCheckbox;
        this.stationContainer = stationContainer;
        this.stationContainerContent = stationContainerContent;
        this.stationDrag = stationDrag;
        this.stationEndButtonContainer = stationEndButtonContainer;
        this.stationEqualizer = stationEqualizer;
        this.stationFavorite = stationFavorite;
        this.stationInfo = stationInfo;
        this.stationLogo = stationLogo;
        this.stationName = stationName;
        this.stationPlayingSong = stationPlayingSong;
        this.kind = kind;
    }

    /**
     * rootView is handed out widened to View; callers that need the ConstraintLayout API read the
     * field instead.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
