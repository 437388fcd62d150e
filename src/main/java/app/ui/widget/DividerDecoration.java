/*
 * Reserves a strip of height pixels under each row and paints it in the list divider colour.
 * getItemOffsets and onDraw use the same height, so each line exactly fills the gap it was given.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.calteto.getpodcast.R;

/**
 * Draws a one-pixel line below every row but the last, starting marginStart pixels from the left.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    public final float marginStart;
    public final int height;

    public DividerDecoration(Context context) {
        this(context, 0f);
    }

    public DividerDecoration(Context context, float marginStart) {
        this.marginStart = marginStart;
        // Density rounded to whole pixels, never below 1; density 2.75 gives 3 px, and 0.75 gives
        // 1 px.
        this.height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(ContextCompat.getColor(context, R.color.list_divider));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        // Walks only the attached children and stops one short, so the last attached child gets no
        // line; with zero or one child nothing is drawn.
        for (int i = 0; i < count - 1; i++) {
            View child = parent.getChildAt(i);
            float top = child.getBottom();
            // The line runs from the left padding plus marginStart to the right padding edge.
            canvas.drawRect(parent.getPaddingLeft() + marginStart, top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }
}
