/*
 * Serves a fixed list of search result fragments as pager pages, position for position.
 */
package de.calteto.android.appbase.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter of the search tabs: one page per result fragment, in list order.
 */
public class SearchPagerAdapter extends FragmentStatePagerAdapter {
    public final List<? extends Fragment> fragments;

    public SearchPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments) {
        // Only the page on screen is moved to resumed; neighbouring pages kept alive stay at
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
