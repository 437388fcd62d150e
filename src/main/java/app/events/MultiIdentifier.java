package app.events;

/** The identifier a measurement sends with its events, built from a config (Identifier2). */
public interface MultiIdentifier {
}
