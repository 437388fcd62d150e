/*
 * Reports a pager's page count and current page through PagerSource, reading both from the wrapped
 * ViewPager2 on each call.
 */
package app.viewpager.bridge;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import pager.PagerSource;

public final class PagerAttachment implements PagerSource {
    public Object cachedState;
    public final ViewGroup pager;

    public PagerAttachment(ViewGroup viewGroup) {
        this.pager = viewGroup;
    }

    public final int getItemCount() {
        // The pager must be a ViewPager2 or the cast throws. With no adapter set, the count is 0.
        RecyclerView.Adapter adapter = ((ViewPager2) this.pager).getAdapter();
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }

    public final int getCurrentItem() {
        return ((ViewPager2) this.pager).getCurrentItem();
    }
}
