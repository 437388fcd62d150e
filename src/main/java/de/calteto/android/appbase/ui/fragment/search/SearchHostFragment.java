package de.calteto.android.appbase.ui.fragment.search;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.adapter.pager.SearchPagerAdapter;
import app.di.AppComponentImpl;
import androidx.fragment.app.Fragment;
import de.calteto.android.appbase.ui.fragment.TabHostFragment;
import de.calteto.android.data.search.SearchController;
import de.calteto.android.data.repositories.SearchRepository;
import de.calteto.android.data.datasources.RemoteConfigManager;

import java.util.List;

import logging.Logging;

/**
 * Search functionality over multiple collections / entities.
 */
public abstract class SearchHostFragment extends TabHostFragment
{
    public static final String TAG = SearchHostFragment.class.getSimpleName();

    public SearchView searchView;

    /**
     * This starts empty, so a keyboard submit before any typing passes an empty string, not null.
     */
    public String searchTerm = "";
    public SearchRepository searchViewModel;
    public SearchController searchController;
    /**
     * Milliseconds to wait after the last qualifying keystroke before submitting. It is reread
     * from remote config each time the view is created.
     */
    public long searchDelay;
    public CountDownTimer searchTimer;

    @Override
    public void injectDependencies(AppComponentImpl component) {
        super.injectDependencies(component);
        searchViewModel = (SearchRepository) component.searchRepository.get();
        searchController = (SearchController) component.searchController.get();
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_actionbar_search;
    }

    /**
     * The tab is stored even when there is no view, so setupViewPager can apply it later. The
     * pager only moves once a view exists.
     */
    @Override
    public void selectTab(int tabPosition) {
        selectedTab = tabPosition;
        if (this.getView() != null) {
            Logging.logger.tag(TAG).info("Setting ViewPager to [%d]", selectedTab);
            binding.viewPager.setCurrentItem(selectedTab);
        }
    }

    // Code --------------------------------------------------------------------------------------

    // Fragment list
    public abstract List<Fragment> createFragments();

    /**
     * Passing false to setQuery fills in the term without submitting it. A text change of three or
     * more characters still starts the delayed search if the listener is attached.
     */
    public void performSearch2(String searchTerm) {
        Logging.logger.tag(TAG).info("performSearch() called with: searchTerm = [%s]", searchTerm);
        if (searchView != null) {
            Logging.logger.tag(TAG).debug("openSearchAndKeyboard() called");
            searchView.setIconified(false);
            searchView.requestFocusFromTouch();
            searchView.clearFocus();
            searchView.setQuery(searchTerm, false);
        }
    }

    /**
     * Runs on every menu creation. It expands the search field, sets the keyboard search key,
     * attaches the listeners and restores the last term.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.menu_action_search);
        if (item != null) {
            searchView = (SearchView) item.getActionView();

            Logging.logger.tag(TAG).debug("openSearchPerformClick() called");
            // open the action view on start
            searchView.setIconified(false);
            searchView.performClick();
            searchView.clearFocus();
            searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchView.setIconifiedByDefault(false);

            // Get the SearchView and set the searchable configuration
            SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
            if (searchManager != null) {
                searchView.setSearchableInfo(
                        searchManager.getSearchableInfo(requireActivity().getComponentName()));

                // The keyboard search key submits the stored searchTerm, not the field text. It is
                // always reported as handled, because onQueryTextSubmit returns true.
                EditText searchTextView = searchView.findViewById(R.id.search_src_text);
                // On search list callback or better said on the keyboard search button callback
                searchTextView.setOnEditorActionListener((v, actionId, event) -> queryTextListener.onQueryTextSubmit(searchTerm));
            }

            searchView.setOnQueryTextListener(queryTextListener);

            // The result pages keep the results of the controller's term (and clear them when it
            // empties), so only the term is restored; the controller drops a repeated term.

            // A null or empty last term leaves the field blank.
            String lastQuery = searchController.getSearchTermUpdates().getValue();
            if (!TextUtils.isEmpty(lastQuery)) {
                searchView.setQuery(lastQuery, false);
            }
        }
    }

    /**
     * The page listener is removed here because setupViewPager adds it again each time a view is
     * created.
     */
    @Override
    public void onDestroyView() {
        binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        resetView();

        super.onDestroyView();
    }

    /**
     * While paused, typing triggers no search. The listener is attached again on resume and
     * when the options menu is created.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (searchView != null) {
            searchView.setOnQueryTextListener(queryTextListener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pager adapter, and with it the child fragments, is created once and reused when the
        // view is recreated.
        if (pagerAdapter == null) {
            pagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), createFragments());
        }

        setupViewPager();

        searchDelay = RemoteConfigManager.getSearchSubmitDelay();

        Bundle arguments = getArguments();
        // This runs after setupViewPager, so a tab from the arguments replaces any tab already
        // stored.
        if (arguments != null && arguments.containsKey("BUNDLE_KEY_INITIAL_TAB")) {
            selectTab(arguments.getInt("BUNDLE_KEY_INITIAL_TAB"));
        }
    }

    public void setupViewPager() {

        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The limit equals the page count, so every tab's fragment stays alive off screen.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        binding.tabLayout.setTabMode(getResources().getInteger(R.integer.search_fragments_tabs_mode));
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        setToolbarTitle(getString(R.string.word_search_noun));

        int initialTab = selectedTab;
        // Tab 0 is the pager's default, so only later tabs need selecting.
        if (initialTab > 0) {
            selectTab(initialTab);
        }
    }

    // QueryText Listener

    public final SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

        /**
         * Perform behaviour when search submit callback is triggered main search view entry.
         *
         * @param query The query text got from the search view entry.
         *
         * @return always true.
         */
        @Override
        public boolean onQueryTextSubmit(String query) {
            Logging.logger.tag(TAG).debug("onQueryTextSubmit() called with: query = [%s]", query);

            // The term goes to the shared SearchController, whose result pages search it.
            // Returning true tells SearchView the submit was handled.
            searchTerm = query;
            searchController.onQueryTextSubmit(getContext(), searchTerm, false, null);

            return true;
        }

        /**
         * Perform behaviour when search text changes after first letter was typed as main search
         * view entry.
         *
         * @param newText The text which has changed in the search view.
         *
         * @return always false for further behavior of the search interface.
         */
        @Override
        public boolean onQueryTextChange(String newText) {
            Logging.logger.tag(TAG).debug("onQueryTextChange() called with: newText = [%s]", newText);

            searchTerm = newText;
            // Empty text submits at once, so clearing the field clears the search. One or two
            // characters do nothing. Three or more restart the timer, so only the last change
            // within searchDelay is submitted. With a delay of 500, typing "abc" and then "abcd"
            // 200 later submits only "abcd", 500 after the second change.
            if (newText.length() == 0) {
                onQueryTextSubmit(searchTerm);
            } else if (newText.length() >= 3) {
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
                // Interval and duration are equal, so onTick does nothing useful. onFinish reads
                // searchTerm at expiry, which is the latest text.
                searchTimer = new CountDownTimer(searchDelay, searchDelay) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        queryTextListener.onQueryTextSubmit(searchTerm);
                    }
                };
                searchTimer.start();
            }

            return false;
        }
    };

    // PageChangeListener ------------------------------------------------------------------------

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageSelected(int position) {
            resetView();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
