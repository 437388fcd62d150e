package app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the chips of a flexbox chip list: half the gap on each side of every chip.
 */
public final class ChipDividerDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = Math.round(4 * view.getResources().getDisplayMetrics().density);
        outRect.set(gap, gap, gap, gap);
    }
}
