/*
 * Task call that registers or unregisters a listener on a ClientEntry. The record constructor
 * gives type 0 with call type 3 and registers; the key constructor gives type 1 with call type 4
 * and unregisters. Registration runs the builder's registerCall and stores the record in
 * clientEntry.listeners under the holder's key. Unregistration takes the record out of that map
 * and runs the matching unregisterCall, so both sides share that map as their state.
 */
package gms.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import r4.PendingCallTracker;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerTask extends TaskApiCall {
    public final int type;
    public final Object target;

    public ListenerTask(ListenerKey listenerKey, TaskCompletionSource taskCompletionSource) {
        super(4, taskCompletionSource);
        this.type = 1;
        this.target = listenerKey;
    }

    public ListenerTask(RegistrationRecord registrationRecord, TaskCompletionSource taskCompletionSource) {
        super(3, taskCompletionSource);
        this.type = 0;
        this.target = registrationRecord;
    }

    @Override
    public final void doExecute(ClientEntry clientEntry) throws RemoteException {
        switch (this.type) {
            case 0:
                ListenerSpec listenerSpec = ((RegistrationRecord) this.target).listenerSpec;
                // Assumes the record's spec is a RegisterSpec; any other ListenerSpec throws
                // ClassCastException, which TaskApiCall.run sets on the task.
                RegistrationBuilder registrationBuilder = ((RegisterSpec) listenerSpec).builder;
                PlaybackRequest playbackRequest = registrationBuilder.registerCall;
                com.google.android.gms.common.api.Api.Client client = clientEntry.client;
                TaskCompletionSource completionSource = this.taskSource;
                playbackRequest.accept(client, completionSource);
                ListenerKey listenerKey = ((RegistrationRecord) this.target).listenerSpec.listenerHolder.listenerKey;
                // The record is stored only after registerCall.accept returns; if accept throws,
                // the map is left unchanged.
                if (listenerKey != null) {
                    clientEntry.listeners.put(listenerKey, (RegistrationRecord) this.target);
                    return;
                }
                return;
            default:
                // The record is removed before it is used, so a repeated unregister for the same
                // key finds nothing and completes with FALSE instead of running unregisterCall
                // twice.
                RegistrationRecord registrationRecord = (RegistrationRecord) clientEntry.listeners.remove((ListenerKey) this.target);
                if (registrationRecord != null) {
                    ((UnregisterSpec) registrationRecord.listenerRegistration).builder.unregisterCall.accept(clientEntry.client, this.taskSource);
                    // After unregistering, the holder no longer has a key.
                    registrationRecord.listenerSpec.listenerHolder.listenerKey = null;
                    return;
                }
                this.taskSource.setResult(Boolean.FALSE);
                return;
        }
    }

    @Override
    public final Feature[] getFeatures(ClientEntry clientEntry) {
        switch (this.type) {
            case 0:
                return ((RegistrationRecord) this.target).listenerSpec.features;
            default:
                // For unregister, features come from the stored record; with no record there is
                // nothing to check, so null is returned.
                RegistrationRecord registrationRecord = (RegistrationRecord) clientEntry.listeners.get((ListenerKey) this.target);
                if (registrationRecord == null) {
                    return null;
                }
                return registrationRecord.listenerSpec.features;
        }
    }

    @Override
    public final boolean isActive(ClientEntry clientEntry) {
        switch (this.type) {
            case 0:
                return ((RegistrationRecord) this.target).listenerSpec.autoResolveMissingFeatures;
            default:
                RegistrationRecord registrationRecord = (RegistrationRecord) clientEntry.listeners.get((ListenerKey) this.target);
                // An unregister with no stored record reports false.
                return registrationRecord != null && registrationRecord.listenerSpec.autoResolveMissingFeatures;
        }
    }

    /**
     * Left empty, so listener tasks are not entered into a PendingCallTracker.
     */
    @Override
    public final void setResultReady(PendingCallTracker tracker, boolean z) {
    }
}
