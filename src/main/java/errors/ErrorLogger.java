package errors;

import logging.Logging;

/** Logs an exception that a caller catches and swallows, so the failure is seen but not thrown on. */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logException(Throwable e, String message) {
        Logging.tree.error(e, message);
    }
}
