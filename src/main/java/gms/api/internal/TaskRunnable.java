/*
 * Runnable that dispatches on type: 0 reports ConnectionResult(4) to a SignInClientImpl's
 * connectionCallback, 1 runs ClientEntry.processPending, and any other value disconnects a
 * ClientHolder's client.
 */
package gms.api.internal;

import com.google.android.gms.common.ConnectionResult;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((SignInClientImpl) this.target).connectionCallback.onSignInFailed(new ConnectionResult(4));
                return;
            case 1:
                ((ClientEntry) this.target).processPending();
                return;
            default:
                com.google.android.gms.common.api.Api.Client client = ((ClientHolder) this.target).clientEntry.client;
                // The disconnect message is the client's class name followed by " disconnecting
                // because it was signed out.".
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
        }
    }
}
