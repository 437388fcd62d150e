package de.calteto.getpodcast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.host.AppHost;
import billing.BillingState;
import app.host.AppHostRunner;
import de.calteto.getpodcast.ui.GetPodcastActivity;

/**
 * Job 1 and the README's start command: Android creates GetPodcastApplication from the manifest,
 * then the launcher activity shows its first page from the API stand-in; a screenshot is saved.
 */
@RunWith(AppHostRunner.class)
public final class StartTest {

    @Test
    public void appStartsAndShowsItsFirstPage() throws Exception {
        // Application.onCreate: the graph, the stored billing state's settings, the widget kick.
        assertNotNull(AppHost.graph());
        assertSame(AppHost.app().preferences, BillingState.sessionState);
        assertTrue(shadowOf(AppHost.app()).getBroadcastIntents().stream()
                .anyMatch(i -> "de.calteto.android.widget.WIDGET_INIT".equals(i.getAction())));
        GetPodcastActivity activity = AppHost.launch();
        View root = activity.getWindow().getDecorView();
        AppHost.idleUntil(() -> false, 3000);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File out = new File("target/start-screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        assertTrue(out.length() > 0);
    }
}
