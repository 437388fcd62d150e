/*
 * Handles clicks for a toolbar fragment, and the mode picks the action. Mode 0 logs a cast menu
 * click and tracks a Chromecast button press. Every other mode passes the clicked view to the
 * fragment's toolbar navigation handler.
 */
package app.ui.fragments;

import android.view.View;

import de.calteto.android.appbase.ui.fragment.ToolbarFragment;

import logging.LogTree;
import logging.Logger;
import app.tracking.events.AnalyticsTracker;
import app.tracking3.TrackingEvent;

public final class ViewClickListener implements View.OnClickListener {
    public final int mode;
    public final ToolbarFragment fragment;

    public ViewClickListener(ToolbarFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                final ToolbarFragment fragment = this.fragment;
                final int defaultFlags = ToolbarFragment.DEFAULT_VALUE;
                final LogTree tree = Logger.tree;
                tree.tag("a");
                tree.debug("CastMenuOption onClick()");
                // Mode 0 only logs and tracks the press; this handler opens nothing itself.
                AnalyticsTracker.trackButtonPressed(fragment.getContext(), TrackingEvent.CHROMECAST);
                return;
            }
            default:
                fragment.onToolbarNavigationClicked(view);
                return;
        }
    }
}
