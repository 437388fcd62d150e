/*
 * Checks FullscreenWebChromeClient on a plain activity: onShowCustomView attaches the page's video
 * view with a black background, stores it in customView and sets the window's fullscreen flag, and
 * onHideCustomView undoes all three. It also checks that a popup request without a user gesture is
 * refused and that the default video poster is a single transparent pixel.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 21, the in-app web view: a page's HTML5 fullscreen video is laid over the activity in black
 * with the window in fullscreen, and leaving fullscreen takes it off again; popups open only on a
 * user gesture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class FullscreenWebChromeClientTest {

    /**
     * Fullscreen is read from the FLAG_FULLSCREEN bit of the window's layout flags, so other flags
     * do not affect the result.
     */
    private static boolean isFullscreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void showAndHideCustomView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullscreenWebChromeClient client = new FullscreenWebChromeClient(activity);
        View video = new View(activity);

        // A null callback is passed, so only the client's own view and window handling is checked.
        client.onShowCustomView(video, null);

        assertSame(video, client.customView);
        assertTrue(video.getParent() != null);
        assertEquals(Color.BLACK, ((ColorDrawable) video.getBackground()).getColor());
        assertTrue(isFullscreen(activity));

        // Hiding must clear customView, detach the video from its parent and clear the fullscreen
        // flag.
        client.onHideCustomView();

        assertNull(client.customView);
        assertNull(video.getParent());
        assertFalse(isFullscreen(activity));
    }

    @Test
    public void popupsNeedAUserGestureAndPosterIsTransparent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullscreenWebChromeClient client = new FullscreenWebChromeClient(activity);

        // With isUserGesture false, onCreateWindow returns false, so no popup window is made.
        assertFalse(client.onCreateWindow(new WebView(activity), false, false, null));

        // The poster must be 1 by 1 with a transparent pixel.
        Bitmap poster = client.getDefaultVideoPoster();
        assertEquals(1, poster.getWidth());
        assertEquals(1, poster.getHeight());
        assertEquals(Color.TRANSPARENT, poster.getPixel(0, 0));
    }
}
