package app.events;

/** The queue of processed events waiting for dispatch (PendingEventQueue). */
public interface EventQueue {
}
