package app.review;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.play.core.review.ReviewException;

import de.DispatchRunnable;

import de.calteto.android.domain.models.ReviewTriggerType;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import app.data.AppSettings;
import app.data.MediaSessionState;
import app.data.PlayerStateRepository;

import gms.api.internal.CompletionListener;

import service.ServiceConnector;
import service.ServiceTask;

import tasks.TaskCompletionSource;
import tasks.TaskImpl;
import tasks.Tasks;

import logging.LogTree;
import logging.Logging;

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
                    new DispatchRunnable(this, 8),
                    TimeUnit.SECONDS.toMillis(settings.getUserReviewDelaySeconds()));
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
        final com.google.android.play.core.review.b_2 reviewManager =
                new com.google.android.play.core.review.b_2(new com.google.android.play.core.review.d_2(context));

        final com.google.android.play.core.review.d_2 reviewService = reviewManager.a;
        final com.android.billingclient.api.a_2 playCoreLogger = com.google.android.play.core.review.d_2.c;
        playCoreLogger.a("requestInAppReview (%s)", reviewService.b);
        final TaskImpl reviewTask;
        // With no service connector, the task fails at once with ReviewException. The listener
        // below still gets it.
        if (reviewService.a == null) {
            final Object[] logArgs = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore",
                        com.android.billingclient.api.a_2.b(playCoreLogger.a,
                        "Play Store app is either not installed or not the official version", logArgs));
            }
            reviewTask = Tasks.forException(new ReviewException());
        } else {
            final TaskCompletionSource completionSource = new TaskCompletionSource();
            final ServiceConnector connector = reviewService.a;
            final ServiceTask requestTask = new ServiceTask(reviewService, completionSource, completionSource, 2);
            // The task is registered as pending before any connect work is posted.
            synchronized (connector.lock) {
                connector.pendingTasks.add(completionSource);
                completionSource.task.addOnCompleteListener(new CompletionListener(connector, completionSource, 2));
            }
            synchronized (connector.lock) {
                // getAndIncrement returns the old count, so any value above zero means a
                // connection is already counted. This is only logged.
                if (connector.connectionCount.getAndIncrement() > 0) {
                    final com.android.billingclient.api.a_2 connectorLogger = connector.logger;
                    final Object[] logArgs = new Object[0];
                    if (Log.isLoggable("PlayCore", 3)) {
                        Log.d("PlayCore",
                                com.android.billingclient.api.a_2.b(connectorLogger.a,
                                "Already connected to the service.", logArgs));
                    }
                }
            }
            // The connect task carries requestTask and runs on the connector's handler thread.
            final ServiceTask connectTask = new ServiceTask(connector, completionSource, requestTask, 0);
            connector.getHandler().post(connectTask);
            reviewTask = completionSource.task;
        }

        // Attached in both branches, so success and failure both reach ReviewFlowListener.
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
