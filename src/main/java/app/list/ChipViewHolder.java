/*
 * Wraps one filter chip row and gives it two looks, selected and unselected. SelectableChipAdapter
 * applies one of them on each bind, and ActionClickListener applies one on each toggle. The
 * holder's root view and the styled chip both come from the TypedHolder, and the adapter fills
 * both of its slots with the same Chip.
 */
package app.list;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import de.calteto.getpodcast.R;

import app.di.Preconditions;
import iol.session.TypedHolder;
import androidx.core.content.ContextCompat;

public final class ChipViewHolder extends RecyclerView.ViewHolder {
    public final Chip chip;

    public ChipViewHolder(TypedHolder typedHolder) {
        super((Chip) typedHolder.primary);
        Chip chip = (Chip) typedHolder.secondary;
        // A null chip fails here at construction, so the styling methods can use chip without
        // checking it.
        Preconditions.checkNotNullExpressionValue(chip, "selectableChip");
        this.chip = chip;
    }

    public final void applySelectedStyle() {
        this.chip.setChipStrokeWidth(0.0f);
        this.chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(this.chip.getContext(), R.color.brand_green)));
        this.chip.setTextColor(ContextCompat.getColor(this.chip.getContext(), R.color.text_inverted));
    }

    /**
     * Unlike the selected style, this also sets a text start padding and a visible stroke on a
     * transparent background, which gives an outlined chip. The selected style only removes the
     * stroke and leaves the padding as it was.
     */
    public final void applyUnselectedStyle() {
        Resources resources = this.chip.getContext().getResources();
        this.chip.setTextStartPadding(resources.getDimensionPixelSize(R.dimen.grid_8dp));
        this.chip.setChipStrokeWidth(resources.getDimensionPixelSize(R.dimen.chip_stroke_width));
        Chip chip = this.chip;
        chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(chip.getContext(), android.R.color.transparent)));
        this.chip.setTextColor(ContextCompat.getColor(this.chip.getContext(), R.color.text));
    }
}
