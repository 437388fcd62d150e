package search;

import app.radio.ui.OnboardingPagerAdapter;
import app.search.SearchFragmentBase;
import app.tracking3.Screen;

/**
 * The search screen that a first-level page (ToolbarFirstLevelFragment) shows over its content
 * while the user searches: the pager of the three search tabs (all results, podcasts, episodes)
 * that OnboardingPagerAdapter builds for a search host. The tab pages read the search term from
 * the shared SearchController themselves.
 */
public class SearchResultsFragment extends SearchFragmentBase {

    @Override
    public OnboardingPagerAdapter createAdapter() {
        return new OnboardingPagerAdapter(this, this);
    }

    /**
     * The pager is no tracked screen of its own (as a DefaultScreenFragment without a screen
     * mapping): its tab pages report theirs.
     */
    @Override
    public Screen getScreenType() {
        return null;
    }
}
