/*
 * Adapts a PendingCall to ApiCall: run invokes the call on the entry's client, and each failure
 * path ends in pendingCall.fail with a Status. An IllegalStateException thrown by fail is only
 * logged.
 */
package gms.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import ac.StringFormatter;

import com.google.android.gms.common.api.Status;

import r4.PendingCallTracker;

public final class ApiCallRunner extends ApiCall {
    public final PendingCall pendingCall;

    /**
     * A null PendingCall is rejected here, so later methods can dereference pendingCall without
     * checks.
     */
    public ApiCallRunner(int i, PendingCall pendingCall) {
        super(i);
        if (pendingCall != null) {
            this.pendingCall = pendingCall;
            return;
        }
        throw new NullPointerException("Null methods are not runnable.");
    }

    @Override
    public final void onFailure(Status status) {
        try {
            this.pendingCall.fail(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        // Runtime exceptions become status code 10 with the text "SimpleName: message".
        Status status = new Status(10, StringFormatter.concat(runtimeException.getClass().getSimpleName(), ": ", runtimeException.getLocalizedMessage()));
        try {
            this.pendingCall.fail(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void run(ClientEntry clientEntry) throws DeadObjectException {
        try {
            PendingCall call = this.pendingCall;
            try {
                call.run(clientEntry.client);
            } catch (DeadObjectException e) {
                // A dead binder fails the call with status 8 and is then rethrown so the caller
                // can react to the lost connection; any other RemoteException ends here after
                // failing the call.
                call.fail(new Status(8, e.getLocalizedMessage(), null));
                throw e;
            } catch (RemoteException e) {
                call.fail(new Status(8, e.getLocalizedMessage(), null));
            }
        } catch (RuntimeException e) {
            onException(e);
        }
    }

    @Override
    public final void setResultReady(PendingCallTracker tracker, boolean z) {
        PendingCall call = this.pendingCall;
        // The call is entered into the tracker first and removed again if it has already finished,
        // so a finished call does not stay in pendingResults.
        tracker.pendingResults.put(call, Boolean.valueOf(z));
        PendingResultEntry pendingResultEntry = new PendingResultEntry(tracker, call);
        // The done check and the pendingList add both run under call.lock, so they form one step
        // with respect to any other code holding that lock.
        synchronized (call.lock) {
            if (call.isDone()) {
                tracker.pendingResults.remove(call);
            } else {
                call.pendingList.add(pendingResultEntry);
            }
        }
    }
}
