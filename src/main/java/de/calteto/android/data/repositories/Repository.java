/*
 * Gives every repository one cached thread pool, shared statically across all instances, plus a
 * per-instance error LiveData exposed both writable and read-only.
 */
package de.calteto.android.data.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class Repository {

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private final MutableLiveData<Throwable> errorStream = new MutableLiveData<>();

    public final Executor getExecutor() {
        return EXECUTOR;
    }

    public final MutableLiveData<Throwable> getMutableErrorStream() {
        return errorStream;
    }

    public final LiveData<Throwable> getErrorStream() {
        return errorStream;
    }
}
