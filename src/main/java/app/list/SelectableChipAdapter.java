/*
 * Shows a list of SelectableChip filters as Material chips and keeps each chip's look in step with
 * its mSelected flag. onBindViewHolder sets the text, checked state, tag and style, then attaches
 * an ActionClickListener of kind 0, which toggles the chip and reports the change to listener.
 * chipsEnabled starts as true and gates only new selections.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import de.calteto.getpodcast.R;

import app.di.Preconditions;
import iol.session.TypedHolder;
import app.listeners.FilterListener;
import ui.actions.SelectableChip;

import java.util.List;

public final class SelectableChipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List chips;
    public boolean chipsEnabled;
    public final FilterListener listener;

    public SelectableChipAdapter(List list, FilterListener searchListener) {
        Preconditions.checkNotNullParameter(list, "mItems");
        Preconditions.checkNotNullParameter(searchListener, "mSelectableChipListener");
        // The list is kept as given, so the chips' mSelected flags are shared with the caller and
        // are changed in place when a chip is clicked.
        this.chips = list;
        this.listener = searchListener;
        this.chipsEnabled = true;
    }

    @Override
    public final int getItemCount() {
        return this.chips.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Preconditions.checkNotNullParameter(holder, "holder");
        ChipViewHolder chipViewHolder = (ChipViewHolder) holder;
        SelectableChip selectableChip = (SelectableChip) this.chips.get(i);
        String str = selectableChip.mTitle;
        Chip chip = chipViewHolder.chip;
        chip.setText(str);
        boolean z = selectableChip.mSelected;
        chip.setChecked(z);
        // The row is tagged with the chip's value, not its title.
        chipViewHolder.itemView.setTag(selectableChip.mValue);
        // The style is applied on every bind so that a recycled holder does not keep the look of
        // its previous chip.
        if (z) {
            chipViewHolder.applySelectedStyle();
        } else {
            chipViewHolder.applyUnselectedStyle();
        }
        // A new listener on each bind captures this chip and holder, so a click acts on the item
        // the row currently shows.
        chip.setOnClickListener(new ActionClickListener(selectableChip, chipViewHolder, this, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Preconditions.checkNotNullParameter(viewGroup, "parent");
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chip_selectable, viewGroup, false);
        if (viewInflate != null) {
            // The same Chip fills both TypedHolder slots, which makes it both the holder's root
            // view and the chip that gets styled.
            return new ChipViewHolder(new TypedHolder(4, (Chip) viewInflate, (Chip) viewInflate));
        }
        throw new NullPointerException("rootView");
    }
}
