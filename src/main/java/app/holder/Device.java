package app.holder;

/**
 * The device part of a crash report event.
 */
public interface Device {
}
