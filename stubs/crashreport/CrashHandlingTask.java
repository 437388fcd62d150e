package crashreport;

import java.util.concurrent.Callable;

/**
 * Stand-in for the crash reporter's task that records one uncaught exception (crash reporter not served):
 * ui.TaggedDelegate's onUncaughtException submits it to the handler's background worker. The stand-in keeps
 * the crash in the handler.
 */
public final class CrashHandlingTask implements Callable<Void> {
    public final CrashHandler handler;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;
    public final Object settingsProvider;

    public CrashHandlingTask(CrashHandler handler, long timestamp, Throwable throwable, Thread thread,
            Object settingsProvider) {
        this.handler = handler;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Void call() {
        handler.lastCrash = throwable;
        handler.lastCrashTime = timestamp;
        return null;
    }
}
