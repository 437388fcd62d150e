package de;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of a loading placeholder row (layout list_item_loading_placeholder): primary is
 * the root, secondary the shimmer layout that animates; kind tells the layout variant.
 */
public final class LoadingPlaceholderBinding implements ViewBinding {

    public final ShimmerFrameLayout primary;
    public final View imageView;
    public final View line1;
    public final View line2;
    public final View line3;
    public final ShimmerFrameLayout secondary;
    public final int kind;

    public LoadingPlaceholderBinding(ShimmerFrameLayout primary, View imageView, View line1, View line2, View line3,
            ShimmerFrameLayout secondary, int kind) {
        this.primary = primary;
        this.imageView = imageView;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.secondary = secondary;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return primary;
    }
}
