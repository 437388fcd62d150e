/*
 * Supplies the search host with three result pages, all, podcasts and episodes, and titles their
 * tabs to match.
 */
package de.calteto.android.appbase.ui.fragment.search;

import android.os.Bundle;

import de.calteto.android.appbase.R;
import androidx.fragment.app.Fragment;

import app.search.PodcastSearchFragment;
import app.search.SearchAllFragment;
import app.search.SearchEpisodesFragment;
import de.calteto.android.domain.consts.SearchType;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Searches podcasts and episodes.
 */
public class SearchHostFragmentPodcast extends SearchHostFragment
{

    /**
     * The page order fixes the tab positions that setupViewPager and BUNDLE_KEY_INITIAL_TAB rely
     * on: 0 is all, 1 is podcasts, 2 is episodes. Each typed search page carries its SearchType as
     * a string under searchType, while the all page gets an empty bundle.
     */
    @Override
    public List<Fragment> createFragments() {
        SearchAllFragment allFragment = new SearchAllFragment();
        allFragment.setArguments(new Bundle());
        PodcastSearchFragment podcastFragment = new PodcastSearchFragment();
        Bundle podcastArguments = new Bundle();
        podcastArguments.putString("searchType", SearchType.SEARCH_PODCASTS.name());
        podcastFragment.setArguments(podcastArguments);
        SearchEpisodesFragment episodeFragment = new SearchEpisodesFragment();
        Bundle episodeArguments = new Bundle();
        episodeArguments.putString("searchType", String.valueOf(SearchType.SEARCH_EPISODES));
        episodeFragment.setArguments(episodeArguments);
        return Arrays.asList(allFragment,
                podcastFragment,
                episodeFragment
        );
    }

    /**
     * super binds the tab layout to the pager, which creates one tab per page, so the titles can
     * only be set afterwards. requireNonNull throws if fewer than three tabs exist.
     */
    @Override
    public void setupViewPager()
    {
        super.setupViewPager();
        Objects.requireNonNull(binding.tabLayout.getTabAt(0)).setText(getString(R.string.word_all));
        Objects.requireNonNull(binding.tabLayout.getTabAt(1)).setText(getString(R.string.word_podcasts));
        Objects.requireNonNull(binding.tabLayout.getTabAt(2)).setText(getString(R.string.word_episodes));
    }

}
