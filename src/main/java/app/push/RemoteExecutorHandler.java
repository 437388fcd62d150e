/*
 * Keeps a StationRepository and an Executor. On click it queues an o_2 task built from this
 * handler, the context, false and 7, and ignores the extras. The display callback is final and
 * empty, inherited from BasePushHandler.
 */
package app.push;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.o_2;

import app.data.StationRepository;

import java.util.concurrent.Executor;

/**
 * Handler that holds a {@link StationRepository} and runs its click action
 * on an {@link Executor}
 *
 *
 */
public class RemoteExecutorHandler extends BasePushHandler {

    public final StationRepository repository;
    public final Executor executor;

    public RemoteExecutorHandler(@NonNull final StationRepository repository,
                                 @NonNull final Executor executor) {
        super();
        this.repository = repository;
        this.executor = executor;
    }

    @Override
    public void handleClicked(@NonNull Context context, @NonNull Bundle extras) {

        // handleClicked returns once the task is queued; the executor decides which thread runs
        // it.
        executor.execute(new o_2(this, context, false, 7));
    }
}
