/*
 * Adapts ViewPager2 to the general PagerAttacher. It reads the pager's adapter, wraps the pager in
 * a PagerAttachment that reports count and position, and ties the suspend task to the adapter's
 * data changes.
 */
package app.viewpager.bridge;

import adapters.DataChangeObserver;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.layout.SuspendTask;

import attach.PagerAttacher;

public final class ViewPager2Bridge extends PagerAttacher {
    @Override
    public final RecyclerView.Adapter getAdapter(Object attachable) {
        ViewPager2 viewPager2 = (ViewPager2) attachable;
        // This may be null when no adapter has been set on the pager.
        return viewPager2.getAdapter();
    }

    @Override
    public final PagerAttachment createAttachment(Object attachable, Object adapter) {
        ViewPager2 viewPager2 = (ViewPager2) attachable;
        return new PagerAttachment(viewPager2);
    }

    @Override
    public final void registerDataObserver(Object attachable, Object adapter, SuspendTask suspendTask) {
        RecyclerView.Adapter recyclerAdapter = (RecyclerView.Adapter) adapter;
        recyclerAdapter.registerAdapterDataObserver(new DataChangeObserver(suspendTask, 1));
    }

    protected ViewPager2Bridge() {
        super(0);
    }
}
