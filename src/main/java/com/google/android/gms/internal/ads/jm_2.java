package com.google.android.gms.internal.ads;

import android.util.Log;

import app.events.Logger2;

/**
 * A logger of the measurement library under a fixed tag (the joined tags of Logger2.joinTags);
 * every line goes through Logger2.log, which keeps only errors unless LogConfig.enabled.
 */
public final class jm_2 {

    public final String tag;
    public final boolean enabled;
    public final int kind;

    public jm_2(String tag, boolean enabled, int kind) {
        this.tag = tag;
        this.enabled = enabled;
        this.kind = kind;
    }

    public void verbose(String message, Object... args) {
        Logger2.log(tag, Log.VERBOSE, null, message, args);
    }

    public void debug(String message, Object... args) {
        Logger2.log(tag, Log.DEBUG, null, message, args);
    }

    /** A debug line. */
    public void b(String message, Object... args) {
        debug(message, args);
    }

    /** A debug line. */
    public void log(String message, Object... args) {
        debug(message, args);
    }

    public void info(String message, Object... args) {
        Logger2.log(tag, Log.INFO, null, message, args);
    }

    /** An info line. */
    public void e(String message, Object... args) {
        info(message, args);
    }

    public void warn(String message, Object... args) {
        Logger2.log(tag, Log.WARN, null, message, args);
    }

    public void warning(String message, Object... args) {
        warn(message, args);
    }

    public void error(String message, Object... args) {
        Logger2.log(tag, Log.ERROR, null, message, args);
    }

    public void error(Throwable error, String message, Object... args) {
        Logger2.log(tag, Log.ERROR, error, message, args);
    }

    /** An error of logger's component. */
    public static void a(jm_2 logger, Throwable error, String message) {
        logger.error(error, message);
    }

    /** A warning with its cause. */
    public static void c(jm_2 logger, Throwable error, String message) {
        Logger2.log(logger.tag, Log.WARN, error, message);
    }
}
