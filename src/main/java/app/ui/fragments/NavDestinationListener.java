/*
 * Logs each navigation destination change under the NavigationFragment tag, together with the
 * owner's current child fragments. It changes no state and does nothing with the controller or the
 * arguments.
 */
package app.ui.fragments;

import android.os.Bundle;

import logging.Logger;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final NavigationHostFragment owner;

    public NavDestinationListener(NavigationHostFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        Logger.ROOT.tag("NavigationFragment");
        Logger.ROOT.verbose("onDestinationChanged to [%s], fragments = [%s]", destination, owner.getChildFragmentManager().getFragments());
    }
}
