/*
 * ApiCall whose outcome goes to a TaskCompletionSource. Subclasses implement doExecute, and run
 * turns its failures into task exceptions, with Status failures wrapped in an ApiException.
 */
package gms.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskApiCall extends ApiCallBase {
    public final TaskCompletionSource taskSource;

    public TaskApiCall(int i, TaskCompletionSource taskSource) {
        super(i);
        this.taskSource = taskSource;
    }

    @Override
    public final void onFailure(Status status) {
        ApiException apiException = new ApiException(status);
        this.taskSource.setException(apiException);
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        this.taskSource.setException(runtimeException);
    }

    @Override
    public final void run(ClientEntry clientEntry) throws DeadObjectException {
        try {
            doExecute(clientEntry);
        } catch (DeadObjectException e) {
            onFailure(ApiCall.toStatus(e));
            throw e;
        } catch (RemoteException e2) {
            onFailure(ApiCall.toStatus(e2));
        } catch (RuntimeException e3) {
            // Runtime errors are set on the task unwrapped.
            this.taskSource.setException(e3);
        }
    }

    public abstract void doExecute(ClientEntry clientEntry) throws RemoteException;
}
