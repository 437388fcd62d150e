// Stand-in for the DiscreteScrollView library's layout manager (not served by the registry): a
// horizontal LinearLayoutManager that remembers the adapter position of the centred item (c0) and
// jumps to a position without animation (G0), as the app's InfiniteAdapter uses it.
package com.yarolegovich.discretescrollview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DiscreteScrollLayoutManager extends LinearLayoutManager {

    /** The adapter position of the item in the centre. */
    public int c0 = RecyclerView.NO_POSITION;

    public DiscreteScrollLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }

    /** Makes position the current item and jumps there without animation. */
    public void G0(int position) {
        c0 = position;
        scrollToPosition(position);
    }
}
