package com.urbanairship.util;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a list of operations in order as one operation of the retrying executor: an operation that
 * answers RETRY stops the run, and the next run starts again with it; CANCEL drops the rest.
 */
public final class o_2 implements p_2 {

    @NonNull
    public final r_2 executor;
    private final List<p_2> remaining;

    public o_2(@NonNull r_2 executor, @NonNull List<p_2> operations) {
        this.executor = executor;
        this.remaining = new ArrayList<>(operations);
    }

    @Override
    public synchronized int run() {
        while (!remaining.isEmpty()) {
            int result = remaining.get(0).run();
            if (result == RETRY) {
                return RETRY;
            }
            if (result == CANCEL) {
                remaining.clear();
                return CANCEL;
            }
            remaining.remove(0);
        }
        return FINISHED;
    }
}
