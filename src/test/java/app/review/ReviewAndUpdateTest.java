/*
 * Drives the launched activity's review controller and the Play Core update flow, checking their
 * effects on the app's settings and on a FakeAppUpdateManager. The review test pushes playback
 * states into the controller through play, switching the ad state between pushes, and reads the
 * review request flag back. One update test runs the update-info success listener by hand against
 * a fresh fake; the other lets the launched app run its own scheduled check against the manager
 * PlayStore returns. That test then walks the fake through accept, download and completion, and
 * finds the install prompt's views by their text with find.
 */
package app.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.lang.ref.WeakReference;
import java.time.Duration;

import app.core.MultiCaseLambda;
import app.data.AppSettings;
import app.data.PlayerAdState;
import app.host.AppHost;
import app.host.AppHostRunner;
import app.ui.MultiHandler;
import playstore.PlayStore;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;

/**
 * Job 33: the in-app review the started app asks for once a review was requested and a stream
 * starts (not while an ad plays), and the in-app update check: which updates it starts, and, as the
 * started app runs it against the store's stand-in, the install prompt once the update is downloaded.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewAndUpdateTest {

    /**
     * Casts the playback updates to MutableLiveData so the test can post a state at position 0 and
     * speed 1. It then advances the main looper by five seconds so that delayed reactions to the
     * state run before the caller asserts.
     */
    private static void play(ReviewController review, int state) {
        ((MutableLiveData<PlaybackStateCompat>) review.playbackStates.getPlaybackStateUpdates())
                .setValue(new PlaybackStateCompat.Builder().setState(state, 0, 1f).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null if none matches. contentEquals compares the whole CharSequence, so styled text still
     * matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aRequestedReviewIsAskedForOnceAStreamStartsWithoutAnAd() {
        GetPodcastActivity activity = AppHost.launch();
        AppSettings settings = (AppSettings) AppHost.graph().preferences.get();
        ReviewController review = activity.mReviewController;
        // The flag is set after launch, so only the playback states pushed below can clear it.
        settings.setUserReviewRequestFlag(true);

        // A paused state does not count as a stream start, so the flag stays set.
        play(review, PlaybackStateCompat.STATE_PAUSED);
        assertTrue(settings.getUserReviewRequestFlag());
        // While an ad is playing, even a playing state must leave the review unrequested.
        review.lifecycleSource.setPlayerAdState(PlayerAdState.STARTED);
        play(review, PlaybackStateCompat.STATE_PLAYING);
        assertTrue(settings.getUserReviewRequestFlag());

        review.lifecycleSource.setPlayerAdState(PlayerAdState.NONE);
        // With no ad, a playing state asks for the review and clears the flag.
        play(review, PlaybackStateCompat.STATE_PLAYING);
        assertFalse(settings.getUserReviewRequestFlag());
    }

    @Test
    public void anUpdateIsStartedByPriorityAndStaleness() {
        GetPodcastActivity activity = AppHost.launch();
        AppSettings settings = (AppSettings) AppHost.graph().preferences.get();
        FakeAppUpdateManager updates = new FakeAppUpdateManager(activity);
        // Each run requests fresh update info, hands it to a new listener chain, then idles so any
        // confirmation dialog can show.
        Runnable check = () -> {
            updates.getAppUpdateInfo().addOnSuccessListener(new SuccessListener(new MultiCaseLambda(
                    new MultiHandler(new WeakReference<>(activity), 0), updates, settings, 5), 0));
            AppHost.idle();
        };

        // Priority 2 waits three days; priority 0 never asks.
        updates.setUpdateAvailable(20);
        updates.setUpdatePriority(2);
        updates.setClientVersionStalenessDays(2);
        check.run();
        updates.setUpdatePriority(0);
        updates.setClientVersionStalenessDays(30);
        check.run();
        // Checked only after both runs, so neither two days at priority 2 nor thirty days at
        // priority 0 may open the dialog.
        assertFalse(updates.isConfirmationDialogVisible());

        updates.setUpdatePriority(2);
        updates.setClientVersionStalenessDays(3);
        check.run();
        assertTrue(updates.isConfirmationDialogVisible());
        // The settings record version code 20 as requested.
        assertTrue(settings.hasRequestedUpdate(20));
    }

    @Test
    public void theStartsUpdateCheckStartsTheStoresUpdateAndOffersItForInstallOnceDownloaded() {
        // the store (Play Core's stand-in) has an update of priority 2 that this version has lacked for three days
        FakeAppUpdateManager updates = (FakeAppUpdateManager) PlayStore.appUpdateManager(AppHost.app());
        updates.setUpdateAvailable(20);
        updates.setUpdatePriority(2);
        updates.setClientVersionStalenessDays(3);
        // The update is set up before launch, so the app's own start check sees it.
        GetPodcastActivity activity = AppHost.launch();
        // the start checks for updates after four seconds
        assertTrue(AppHost.idleUntil(() -> {
            // Advancing in 500 ms steps lets the check's four-second delay pass within the 10 s
            // limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return updates.isConfirmationDialogVisible();
        }, 10000));

        // The fake needs this order: download events only follow an accepted update.
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        AppHost.idle();
        View prompt = find(activity.getWindow().getDecorView(), activity.getString(R.string.in_app_update_install));
        assertNotNull(prompt);
        View install = find(activity.getWindow().getDecorView(), activity.getString(android.R.string.ok));
        install.performClick();
        assertTrue(updates.isInstallSplashScreenVisible());
        // Type 0 is Play Core's flexible update.
        assertEquals(Integer.valueOf(0), updates.getTypeForUpdateInProgress());
    }
}
