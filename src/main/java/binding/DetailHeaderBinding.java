/*
 * Holds the views of the station detail header, so the fragment can set text, logo and button
 * states through fields instead of looking them up. The constructor stores each given view as is,
 * without checks, and getRoot returns the constraint layout passed first, which is the view the
 * fragment shows.
 */
package binding;

import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.calteto.android.appbase.ui.views.FavoriteButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;

/**
 * View binding of the station detail header (layout fragment_detail_header_station), built by
 * StationDetailFragment.onCreateView once every view is found. The kind is kept as given.
 */
public final class DetailHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayoutCompat buttonContainer;
    public final Space buttonSpacer;
    public final ConstraintLayout foregroundContainer;
    public final AppCompatTextView descriptionText;
    public final FavoriteButton favoriteButton;
    public final AppCompatImageView logo;
    /**
     * The more button is a LottieAnimationView, so it is an animated view rather than a plain
     * image.
     */
    public final LottieAnimationView moreButton;
    public final PlayPauseButton playButton;
    public final AppCompatTextView locationText;
    /**
     * headerBaseline and headerBaselineSpacer are Space views: they only take up room in the
     * layout and draw nothing.
     */
    public final Space headerBaseline;
    public final Space headerBaselineSpacer;
    public final int kind;

    /**
     * Arguments are positional and several share a type (two AppCompatTextView, two
     * ConstraintLayout, three Space), so swapping two of one type compiles but binds the wrong
     * view to a field.
     */
    public DetailHeaderBinding(ConstraintLayout root, LinearLayoutCompat buttonContainer, Space buttonSpacer,
            ConstraintLayout foregroundContainer, AppCompatTextView descriptionText, FavoriteButton favoriteButton,
            AppCompatImageView logo, LottieAnimationView moreButton, PlayPauseButton playButton,
            AppCompatTextView locationText, Space headerBaseline, Space headerBaselineSpacer, int kind) {
        this.root = root;
        this.buttonContainer = buttonContainer;
        this.buttonSpacer = buttonSpacer;
        this.foregroundContainer = foregroundContainer;
        this.descriptionText = descriptionText;
        this.favoriteButton = favoriteButton;
        this.logo = logo;
        this.moreButton = moreButton;
        this.playButton = playButton;
        this.locationText = locationText;
        this.headerBaseline = headerBaseline;
        this.headerBaselineSpacer = headerBaselineSpacer;
        this.kind = kind;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
