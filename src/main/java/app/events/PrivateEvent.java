package app.events;

/** Marks the library's own events (application, connection), which apps do not log themselves. */
public interface PrivateEvent {
}
