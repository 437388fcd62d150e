package app.events;

/** Something a measurement sends: an event of the app or of the library. */
public interface Payload {
}
