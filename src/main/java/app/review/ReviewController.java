package app.review;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;

import androidx.lifecycle.Lifecycle;

import de.calteto.android.domain.models.ReviewTriggerType;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import app.data.AppSettings;
import app.data.MediaSessionState;
import app.data.PlayerStateRepository;

import logging.LogTree;
import logging.Logging;

import playstore.PlayStore;

/**
 * Decides when to ask for an in-app review and runs the request against the current activity.
 */
public final class ReviewController {

    public final PlayerStateRepository lifecycleSource;
    public final AppSettings settings;
    public final MediaSessionState playbackStates;
    public final Handler handler;
    /**
     * Set when start is called, for use when calling requestReview
     */
    public WeakReference<Context> activity;

    public ReviewController(final AppSettings settings,
                            final MediaSessionState playbackStates,
                            final PlayerStateRepository lifecycleSource) {
        this.playbackStates = playbackStates;
        this.lifecycleSource = lifecycleSource;
        this.settings = settings;

        // Bound to the creating thread's Looper, so the controller must be built on a thread that
        // has one.
        this.handler = new Handler(Looper.myLooper());
    }

    public final void maybeRequestReview() {
        // Only schedules when the flag is set. The delay is given in seconds, so 30 becomes 30000
        // ms.
        if (settings.getUserReviewRequestFlag()) {

            handler.postDelayed(
                    this::requestReviewIfIdle,
                    TimeUnit.SECONDS.toMillis(settings.getUserReviewDelaySeconds()));
        }
    }

    /**
     * Runs after the delay: asks for the review only while no player ad runs and the activity is at
     * least STARTED; the flag is cleared only when a request is made, so it stays set for a later run.
     */
    private void requestReviewIfIdle() {
        if (settings.getUserReviewRequestFlag() && !lifecycleSource.isPlayerAdRunning()) {
            final Context current = activity.get();
            if (current != null
                    && ((LifecycleOwner) current).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                requestReview();
                settings.setUserReviewRequestFlag(false);
            }
        }
    }

    public final void requestReview() {
        final LogTree tree = Logging.tree;
        tree.tag("e");
        tree.info("requestReview called");

        // start must have run first, and the activity must still be reachable. Otherwise this
        // throws.
        final Context activityContext = activity.get();
        final Context applicationContext = activityContext.getApplicationContext();
        // The application context is preferred so the review manager does not keep the activity
        // alive.
        final Context context = applicationContext != null
                ? applicationContext
                : activityContext;
        // Where this host has no Play Store, Play Core's stand-in for a missing store.
        final ReviewManager reviewManager = PlayStore.reviewManager(context);
        final Task reviewTask = reviewManager.requestReviewFlow();

        // Success and failure both reach ReviewFlowListener.
        reviewTask.addOnCompleteListener(new ReviewFlowListener(this, reviewManager, reviewTask));
    }

    public final void start(final FragmentActivity activity) {
        final LogTree tree = Logging.tree;
        tree.tag("e");
        tree.info("start called");

        // Kept weakly so the controller does not hold the activity after it is destroyed.
        this.activity = new WeakReference<>(activity);

        this.playbackStates.getPlaybackStateUpdates()
                .observe((LifecycleOwner) this.activity.get(), new LiveDataDispatcher(this, 0));

        tree.tag("e");
        tree.info("maybeRequestReviewAfterAppStart called");

        // Only the APP_START trigger requests a review from start.
        if (this.settings.getUserReviewTriggerType() == ReviewTriggerType.APP_START) {
            this.maybeRequestReview();
        }
    }
}
