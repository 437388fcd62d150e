/*
 * Keeps the views of the onboarding interests screen in fields so the screen code can reach them
 * directly. The constructor stores every view as given, and getRoot returns the constraint layout
 * root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the onboarding interests screen (layout screen_onboarding_interests): background,
 * skip and continue buttons, headline, the list of interest chips with its header text, and logo.
 */
public final class BannerPrimeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView background;
    public final AppCompatButton negativeButton;
    public final AppCompatButton positiveButton;
    public final TextView headline;
    public final RecyclerView list;
    public final TextView description;
    public final ImageView logo;
    public final int kind;

    /**
     * Parameter order matters: the two buttons share a type, as do headline and description and
     * background and logo, so a swapped pair compiles but wires the wrong view.
     */
    public BannerPrimeBinding(ConstraintLayout root, ImageView background, AppCompatButton negativeButton,
                              AppCompatButton positiveButton, TextView headline, RecyclerView list,
                              TextView description, ImageView logo, int kind) {
        this.root = root;
        this.background = background;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.headline = headline;
        this.list = list;
        this.description = description;
        this.logo = logo;
        this.kind = kind;
    }

    /**
     * getRoot returns View, widening the ConstraintLayout held in root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
