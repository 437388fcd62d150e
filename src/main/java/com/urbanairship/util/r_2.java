package com.urbanairship.util;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * A retrying executor: b runs its operations; an operation that answers RETRY is run again later
 * by whoever scheduled it.
 */
public final class r_2 {

    @NonNull
    public final Executor b;

    public r_2(@NonNull Executor executor) {
        this.b = executor;
    }
}
