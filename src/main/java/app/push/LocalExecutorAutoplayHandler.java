/*
 * Same as LocalExecutorHandler, except that the click task is built with true instead of false and
 * runs on the inherited executor.
 */
package app.push;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.o_2;

import app.data.PodcastRepository2;

import java.util.concurrent.Executor;

/**
 * An autoplay variant for {@link LocalExecutorHandler}
 *
 */
public final class LocalExecutorAutoplayHandler extends LocalExecutorHandler {

    public LocalExecutorAutoplayHandler(PodcastRepository2 repository, Executor executor) {
        super(repository, executor);
    }

    @Override
    public void handleClicked(@NonNull Context context, @NonNull Bundle extras) {
        // Queues the task and returns at once, and the extras are not passed on.
        executor.execute(new o_2(this, context, true, 6));
    }
}
