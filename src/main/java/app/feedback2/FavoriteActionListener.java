/*
 * On click, asks the FavoriteListener to open the list for the stored NavigationTarget, passing
 * true, then records the stored tracking event as a button press.
 */
package app.feedback2;

import android.view.View;

import app.deeplink.NavigationTarget;
import events.FavoriteListener;
import app.tracking.events.AnalyticsTracker;
import app.tracking3.TrackingEvent;

final class FavoriteActionListener implements View.OnClickListener
{
    private final FavoriteListener manager;
    private final NavigationTarget type;
    private final View view;
    private final TrackingEvent notification;

    FavoriteActionListener( FavoriteListener _manager, NavigationTarget _type, View _view, TrackingEvent _notification )
    {
        manager = _manager;
        type = _type;
        view = _view;
        notification = _notification;
    }

    @Override
    public final void onClick( View v )
    {
        manager.openList( type, true );
        // The view given at construction, not the clicked view, supplies the context for tracking.
        AnalyticsTracker.trackButtonPressed( view.getContext(), notification );
    }
}
