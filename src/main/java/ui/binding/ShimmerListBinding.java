/*
 * Pairs a frame for list content with a ShimmerFrameLayout, the library view that draws a
 * shimmering placeholder, under one root FrameLayout that getRoot returns.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerListBinding implements ViewBinding {

    public final FrameLayout rootLayout;

    public final FrameLayout listLayout;
    /**
     * The shimmer is never started or stopped here; callers control it through this reference.
     */
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerListBinding(
            FrameLayout rootLayout,
            FrameLayout listLayout,
            ShimmerFrameLayout shimmerLayout
    ) {
        this.rootLayout = rootLayout;
        this.listLayout = listLayout;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
