/*
 * One logger object with several method names per level: each level method forwards to print,
 * which passes priority, throwable, format and arguments to Timber.log, so formatting, tag use and
 * output are Timber's. The static initializer creates instance and copies it into Logger's three
 * static fields. tag sets Timber's tag for the next message and returns the logger for chaining.
 */
package logging;

import android.util.Log;

import timber.log.Timber;

/**
 * The app's logger: printf-style messages at a level, with an optional tag for the next call
 * ({@link #tag}). Hands the messages on to Timber, so they go wherever the planted trees send them.
 * The code declares it as Logger2, Logger or LogTree: one object, {@link #instance}.
 */
public class Logger2 {
    /**
     * A LogTree, the deepest subclass, so the one object can be stored under all three declared
     * types.
     */
    public static final LogTree instance = new LogTree();

    static {
        // Runs after instance is built; Logger's fields have no initializers of their own, so
        // nothing resets them afterwards.
        Logger.ROOT = Logger.TREE = Logger.tree = instance;
    }

    Logger2() {
    }

    /** Tags the next message logged on this thread. */
    public Logger2 tag(String tag) {
        Timber.tag(tag);
        return this;
    }

    /**
     * Same effect as tag, without returning the logger for chaining.
     */
    public void setTag(String tag) {
        Timber.tag(tag);
    }

    /**
     * Entry point for a caller-chosen priority, e.g. Log.INFO with a throwable; the level methods
     * below fix the priority instead.
     */
    public void log(int priority, Throwable t, String message, Object... args) {
        print(priority, t, message, args);
    }

    private void print(int priority, Throwable t, String message, Object... args) {
        Timber.log(priority, t, message, args);
    }

    public void verbose(String message, Object... args) { print(Log.VERBOSE, null, message, args); }
    public void verbose(Throwable t, String message, Object... args) { print(Log.VERBOSE, t, message, args); }
    public void v(String message, Object... args) { print(Log.VERBOSE, null, message, args); }
    public void trace(String message, Object... args) { print(Log.VERBOSE, null, message, args); }

    public void debug(String message, Object... args) { print(Log.DEBUG, null, message, args); }
    public void debug(Throwable t, String message, Object... args) { print(Log.DEBUG, t, message, args); }
    public void d(String message, Object... args) { print(Log.DEBUG, null, message, args); }
    /**
     * log with only a message logs at DEBUG, unlike the priority-taking log above.
     */
    public void log(String message, Object... args) { print(Log.DEBUG, null, message, args); }
    public void logDebug(String message, Object... args) { print(Log.DEBUG, null, message, args); }
    public void logFormat(String message, Object... args) { print(Log.DEBUG, null, message, args); }

    public void info(String message, Object... args) { print(Log.INFO, null, message, args); }
    public void info(Throwable t, String message, Object... args) { print(Log.INFO, t, message, args); }
    public void logInfo(String message, Object... args) { print(Log.INFO, null, message, args); }

    public void warn(String message, Object... args) { print(Log.WARN, null, message, args); }
    public void warn(Throwable t, String message, Object... args) { print(Log.WARN, t, message, args); }
    public void warning(String message, Object... args) { print(Log.WARN, null, message, args); }
    public void warning(Throwable t, String message, Object... args) { print(Log.WARN, t, message, args); }
    public void logWarning(String message, Object... args) { print(Log.WARN, null, message, args); }

    public void error(String message, Object... args) { print(Log.ERROR, null, message, args); }
    public void error(Throwable t, String message, Object... args) { print(Log.ERROR, t, message, args); }
    public void logError(String message, Object... args) { print(Log.ERROR, null, message, args); }
    public void logError(Throwable t, String message, Object... args) { print(Log.ERROR, t, message, args); }
    public void exception(Throwable t, String message, Object... args) { print(Log.ERROR, t, message, args); }
    public void logThrowable(Throwable t, String message, Object... args) { print(Log.ERROR, t, message, args); }

    /**
     * wtf goes through Timber.log at Log.ASSERT, the highest priority.
     */
    public void wtf(String message, Object... args) { print(Log.ASSERT, null, message, args); }
}
