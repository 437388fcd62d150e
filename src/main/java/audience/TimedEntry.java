package audience;

/** One update kept in the audience history with the time it was recorded (ms since epoch). */
public final class TimedEntry {
    public final long time;
    public final Object value;

    public TimedEntry(long time, Object value) {
        this.time = time;
        this.value = value;
    }
}
