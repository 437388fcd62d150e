/*
 * Base for the per-type measurement sessions, holding both the state each session owns and state
 * shared by all types. Each session keeps its own ConsentManager in session, while the static
 * application, lifecycle callbacks and tracking thread are shared and set up by the first
 * initialize call. initialize creates or revalidates the ConsentManager, starts the tracking
 * thread if it has never run, then queues session and config work. logEvent forwards events to the
 * ConsentManager only once it reports ready.
 */
package iol.session;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import viewmodels.ViewModelUtils;
import app.wrap.MultiDelegate;

public abstract class IolSession {

    public static final List pendingEvents = Collections.synchronizedList(new ArrayList());
    public static TrackingThread tracker;
    public static Application application;
    public static boolean debugMode = Flags.defaultFlag;
    public static boolean active = true;
    public static int counter = 0;
    public static final int[] bufferSizes = {64, 128};
    public final static MultiDelegate queue = new MultiDelegate(24);
    public final static ActivityLifecycleListener lifecycleCallbacks = new ActivityLifecycleListener(0);
    public ConsentManager session;

    /**
     * Lists each type whose singleton holds a ConsentManager, whether or not that manager is ready
     * yet.
     */
    public static ArrayList getAvailableTypes() {
        ArrayList arrayList = new ArrayList();
        if (SzmSession.getInstance().session != null) {
            arrayList.add(SessionType.SZM);
        }
        if (OewaSession.getInstance().session != null) {
            arrayList.add(SessionType.OEWA);
        }
        return arrayList;
    }

    public static IolSession getSessionFor(SessionType sessionType) {
        // Any value other than OEWA, null included, selects the SZM singleton.
        return sessionType == SessionType.OEWA ? OewaSession.getInstance() : SzmSession.getInstance();
    }

    public static TrackingThread getTracker() {
        // Created lazily and shared by every session type; the thread is not started here.
        if (tracker == null) {
            tracker = new TrackingThread();
        }
        return tracker;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Synchronized on the class, so task submissions from different callers go through one at a
     * time.
     */
    public synchronized static void dispatch(ConfigTask task) {
        getTracker().submit(task);
    }

    public abstract SessionType getSessionType();

    public final String getOfferIdentifier() {
        // Unlike getIdentifier, this requires a ready session and returns an empty string, not
        // null, when it is missing.
        if (isInitialized()) {
            return session.appId;
        }
        InfoLog.warn(String.format("<%s> Can't get offerIdentifier because IOLSession has not been initialised or has been terminated.", getSessionType().value));
        return "";
    }

    public final synchronized void initialize(Context context, SessionType sessionType) {
        if (application == null) {
            // The cast requires the first Context passed to be the Application itself; later calls
            // reuse the stored Application whatever context they pass.
            application = (Application) context;
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        InfoLog.context = application;
        ValidationMode validationMode = ValidationMode.LENGTH;
        String appId = ArgumentSanitizer.sanitize("YOUR_OFFER_IDENTIFIER", "offerIdentifier", validationMode);
        String clientId = ArgumentSanitizer.sanitize(null, "hybridIdentifier", validationMode);
        String customerId = ArgumentSanitizer.sanitize(null, "customerData", validationMode);

        ConsentManager consentManager = session;
        if (consentManager == null) {
            ConsentManager consentManager2 = new ConsentManager(application, sessionType, appId, clientId, customerId);
            session = consentManager2;
            InfoLog.debug(String.format("IOLSession with IOLSessionType %s initialized", sessionType));
            InfoLog.info("DaltaLix library version: 2.4.0(706)");
            InfoLog.info("DaltaLix build type: release");
        } else {
            // The user id and level are reset before the identifier check, so they change even
            // when the call then throws.
            consentManager.setUserId(customerId);
            session.resetLevel();
            // Re-initializing with a different offer or hybrid identifier is rejected; only
            // customer data may change between calls.
            if (!TextUtils.equals(appId, session.appId) || !TextUtils.equals(clientId, session.clientId)) {
                throw new IllegalArgumentException("offerIdentifier or hybridIdentifier must not change");
            }
        }

        ViewModelUtils.enabled = false;
        debugMode = false;

        ConsentManager consentManager3 = session;

        // Start the tracking thread only once
        Thread thread = getTracker();
        // True only when the thread is not alive and still NEW; starting a Thread twice throws
        // IllegalThreadStateException, so a finished tracker is never restarted.
        if (!(thread.isAlive() || thread.getState() != Thread.State.NEW)) {
            TrackingThread tracker = getTracker();
            tracker.start();
        }

        consentManager3.post(new SessionTask(consentManager3, 8));
        dispatch(new ConfigTask(2));
    }

    /**
     * Initializes the session as its own type.
     */
    public final void initialize(Context context) {
        initialize(context, getSessionType());
    }

    /** The session has been initialized and not terminated. */
    public final boolean isStarted() {
        return isInitialized();
    }

    /** The id of the running session, or null before initialization. */
    public final String getSessionId() {
        return session == null ? null : session.sessionId;
    }

    /** The offer identifier the session measures for. */
    public final String getIdentifier() {
        return session == null ? null : session.appId;
    }

    public final boolean isInitialized() {
        ConsentManager consentManager = session;
        return consentManager != null && consentManager.ready;
    }

    public abstract void start(Context context);

    public final void logEvent(EventSource eventSource) {
        if (isInitialized()) {
            ConsentManager consentManager = session;
            consentManager.post(new EventTask(consentManager, eventSource, false, 1));
        } else {
            // Events sent before the session is ready are not queued; they are only written to the
            // info log.
            InfoLog.info(String.format("<%s> Can't log event \"%s.%s\" because IOLSession has not been initialised or has been terminated.", getSessionType().value, eventSource.name, eventSource.label));
        }
    }
}
