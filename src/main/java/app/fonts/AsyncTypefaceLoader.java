/*
 * Holds one shared exception handler that drops coroutine failures. On construction it checks that
 * the cache argument is non-null, then builds a coroutine scope from that handler, an empty
 * context and a new job.
 */
package app.fonts;

import app.di.Preconditions;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import helpers.Helpers;

import jobs.JobImpl;

public final class AsyncTypefaceLoader {
    public static final ExceptionLogger exceptionHandler = new ExceptionLogger();

    public AsyncTypefaceLoader(TypefaceCache asyncTypefaceCache) {
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        Preconditions.checkNotNullParameter(asyncTypefaceCache, "asyncTypefaceCache");
        ExceptionLogger handler = AsyncTypefaceLoader.exceptionHandler;
        CoroutineContext coroutineContextPlus = Preconditions.combine(handler, emptyCoroutineContext).plus(new JobImpl(null));
        Helpers.scopeOf(coroutineContextPlus);
    }
}
