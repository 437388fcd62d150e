/*
 * Keeps a PodcastRepository2 and an Executor. On click it queues an o_2 task built from this
 * handler, the context, false and 6, and ignores the extras. The display callback is the inherited
 * no-op.
 */
package app.push;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.o_2;

import app.data.PodcastRepository2;

import java.util.concurrent.Executor;

/**
 * Handler that holds a {@link PodcastRepository2} and runs its click action
 * on an {@link Executor}
 *
 *
 */
public class LocalExecutorHandler extends BaseNotificationHandler {

    public final PodcastRepository2 repository;
    public final Executor executor;

    public LocalExecutorHandler(final PodcastRepository2 repository, final Executor executor) {
        super();
        this.repository = repository;
        this.executor = executor;
    }

    @Override
    public void handleClicked(@NonNull Context context, @NonNull Bundle extras) {

        // handleClicked returns as soon as the task is queued; the executor decides which thread
        // runs it.
        executor.execute(new o_2(this, context, false, 6));
    }
}
