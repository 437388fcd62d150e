/*
 * Checks, under Robolectric with a plain Application, what a WidgetLogoTarget leaves on the one
 * widget whose id it was given. After onResourceReady, that widget must show the loaded bitmap in
 * widget_logo and hide widget_logo_container. After onLoadCleared, the logo view must stay gone
 * and the container visible. Each test hosts a widget through the shadow AppWidgetManager and
 * later reads that widget's view back from the same shadow.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import de.calteto.getpodcast.R;

/**
 * Job 20, the home-screen widget: once the playable's logo is loaded, the widget shows it in place of
 * the default logo, pushed to the one widget it was loaded for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class WidgetLogoTargetTest {

    /** A bare provider, so the widget host has a widget of the app's layout to show. */
    public static final class HostProvider extends AppWidgetProvider {
    }

    @Test
    public void loadedLogoReplacesTheDefaultLogoOnItsWidget() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Hosting a widget of the app's layout gives an id whose inflated view getViewFor can
        // return after the target has run.
        int widgetId = shadowOf(manager).createWidget(HostProvider.class, R.layout.widget_layout);
        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.widget_layout);
        // A real bitmap object, so assertSame below can prove that this exact instance, not a
        // copy, reaches the ImageView.
        Bitmap logo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

        new WidgetLogoTarget(8, 8, views, manager, widgetId).onResourceReady(logo, null);

        View widget = shadowOf(manager).getViewFor(widgetId);
        ImageView logoView = widget.findViewById(R.id.widget_logo);
        assertEquals(View.VISIBLE, logoView.getVisibility());
        assertSame(logo, ((BitmapDrawable) logoView.getDrawable()).getBitmap());
        // The loaded logo takes the default container's place, so both visibilities are checked.
        assertEquals(View.GONE, widget.findViewById(R.id.widget_logo_container).getVisibility());
    }

    @Test
    public void clearedLoadKeepsTheWidgetAsItIs() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widgetId = shadowOf(manager).createWidget(HostProvider.class, R.layout.widget_layout);
        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.widget_layout);

        // No bitmap was ever delivered, so any visibility change seen below could only come from
        // the clear itself.
        new WidgetLogoTarget(8, 8, views, manager, widgetId).onLoadCleared(null);

        View widget = shadowOf(manager).getViewFor(widgetId);
        assertEquals(View.GONE, widget.findViewById(R.id.widget_logo).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_logo_container).getVisibility());
    }
}
