package push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.google.gson.Gson;

import de.calteto.android.data.repositories.PreferenceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.push.ReviewRequestHandler;

/**
 * Jobs 27 and 33: the in-app review push only marks a review as requested in the settings (the
 * review controller asks for the review later); showing or tapping it opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReviewRequestPushTest {

    @Test
    public void aReviewPushSetsTheReviewRequestFlag() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceRepository settings = new PreferenceRepository(app, new Gson());
        assertFalse(settings.getUserReviewRequestFlag());

        ReviewRequestHandler handler = new ReviewRequestHandler(settings);
        handler.handleDisplayed(app, new Bundle());
        handler.handleClicked(app, new Bundle());
        assertFalse(settings.getUserReviewRequestFlag());
        assertNull(shadowOf(app).getNextStartedActivity());

        handler.handleReceived2();
        assertTrue(settings.getUserReviewRequestFlag());
    }
}
