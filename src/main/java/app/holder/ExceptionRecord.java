package app.holder;

/**
 * The exception of a crash report: its type and reason, its frames, the exception that caused it and how many causes were left out.
 */
public final class ExceptionRecord {
    public final String type;
    public final String reason;
    public final Binaries frames;
    public final SignalInfo causedBy;
    public final Integer overflowCount;

    public ExceptionRecord(String type, String reason, Binaries frames, SignalInfo causedBy, Integer overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }
}
