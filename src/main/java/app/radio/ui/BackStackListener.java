/*
 * Reacts to fragment back-stack changes in one of two ways chosen by index. With index 0 the
 * target is the main activity: the listener logs the active page, resets it to the main host page,
 * selects that page's start tab in the bottom navigation and shows it. With any other index the
 * target is a navigation page fragment; once its first child is a toolbar first-level fragment,
 * the listener unregisters itself and toggles that fragment's search screen.
 */
package app.radio.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.di.Preconditions;

import java.util.ArrayList;

import logging.Logger2;
import logging.Logging;
import app.ui.fragments.NavigationPageFragment;
import app.ui.fragments.ToolbarFirstLevelFragment;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final int index;
    public final Object target;

    public BackStackListener(Object obj, int index) {
        this.index = index;
        this.target = obj;
    }

    /**
     * Only onBackStackChanged does any work; the start and commit callbacks are empty on purpose.
     */
    @Override
    public final void onBackStackChangeCommitted(Fragment fragment, boolean z) {
    }

    @Override
    public final void onBackStackChangeStarted(Fragment fragment, boolean z) {
    }

    @Override
    public final void onBackStackChanged() {
        switch (this.index) {
            case 0:
                {
                    Logger2 logger = Logging.forest;
                    logger.tag("MainActivity");
                    Object[] args = new Object[1];
                    MainActivity activity = (MainActivity) this.target;
                    NavigationPageFragment currentPage = activity.activePage;
                    // If activePage was never set, this fails with an uninitialized-property error
                    // instead of logging null.
                    if (currentPage == null) {
                        Preconditions.throwUninitialized("activePage");
                        throw null;
                    }
                    args[0] = currentPage;
                    logger.info("onBackStackChanged: activePage = [%s]", args);
                    // Index 0 removes itself before acting, so this reset runs once per
                    // registration.
                    activity.getSupportFragmentManager().removeOnBackStackChangedListener(this);
                    ((BottomNavigationView) activity.getBinding().bottomNavigation).setOnItemSelectedListener(null);
                    // The item listener was detached just above, so selecting the start tab in
                    // code does not trigger the user-navigation handler, which is attached again
                    // right after the selection.
                    activity.activePage = activity.getMainHostPage();
                    com.google.android.material.navigation.NavigationBarView navigationBar = (BottomNavigationView) activity.getBinding().bottomNavigation;
                    NavigationPageFragment initialPage = activity.activePage;
                    if (initialPage == null) {
                        Preconditions.throwUninitialized("activePage");
                        throw null;
                    }
                    // requireArguments throws if the page has no argument bundle, and a missing
                    // start_tab_id key yields 0.
                    navigationBar.setSelectedItemId(initialPage.requireArguments().getInt("start_tab_id"));
                    ((BottomNavigationView) activity.getBinding().bottomNavigation).setOnItemSelectedListener(activity.bottomNavListener);
                    NavigationPageFragment newPage = activity.activePage;
                    if (newPage == null) {
                        Preconditions.throwUninitialized("activePage");
                        throw null;
                    }
                    activity.showPage(newPage);
                    return;
                }
            default:
                {
                    Fragment activePage = (NavigationPageFragment) this.target;
                    // The child manager must hold at least one fragment; an empty list makes
                    // get(0) throw.
                    Fragment activeFragment = activePage.getChildFragmentManager().getFragments().get(0);
                    // For any other first child, the listener stays registered and waits for the
                    // next change.
                    if (activeFragment instanceof ToolbarFirstLevelFragment) {
                        activePage.getChildFragmentManager().removeOnBackStackChangedListener(this);
                        ((ToolbarFirstLevelFragment) activeFragment).toggleSearchScreen();
                    }
                    return;
                }
        }
    }
}
