package com.urbanairship.util;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs its tasks one after another on a backing executor; a() starts the next waiting task once
 * the running one is done.
 */
public final class s_2 implements Executor {

    @NonNull
    private final Executor backing;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public s_2(@NonNull Executor backing) {
        this.backing = backing;
    }

    @Override
    public synchronized void execute(@NonNull Runnable task) {
        tasks.offer(() -> {
            try {
                task.run();
            } finally {
                a();
            }
        });
        if (active == null) {
            a();
        }
    }

    /** Starts the next waiting task, if any. */
    public synchronized void a() {
        active = tasks.poll();
        if (active != null) {
            backing.execute(active);
        }
    }
}
