/*
 * Gives cast code a session manager listener base in which subclasses override only the session
 * events they need, since every callback here does nothing. statusName turns a cast status code,
 * such as the error passed to onSessionStartFailed or onSessionEnded, into the cast library's
 * readable name for logging. The raw listener type means each callback takes the base Session.
 */
package cast;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

/**
 * A session manager listener whose callbacks do nothing unless overridden, with the readable name
 * of a cast status code for logging.
 */
@SuppressWarnings("rawtypes")
public abstract class CastSessionListener implements SessionManagerListener {

    public static String statusName(int statusCode) {
        return CastStatusCodes.getStatusCodeString(statusCode);
    }

    @Override
    public void onSessionStarting(Session session) {
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
    }

    @Override
    public void onSessionEnding(Session session) {
    }

    @Override
    public void onSessionEnded(Session session, int error) {
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
    }

    @Override
    public void onSessionSuspended(Session session, int reason) {
    }
}
