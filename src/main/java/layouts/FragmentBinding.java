/*
 * Holds the views of an onboarding permission screen together with an int kind; the constructor
 * only stores them and getRoot returns the root layout. Nothing here inflates or looks up views,
 * so the code that creates it must pass views it has already found.
 */
package layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of an onboarding permission screen (layout screen_onboarding_permission):
 * background, skip and grant buttons, description and headline.
 */
public final class FragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView background;
    public final AppCompatButton negativeButton;
    public final AppCompatButton positiveButton;
    public final TextView description;
    public final TextView headline;
    public final int kind;

    public FragmentBinding(ConstraintLayout root, ImageView background, AppCompatButton negativeButton,
                           AppCompatButton positiveButton, TextView description, TextView headline, int kind) {
        this.root = root;
        this.background = background;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.description = description;
        this.headline = headline;
        this.kind = kind;
    }

    /**
     * Returns the ConstraintLayout typed as View, as the ViewBinding interface declares it.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
