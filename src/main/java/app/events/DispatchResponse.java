package app.events;

/** The answer to one dispatch of IOMB events (the dispatcher logs it when dispatching is done). */
public final class DispatchResponse {
}
