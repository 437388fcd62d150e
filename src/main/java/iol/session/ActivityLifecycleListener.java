package iol.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;

/**
 * Activity callbacks of the measurement. Kind 0 follows the app between foreground and
 * background for every initialized session: the first started activity enters the foreground
 * (SessionTask 10), the last stopped one logs "enterBackground", archives the queue, sends it and
 * unregisters the session's receiver. Kind 1 tells the attribution SDK when the app is resumed and
 * paused.
 */
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    public final int kind;
    public int startedActivities;

    public ActivityLifecycleListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (kind != 0) {
            return;
        }
        startedActivities++;
        if (startedActivities != 1) {
            return;
        }
        for (Object type : IolSession.getAvailableTypes()) {
            IolSession session = IolSession.getSessionFor((SessionType) type);
            if (session.isInitialized()) {
                session.session.post(new SessionTask(session.session, 10));
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (kind != 0) {
            return;
        }
        startedActivities = Math.max(0, startedActivities - 1);
        if (startedActivities != 0) {
            return;
        }
        for (Object type : IolSession.getAvailableTypes()) {
            IolSession session = IolSession.getSessionFor((SessionType) type);
            if (session.isInitialized()) {
                ConsentManager manager = session.session;
                // the event is queued by a second task, so the send is asked for by that task
                // (flush) and goes out with the event
                manager.post(new EventTask(manager, new EventSource(2), true, 1));
                manager.post(new SessionTask(manager, 1));
                manager.post(new SessionTask(manager, 5));
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (kind == 1) {
            Adjust.onResume();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (kind == 1) {
            Adjust.onPause();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
