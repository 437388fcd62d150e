/*
 * Holds three views of one layout for view binding, a root frame, a content frame and a shimmer
 * frame, and hands back the root frame as the binding's root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerMrecBinding implements ViewBinding {

    public final FrameLayout rootLayout;

    public final FrameLayout contentLayout;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Only stores the given views; it neither checks them for null nor inflates anything.
     */
    public ShimmerMrecBinding(
            FrameLayout rootLayout,
            FrameLayout contentLayout,
            ShimmerFrameLayout shimmerLayout
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
