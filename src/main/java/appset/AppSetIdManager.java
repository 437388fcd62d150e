/*
 * Wraps AppSetClient so that each app set ID request gets a continuation attached. Every manager
 * shares one process-wide AppSetIdCache, created from the application context.
 */
package appset;

import android.content.Context;

import appsetid.AppSetIdProvider;

import callbacks.CallbackSwitch;

import tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;
import tasks.TaskImpl;

public final class AppSetIdManager implements AppSetIdProvider {
    public final AppSetClient client;
    public final AppSetIdCache cache;

    public AppSetIdManager(Context context) {
        com.google.android.gms.common.d_2 availability = com.google.android.gms.common.d_2.b;
        this.client = new AppSetClient(context, availability);
        // Locking on the class makes the lazy creation happen once, even when managers are built
        // on several threads.
        synchronized (AppSetIdCache.class) {
            if (AppSetIdCache.instance == null) {
                AppSetIdCache.instance = new AppSetIdCache(context.getApplicationContext());
            }
            this.cache = AppSetIdCache.instance;
        }
    }

    @Override
    public final Task getAppSetId() {
        Task task = client.getAppSetId();
        CallbackSwitch continuation = new CallbackSwitch(this, 25);
        // The cast requires the client's Task to be a TaskImpl, and the continuation's result
        // becomes the returned Task.
        TaskImpl taskImpl = (TaskImpl) task;
        return taskImpl.continueWith(TaskExecutors.DIRECT, continuation);
    }
}
