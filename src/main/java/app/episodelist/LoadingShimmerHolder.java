/*
 * Row holder for a loading shimmer: the binding's primary view, cast to ShimmerFrameLayout, is the
 * row, and its quinary view is exposed as shimmer.
 */
package app.episodelist;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.sync.StateHolder;

public final class LoadingShimmerHolder extends RecyclerView.ViewHolder {
    public final ShimmerFrameLayout shimmer;

    public LoadingShimmerHolder(StateHolder viewBinding) {
        super((ShimmerFrameLayout) viewBinding.primary);
        this.shimmer = (ShimmerFrameLayout) viewBinding.quinary;
    }
}
