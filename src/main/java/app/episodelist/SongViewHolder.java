/*
 * Holds the title and artist views of a song row, taken from an AdViewHolder binding. The casts
 * throw ClassCastException if those fields are not AppCompatTextViews.
 */
package app.episodelist;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdViewHolder;

public final class SongViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView titleView;
    public final AppCompatTextView artistView;

    public SongViewHolder(AdViewHolder binding) {
        super(binding.getConstraintLayout());
        this.titleView = (AppCompatTextView) binding.extra;
        this.artistView = (AppCompatTextView) binding.ad;
    }
}
