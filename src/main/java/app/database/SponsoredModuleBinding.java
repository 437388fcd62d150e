/*
 * Stores the nine views handed to its constructor as final fields and exposes the top
 * ConstraintLayout through getRoot. Nothing here looks views up, so whoever calls the constructor
 * decides which views go into which fields.
 */
package app.database;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.calteto.android.appbase.ui.views.FavoriteButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;

/**
 * The views of the sponsored module layout (fragment_module_sponsored), bound once after inflation.
 */
public final class SponsoredModuleBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FavoriteButton favoriteButton;
    @NonNull
    public final PlayPauseButton playButton;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final AppCompatTextView headline;
    @NonNull
    public final AppCompatImageView logo;
    @NonNull
    public final AppCompatTextView subline;

    public SponsoredModuleBinding( @NonNull ConstraintLayout root, @NonNull FrameLayout container,
                                   @NonNull FavoriteButton favoriteButton, @NonNull PlayPauseButton playButton,
                                   @NonNull AppCompatTextView label, @NonNull ConstraintLayout layout,
                                   @NonNull AppCompatTextView headline, @NonNull AppCompatImageView logo,
                                   @NonNull AppCompatTextView subline )
    {
        this.root = root;
        this.container = container;
        this.favoriteButton = favoriteButton;
        this.playButton = playButton;
        this.label = label;
        this.layout = layout;
        this.headline = headline;
        this.logo = logo;
        this.subline = subline;
    }

    /**
     * This is the view to attach or return as the module's content view; layout is a separate
     * ConstraintLayout field and is never returned here.
     */
    @NonNull
    @Override
    public View getRoot()
    {
        return root;
    }
}
