package app.navigation;

import android.os.Bundle;

import app.deeplink.NavigationTarget;

/**
 * The activity that owns the bottom-bar pages: switches between them and opens destinations and
 * lists in them.
 */
public interface HostNavigator {
    /** Navigates to the destination targetPage in the page of the currently selected bottom item. */
    void navigateToHostWithBundle(int targetPage, Bundle params);

    /** Selects the bottom item hostItem and navigates its page to the destination targetPage. */
    void navigateToHost(int targetPage, int hostItem, Bundle data);

    void openList(NavigationTarget target, boolean forceNavigation);

    boolean isActivePage(int pageId);
}
