/*
 * ApiCall that runs an ExecutableRequest's action against the client and reports through a
 * TaskCompletionSource. featureSpec supplies the features and the isActive flag, and it must
 * actually be an ExecutableRequest for run to work. setResultReady tracks the task in a
 * PendingCallTracker until the task completes.
 */
package gms.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import r4.PendingCallTracker;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class WriteTask extends ApiCallBase {
    public final TaskCompletionSource taskSource;
    public final FeatureSpec featureSpec;
    public final ExecutorHolder executorHolder;

    public WriteTask(int i, FeatureSpec featureSpec, TaskCompletionSource taskSource, ExecutorHolder executorHolder) {
        super(i);
        this.taskSource = taskSource;
        this.featureSpec = featureSpec;
        this.executorHolder = executorHolder;
        // Call type 2 with auto-resolve on is rejected at construction.
        if (i == 2 && featureSpec.autoResolveMissingFeatures) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void onFailure(Status status) {
        ApiException apiException = com.bumptech.glide.f_2.k(status);
        this.taskSource.setException(apiException);
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        this.taskSource.setException(runtimeException);
    }

    @Override
    public final void run(ClientEntry clientEntry) throws DeadObjectException {
        // featureSpec is cast to ExecutableRequest and its action to PlaybackRequest; any other
        // FeatureSpec type throws ClassCastException, which the RuntimeException handler below
        // sets on the task.
        try {
            ((PlaybackRequest) ((ExecutableRequest) this.featureSpec).params.action).accept(clientEntry.client, this.taskSource);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e2) {
            onFailure(ApiCall.toStatus(e2));
        } catch (RuntimeException e3) {
            this.taskSource.setException(e3);
        }
    }

    @Override
    public final void setResultReady(PendingCallTracker tracker, boolean z) {
        TaskCompletionSource source = this.taskSource;
        // The source stays in pendingTasks with the flag until its task completes and the type-0
        // CompletionListener removes it.
        tracker.pendingTasks.put(source, Boolean.valueOf(z));
        source.task.addOnCompleteListener(new CompletionListener(tracker, source, 0));
    }

    @Override
    public final boolean isActive(ClientEntry clientEntry) {
        return this.featureSpec.autoResolveMissingFeatures;
    }

    @Override
    public final Feature[] getFeatures(ClientEntry clientEntry) {
        return this.featureSpec.features;
    }
}
