package app.events;

/** A request body of the measurement API (EventRequest). */
public interface ApiRequest {
}
