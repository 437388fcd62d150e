package app.fonts;

import coroutine.AbstractElement;
import kotlin.coroutines.CoroutineContext;

import jobs.ErrorHandler;

import keys.HandlerKeys;

/**
 * Registered under the error-handler key, so adding it to a context makes it that context's
 * handler; nothing is logged.
 */
public final class ExceptionLogger extends AbstractElement implements ErrorHandler {
    public ExceptionLogger() {
        super(HandlerKeys.ERROR_HANDLER);
    }

    // Exceptions are dropped.
    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
    }
}
