/*
 * Bundles a two-argument handler, a completable result, a store state and a caller coroutine
 * context into one immutable PlayerHolder.
 */
package app.core;

import app.di.Preconditions;
import async.CompletableResult;
import async.CompletableResultImpl;
import kotlin.coroutines.CoroutineContext;
import functions.BlockFunction2;

public final class CallerContextHolder extends PlayerHolder {
    public final CoroutineContext callerContext;
    public final BlockFunction2 handler;
    public final CompletableResult source;
    public final StoreState store;

    public CallerContextHolder(BlockFunction2 handler, CompletableResultImpl source, StoreState store, CoroutineContext context) {
        // Only the context is null-checked; the handler, source and store are stored as passed and
        // may be null.
        Preconditions.checkNotNullParameter(context, "callerContext");
        this.handler = handler;
        this.source = source;
        this.store = store;
        this.callerContext = context;
    }
}
