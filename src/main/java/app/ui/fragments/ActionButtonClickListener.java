package app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import app.navigation.HostNavigator;

/**
 * A button of an action module: opens its destination on its bottom-bar page, with its navigation arguments
 * (ACTION_BUTTONn_DESTINATION, ACTION_BUTTONn_ITEM, ACTION_NAV_BUNDLEn).
 */
public final class ActionButtonClickListener implements View.OnClickListener {

    public final ActionModuleFragment fragment;
    public final int destination;
    public final int hostItem;
    public final Bundle navArguments;

    public ActionButtonClickListener(ActionModuleFragment fragment, int destination, int hostItem, Bundle navArguments) {
        this.fragment = fragment;
        this.destination = destination;
        this.hostItem = hostItem;
        this.navArguments = navArguments;
    }

    @Override
    public void onClick(View view) {
        // The host activity is the navigator; without one (detached) the click does nothing.
        HostNavigator navigator = fragment.navigationListener;
        if (navigator != null) {
            navigator.navigateToHost(destination, hostItem, navArguments);
        }
    }
}
