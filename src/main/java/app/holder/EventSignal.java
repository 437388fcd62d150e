package app.holder;

/**
 * The execution details of a crash report: threads, exception, exit information, signal and binary images.
 */
public final class EventSignal {
    public final Binaries threads;
    public final SignalInfo exception;
    public final Process appExitInfo;
    public final Signal signal;
    public final Binaries binaries;

    public EventSignal(Binaries threads, SignalInfo exception, Process appExitInfo, Signal signal, Binaries binaries) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }
}
