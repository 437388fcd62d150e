package app.events;

/** The part of an IOMB measurement that holds its events until they are sent (PendingEventQueue). */
public interface EventManager {
}
