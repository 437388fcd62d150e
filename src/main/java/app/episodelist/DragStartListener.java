package app.episodelist;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o0;

import java.util.WeakHashMap;

import app.ui.fragments.BaseListFragment;
import viewsupport.ViewDirection;
import viewsupport.ViewRegistry;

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
            // Assumes the drag handler is a BaseListFragment. Any other type throws here.
            o0 touchHelper = ((BaseListFragment) adapter.dragHandler).helperHolder.itemTouchHelper;
            RecyclerView recyclerView = touchHelper.r;
            WeakHashMap registeredViews = ViewRegistry.views;
            ViewDirection.of(recyclerView);
            // A row whose view is not a child of the list this helper drives is only logged, not
            // dragged.
            if (this.viewHolder.itemView.getParent() != touchHelper.r) {
                Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
            } else {
                VelocityTracker velocityTracker = touchHelper.t;
                // A tracker left from an earlier gesture is recycled before a new one is obtained,
                // so none leaks.
                if (velocityTracker != null) velocityTracker.recycle();
                touchHelper.t = VelocityTracker.obtain();
                touchHelper.i = 0.0f;
                touchHelper.h = 0.0f;
                touchHelper.o(this.viewHolder, 2);
            }
        }

        // Returning false leaves the event unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }
}
