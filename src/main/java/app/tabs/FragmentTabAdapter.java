/*
 * Supplies a ViewPager2 with two pages, a station player at position 0 and an episode player at
 * position 1. FragmentStateAdapter creates new fragments on demand. The activity is kept so that
 * pages already created can later be found in its fragment manager.
 */
package app.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.fragments.FullScreenPlayerEpisodeFragment;
import app.ui.fragments.StationPlayerFragment;

import logging.Logging;

import text.StringFormatter;

public final class FragmentTabAdapter extends FragmentStateAdapter {
    public final FragmentActivity activity;

    public FragmentTabAdapter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final Fragment createFragment(int position) {
        Logging.Companion.debug("createFragment called with: position = %s", position);
        // Positions must stay within getItemCount. Any index other than 0 or 1 throws, so adding a
        // page means raising the count and adding a branch here.
        if (position == 0) {
            // only touches the fragment class's statics
            int marker = StationPlayerFragment.INIT_MARKER;
            return new StationPlayerFragment();
        }
        if (position == 1) {
            int marker = FullScreenPlayerEpisodeFragment.INIT_MARKER;
            return new FullScreenPlayerEpisodeFragment();
        }
        throw new IllegalArgumentException(StringFormatter.concat("No Fragment for position [", position, "]"));
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    // FragmentStateAdapter tags its fragments with "f" followed by the item id
    public final Fragment findFragment(ViewPager2 container, int position) {
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        // Item ids equal positions because getItemId is not overridden, so position 1 looks up tag
        // f1. The result is null if that page has not been created yet.
        return supportFragmentManager.findFragmentByTag("f" + position);
    }
}
