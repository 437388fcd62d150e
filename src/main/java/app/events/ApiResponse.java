package app.events;

/** An answer of the measurement API (ConfigResponse). */
public interface ApiResponse {
}
