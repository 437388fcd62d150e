// Stand-in for the DiscreteScrollView library's layout manager (not served by the registry): a
// horizontal LinearLayoutManager that remembers the adapter position of the centred item, as the
// app's InfiniteAdapter and full-screen player read it, and the sizes the app's orientation helpers
// read (X, Q, R, P()).
package com.yarolegovich.discretescrollview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DiscreteScrollLayoutManager extends LinearLayoutManager {

    /** A layout starts at the first item, so that is the current one until another is centred. */
    private int currentPosition = 0;

    /** Extra layout space beyond the visible area, in pixels (none). */
    public int X;
    /** The width and height of the laid-out area, set on each layout pass. */
    public int Q;
    public int R;

    public DiscreteScrollLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }

    /** The adapter position of the item in the centre. */
    public int getCurrentPosition() {
        return currentPosition;
    }

    void setCurrentPosition(int position) {
        currentPosition = position;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Q = getWidth();
        R = getHeight();
        super.onLayoutChildren(recycler, state);
    }

    /** The number of items of the adapter. */
    public int P() {
        return getItemCount();
    }

    /** Makes position the current item and jumps there without animation. */
    @Override
    public void scrollToPosition(int position) {
        currentPosition = position;
        super.scrollToPosition(position);
    }
}
