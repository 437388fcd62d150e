package app.episodelist;

import androidx.recyclerview.widget.l2_2;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.sync.StateHolder;

/**
 * The holder's root is the binding's primary view. The animated layout comes from its quinary
 * field.
 */
public final class LoadingShimmerHolder extends l2_2 {
    public final ShimmerFrameLayout shimmer;

    public LoadingShimmerHolder(StateHolder viewBinding) {
        super((ShimmerFrameLayout) viewBinding.primary);
        this.shimmer = (ShimmerFrameLayout) viewBinding.quinary;
    }
}
