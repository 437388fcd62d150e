// Stand-in for the DiscreteScrollView library (not served by the registry): a horizontal
// RecyclerView that snaps one item to the centre, transforms the children by their distance from
// the centre, keeps the centred position in its layout manager and tells q1's listeners when the user has moved to another item.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

import carousel.CarouselItemListener;

public class DiscreteScrollView extends RecyclerView {

    public final List<CarouselItemListener> q1 = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private boolean userScrolling;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final DiscreteScrollLayoutManager layoutManager = new DiscreteScrollLayoutManager(context);
        setLayoutManager(layoutManager);
        final LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    userScrolling = true;
                }
                if (newState == SCROLL_STATE_IDLE) {
                    View centre = snapHelper.findSnapView(layoutManager);
                    if (centre != null) {
                        layoutManager.setCurrentPosition(layoutManager.getPosition(centre));
                    }
                }
                if (newState == SCROLL_STATE_IDLE && userScrolling) {
                    userScrolling = false;
                    for (CarouselItemListener listener : new ArrayList<>(q1)) {
                        listener.onItemSelectedByUser(true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformation();
            }
        });
    }

    public void setOffscreenItems(int items) {
        // Sets only the view cache size in this stub, so no extra items get laid out; the
        // library's layout manager lays out this many items off screen.
        setItemViewCacheSize(items);
    }

    public void setOverScrollEnabled(boolean overScrollEnabled) {
        setOverScrollMode(overScrollEnabled ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyItemTransformation();
    }

    private void applyItemTransformation() {
        // Children are transformed here only on scroll and in setItemTransformer, not after each
        // layout pass as in the library.
        if (itemTransformer == null || getWidth() == 0) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            float position = child.getWidth() == 0 ? 0f : (childCentre - centre) / child.getWidth();
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }
}
