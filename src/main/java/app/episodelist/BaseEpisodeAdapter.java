/*
 * Base adapter delegate for episode-style rows, holding the playback controller, selection host
 * and drag handler that subclasses and their row listeners read back through this object.
 * bindSelectionState puts a row into selection mode: it turns the container's CHANGING transition
 * off for selected rows and on for the rest. It shows a drag handle wired to DragStartListener
 * only when a drag handler exists. It also shows a checkbox mirroring whether the item's id is in
 * selectedIds, whose changes reach the playback controller through ItemCheckListener in mode 0.
 */
package app.episodelist;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.calteto.android.domain.models.UiListItem;

import java.util.List;

import app.delegates.AdapterDelegate;
import app.ui.fragments.SelectionHost;
import callbacks.DragHandler;
import callbacks.StationTheme;

public abstract class BaseEpisodeAdapter extends AdapterDelegate<UiListItem> {
    /**
     * Always 0; EpisodePayload.fromPayload reads it as its starting flags value.
     */
    public static final int defaultFlags;
    public final StationTheme playbackController;
    public final SelectionHost dataSource;
    public final DragHandler dragHandler;
    /**
     * Set by subclasses; EpisodeListAdapter assigns it in its constructor and puts it on every
     * row.
     */
    public View.OnClickListener itemClickListener;

    static {
        defaultFlags = 0;
    }

    public BaseEpisodeAdapter(StationTheme playbackController, SelectionHost selectionHost, DragHandler dragHandler) {
        this.playbackController = playbackController;
        this.dataSource = selectionHost;
        this.dragHandler = dragHandler;
    }

    public final void bindSelectionState(final UiListItem item, final RecyclerView.ViewHolder vh, boolean selected, final List selectedIds, final AppCompatImageView statusIcon,
                                   final AppCompatCheckBox favoriteCheckBox, final ConstraintLayout container) {
        // LayoutTransition.CHANGING
        if (selected){
            // The same container is reused across binds, so both branches are needed to reset the
            // flag a recycled row may carry.
            container.getLayoutTransition().disableTransitionType(4);
        } else {
            container.getLayoutTransition().enableTransitionType(4);
        }

        if (this.dragHandler != null) {
            // While dragging is possible, the row itself gets no click listener, so a tap on the
            // row does nothing and only the handle's touch starts a drag.
            vh.itemView.setOnClickListener((View.OnClickListener) null);
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setOnTouchListener(new DragStartListener(this, vh));
        } else {
            statusIcon.setVisibility(View.GONE);
        }
        favoriteCheckBox.setVisibility(View.VISIBLE);
        // The box is checked when selectedIds contains this item's id; later user toggles go to
        // addItem or removeItem on the playback controller via mode 0.
        favoriteCheckBox.setChecked(selectedIds.contains(item.getId()));
        favoriteCheckBox.setOnCheckedChangeListener(new ItemCheckListener(this, item, 0));
    }
}
