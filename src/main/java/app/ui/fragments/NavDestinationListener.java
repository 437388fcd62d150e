package app.ui.fragments;

import app.logging.AppLog;
import app.navigation.NavigationController;
import app.navigation.NavigationDestination;

public final class NavDestinationListener {
    public final NavigationHostFragment owner;

    public NavDestinationListener(NavigationHostFragment owner) {
        this.owner = owner;
    }

    /**
     * Only logs the new destination and the child fragments. Navigation itself is not changed.
     */
    public final void onDestinationChanged(NavigationController controller, NavigationDestination destination) {
        AppLog.ROOT.tag("NavigationFragment");
        AppLog.ROOT.verbose("onDestinationChanged to [%s], fragments = [%s]", destination, owner.getChildFragmentManager().H());
    }
}
