/*
 * Row holder for a placeholder shimmer: the binding's primary view becomes the row, and its
 * secondary view is exposed as shimmer for the caller.
 */
package app.episodelist;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.LoadingPlaceholderBinding;

public final class PlaceholderShimmerHolder extends RecyclerView.ViewHolder {
    public final ShimmerFrameLayout shimmer;

    public PlaceholderShimmerHolder(LoadingPlaceholderBinding viewBinding) {
        super(viewBinding.primary);
        this.shimmer = viewBinding.secondary;
    }
}
