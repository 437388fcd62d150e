package app.ui.fragments;

import logging.Logger;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class NavDestinationListener {
    public final NavigationHostFragment owner;

    public NavDestinationListener(NavigationHostFragment owner) {
        this.owner = owner;
    }

    /**
     * Only logs the new destination and the child fragments. Navigation itself is not changed.
     */
    public final void onDestinationChanged(NavController controller, NavDestination destination) {
        Logger.ROOT.tag("NavigationFragment");
        Logger.ROOT.verbose("onDestinationChanged to [%s], fragments = [%s]", destination, owner.getChildFragmentManager().getFragments());
    }
}
