/*
 * Handles the end of a review-info request. ReviewController registers it on the same task it
 * passes in as reviewTask. It first checks that the weakly held activity still exists and is at
 * least STARTED; if not, it only logs a warning. On success it launches the review flow with the
 * ReviewInfo result and records two analytics events. On failure it logs the task's exception.
 */
package app.review;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.analytics.Analytics;

import app.tracking.events.AnalyticsTracker;

import logging.LogTree;
import logging.Logging;

public final class ReviewFlowListener implements OnCompleteListener {
    public final ReviewManager reviewManager;
    public final Task reviewTask;
    public final ReviewController controller;

    public ReviewFlowListener(final ReviewController controller,
                              final ReviewManager reviewManager,
                              final Task reviewTask) {
        this.controller = controller;
        this.reviewManager = reviewManager;
        this.reviewTask = reviewTask;
    }

    @Override
    public final void onComplete(Task task) {
        // The activity counts as alive only while it is at least started
        final boolean isAlive;
        if (controller.activity.get() != null) {
            // The cast requires the held context to be a FragmentActivity, and the next line
            // requires its lifecycle to be a LifecycleRegistry. Otherwise a ClassCastException is
            // thrown.
            final ComponentActivity componentActivity = (FragmentActivity) controller.activity.get();
            isAlive = ((LifecycleRegistry) componentActivity.getLifecycle()).getCurrentState()
                    .isAtLeast(Lifecycle.State.STARTED);
        } else {
            isAlive = false;
        }
        if (!isAlive) {
            final LogTree tree = Logging.tree;
            tree.tag("e");
            tree.warn("Activity not alive anymore, interrupting review launch");
        } else if (task.isSuccessful()) {
            final LogTree tree = Logging.tree;
            tree.tag("e");
            tree.debug("launchReview success");

            // getResult is read from reviewTask, which is the same task whose isSuccessful was
            // just checked, so a result is present.
            final ReviewInfo reviewInfo = (ReviewInfo) reviewTask.getResult();
            final Task flow = reviewManager.launchReviewFlow(
                    (Activity) controller.activity.get(), reviewInfo);

            flow.addOnCompleteListener(new com.google.android.exoplayer2.l_2());

            final Context context = controller.activity.get();

            // These run right after the launch call and do not wait for the flow to finish.
            AnalyticsTracker.logMethod("trackReviewRequested");
            AnalyticsTracker.trackEvent(context,
                    "Review requested");
            Analytics.logEvent(context, "rta_prompt", null);

        } else {
            final LogTree tree = Logging.tree;
            tree.tag("e");
            tree.error(reviewTask.getException(), "requestReviewFlow error");
        }
    }
}
