package app.episodelist;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragments.BaseListFragment;

/**
 * Starts dragging the row on the first touch down on the handle, not on a long press.
 */
public final class DragStartListener implements View.OnTouchListener {
    public final RecyclerView.ViewHolder viewHolder;
    public final BaseEpisodeAdapter owner;

    public DragStartListener(BaseEpisodeAdapter owner, RecyclerView.ViewHolder viewHolder) {
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Starts dragging the touched row with the fragment's item touch helper
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            BaseEpisodeAdapter adapter = this.owner;
            // Assumes the drag handler is a BaseListFragment. Any other type throws here. A row
            // whose view is not a child of the list the helper drives is only logged, not dragged.
            ItemTouchHelper touchHelper = ((BaseListFragment) adapter.dragHandler).helper.itemTouchHelper;
            touchHelper.startDrag(this.viewHolder);
        }

        // Returning false leaves the event unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }
}
