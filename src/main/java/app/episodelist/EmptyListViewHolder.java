/*
 * Wraps the empty-search row; its root is the binding's FrameLayout, and textView is the binding's
 * ad field cast to AppCompatTextView.
 */
package app.episodelist;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdViewHolder;

public final class EmptyListViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatTextView textView;

    public EmptyListViewHolder(@NonNull AdViewHolder binding) {
        super(binding.getFrameLayout());
        this.textView = (AppCompatTextView) binding.ad;
    }
}
