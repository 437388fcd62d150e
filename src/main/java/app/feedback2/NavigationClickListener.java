/*
 * Snackbar action listener that maps an int target to a list: 0 opens episode downloads and any
 * other value opens the episode playlist. Each branch also logs a matching tracking event using
 * the stored view's context.
 */
package app.feedback2;

import android.view.View;

import app.deeplink.NavigationTarget;
import events.FavoriteListener;
import app.tracking.events.AnalyticsTracker;
import app.tracking3.TrackingEvent;

final class NavigationClickListener implements View.OnClickListener
{
    private final FavoriteListener  manager;
    private final View view;
    private final int target;

    NavigationClickListener( FavoriteListener _manager, View _view, int _target )
    {
        target = _target;
        manager = _manager;
        view = _view;
    }

    @Override
    public final void onClick( View v )
    {
        switch ( target )
        {
            case 0:
                manager.openList( NavigationTarget.EPISODE_DOWNLOADS, true );
                AnalyticsTracker.trackButtonPressed(view.getContext(), TrackingEvent.GO_TO_DOWNLOADS_NOTIFICATION );
                break;

            // Any non-zero target, such as the 1 passed for playlist feedback, lands here.
            default:
                manager.openList( NavigationTarget.EPISODE_PLAYLIST, true );
                AnalyticsTracker.trackButtonPressed(view.getContext(), TrackingEvent.GO_TO_USER_PLAYLIST_NOTIFICATION );


        }

    }
}
