package app.holder;

/**
 * One event of a crash report: when and of what type it happened, with its application, device and log parts.
 */
public final class Event {
    public final Long timestamp;
    public final String type;
    public final App app;
    public final Device device;
    public final Log log;

    public Event(Long timestamp, String type, App app, Device device, Log log) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.log = log;
    }
}
