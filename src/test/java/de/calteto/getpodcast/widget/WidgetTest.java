/*
 * Creates one home-screen widget through the shadow AppWidgetManager, plays a station via the
 * background playback service, and polls the widget's rendered view until it shows the station's
 * name and a visible pause button. Clicking that button produces a start intent, which is taken
 * from the service's delivered starts and run through a WidgetService built by Robolectric, after
 * which the session must report paused. The second test sends the deleted and disabled broadcasts
 * to new provider instances and checks that the player controller's playback-state updates are
 * then left without observers.
 */
package de.calteto.getpodcast.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.TextView;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.playback.link.SessionLink;

import de.calteto.android.appbase.player.BackgroundPlaybackTest;
import de.calteto.android.appbase.widget.WidgetService;
import de.calteto.getpodcast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Job 20: a home-screen widget of the started app shows the station that plays, and its pause
 * button pauses playback through WidgetService.
 */
@RunWith(AppHostRunner.class)
@Config(shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class, SessionLink.Track.class})
public final class WidgetTest {

    @Test
    public void widgetShowsThePlayingStationAndPausesIt() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(AppHost.app()));
        // createWidgets binds one widget with the given layout to the provider and returns the new
        // ids, so index 0 is the only id.
        int widgetId = widgets.createWidgets(GetPodcastWidgetProvider.class, R.layout.widget_layout, 1)[0];
        MediaControllerCompat controller = BackgroundPlaybackTest.connect();
        BackgroundPlaybackTest.play(controller, "nordwind-fm");

        assertTrue(SessionLink.runUntil(() -> {
            // Pending service starts are delivered inside each poll, so the widget updates they
            // cause are in place before the view is checked.
            SessionLink.deliverStarts(BackgroundPlaybackTest.service);
            View widget = widgets.getViewFor(widgetId);
            return "Nordwind FM".equals(((TextView) widget.findViewById(R.id.widget_playable_name)).getText().toString())
                    && widget.findViewById(R.id.widget_pause_button).getVisibility() == View.VISIBLE;
        }, 10000));

        widgets.getViewFor(widgetId).findViewById(R.id.widget_pause_button).performClick();
        AppHost.idle();
        // The first intent gathered from the service's starts after the click is the pause
        // request, and it must name WidgetService.
        Intent click = SessionLink.deliverStarts(BackgroundPlaybackTest.service).get(0);
        assertEquals(WidgetService.class.getName(), click.getComponent().getClassName());
        // The intent reaches a new WidgetService as a start command with start id 1, after only
        // create has run on it.
        Robolectric.buildService(WidgetService.class, click).create().startCommand(0, 1);
        assertTrue(SessionLink.runUntil(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED, 5000));
    }

    @Test
    public void aRemovedWidgetLeavesNoProviderFollowingThePlayer() {
        // Idling first lets the work queued at startup finish before the widget is created.
        AppHost.idle();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(AppHost.app()));
        int widgetId = widgets.createWidgets(GetPodcastWidgetProvider.class, R.layout.widget_layout, 1)[0];

        // the user removes the widget; Android hands each broadcast to a new provider
        new GetPodcastWidgetProvider().onReceive(AppHost.app(),
                new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        // Both broadcasts go to new instances, so once they are handled no observer may remain on
        // the playback-state updates, whichever provider instance added it.
        new GetPodcastWidgetProvider().onReceive(AppHost.app(), new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        AppHost.idle();
        assertFalse(AppHost.graph().playerController.get().getPlaybackStateUpdates().hasObservers());
    }
}
