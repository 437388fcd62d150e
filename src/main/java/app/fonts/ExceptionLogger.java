/*
 * Coroutine context element registered under the exception-handler key, so any context that
 * includes it routes uncaught coroutine failures to its handler.
 */
package app.fonts;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ExceptionLogger() {
        super(CoroutineExceptionHandler.Key);
    }

    // Exceptions are dropped.
    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
    }
}
