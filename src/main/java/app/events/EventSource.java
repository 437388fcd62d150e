package app.events;

/** A part of the IOMB measurement that sends its events out (EventDispatcher). */
public interface EventSource {
}
