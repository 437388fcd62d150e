/*
 * Base for calls executed against a ClientEntry. Subclasses do the work in run, report failures
 * either as a Status or as a RuntimeException, and register themselves with a PendingCallTracker.
 * callType is stored exactly as given.
 */
package gms.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import r4.PendingCallTracker;

public abstract class ApiCall {
    public final int callType;

    public ApiCall(int i) {
        this.callType = i;
    }

    /**
     * Builds a status with code 19 and the text "SimpleName: message", e.g. a RemoteException with
     * message "gone" becomes "RemoteException: gone".
     */
    public static Status toStatus(RemoteException e) {
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }

    public abstract void onFailure(Status status);

    public abstract void onException(RuntimeException runtimeException);

    public abstract void run(ClientEntry clientEntry) throws DeadObjectException;

    public abstract void setResultReady(PendingCallTracker tracker, boolean z);
}
